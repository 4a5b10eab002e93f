/*
 * Wires the sign-upload screen's views into the ActSignsUpload target and routes taps to its
 * methods, using the Butter Knife Unbinder pattern. The constructor looks up each required view in
 * the source hierarchy and stores it in the target's fields. For the back, confirm and reset views
 * it also installs a DebouncingOnClickListener that calls returnPage, mConfirm or mReset. Those
 * three clickable views are kept in this object's own fields so unbind can detach their listeners
 * later. unbind may run only once after the constructor; it nulls the target's fields and these
 * references.
 */
package com.lannorex.android.healthdoctor.view2.sick;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.view.custom.KeyboardConstraintLayout;

public class ActSignsUpload_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the binding as cleared and makes a second unbind
     * throw.
     */
    public ActSignsUpload target;

    /**
     * The back, confirm and reset views are held here, apart from the target, so unbind can remove
     * their click listeners even though btn_reset has no field on the target.
     */
    public View imvBackView;

    public View btnConfirmView;

    public View btnResetView;

    @UiThread
    public ActSignsUpload_ViewBinding(final ActSignsUpload target, View source) {
        this.target = target;

        View view;
        // Each findRequired call throws when the id is absent from source or holds a different
        // view class, and the quoted string names the field in that error. A layout missing any of
        // these views therefore fails here at binding time rather than at first use.
        target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", TextView.class);
        // The back view is fetched as a plain View first because the same instance serves both as
        // the imvBack field and as the click source.
        view = Utils.findRequiredView(source, R.id.imv_back, "field 'imvBack' and method 'returnPage'");
        target.imvBack = Utils.castView(view, R.id.imv_back, "field 'imvBack'", ImageView.class);
        imvBackView = view;
        // DebouncingOnClickListener drops further taps on any debounced view until its reset is
        // posted on the main thread, so a quick double tap calls returnPage once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.returnPage(p0);
            }
        });
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_sign, "field 'webView'", WebView.class);
        target.txvUploadName = Utils.findRequiredViewAsType(source, R.id.txv_upload_name, "field 'txvUploadName'", TextView.class);
        target.txvKey1 = Utils.findRequiredViewAsType(source, 2131297145, "field 'txvKey1'", TextView.class);
        target.edtValue1 = Utils.findRequiredViewAsType(source, R.id.edt_val1, "field 'edtValue1'", EditText.class);
        target.txvKey2 = Utils.findRequiredViewAsType(source, 2131297146, "field 'txvKey2'", TextView.class);
        target.edtValue2 = Utils.findRequiredViewAsType(source, R.id.edt_val2, "field 'edtValue2'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'mConfirm'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        btnConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.mConfirm(p0);
            }
        });
        target.cardUpload = Utils.findRequiredViewAsType(source, R.id.card_upload, "field 'cardUpload'", CardView.class);
        target.webFrameLayout = Utils.findRequiredViewAsType(source, R.id.web_container, "field 'webFrameLayout'", FrameLayout.class);
        target.scrollChildLayout = Utils.findRequiredViewAsType(source, 2131296849, "field 'scrollChildLayout'", ConstraintLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.keyboardLayout = Utils.findRequiredViewAsType(source, R.id.keyboard_layout, "field 'keyboardLayout'", KeyboardConstraintLayout.class);
        // Only a listener is bound for btn_reset; the target gets no field for it, so the view is
        // kept solely in btnResetView.
        view = Utils.findRequiredView(source, R.id.btn_reset, "method 'mReset'");
        btnResetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.mReset(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ActSignsUpload target = this.target;
        // Reading target into a local and clearing the field first makes a repeated unbind fail
        // fast with IllegalStateException instead of nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txvTitle = null;
        target.imvBack = null;
        target.progressBar = null;
        target.webView = null;
        target.txvUploadName = null;
        target.txvKey1 = null;
        target.edtValue1 = null;
        target.txvKey2 = null;
        target.edtValue2 = null;
        target.btnConfirm = null;
        target.cardUpload = null;
        target.webFrameLayout = null;
        target.scrollChildLayout = null;
        target.scrollView = null;
        target.refreshLayout = null;
        target.keyboardLayout = null;

        // The anonymous listeners capture target, so removing them breaks the references from the
        // views back to the activity.
        imvBackView.setOnClickListener(null);
        imvBackView = null;
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
        btnResetView.setOnClickListener(null);
        btnResetView = null;
    }
}
