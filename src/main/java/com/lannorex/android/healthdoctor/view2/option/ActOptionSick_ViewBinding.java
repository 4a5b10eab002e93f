/*
 * Connects ActOptionSick's annotated fields and click handlers to the views of its layout. The
 * constructor looks up each view by id, casts it to the field's type and assigns it. The back and
 * confirm buttons are wrapped in ButterKnife's debouncing listener, so their clicks reach
 * onReturnPage and onConfirmOption. The two clickable views are kept so unbind can detach their
 * listeners.
 */
package com.lannorex.android.healthdoctor.view2.option;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lannorex.android.healthdoctor.R;

public class ActOptionSick_ViewBinding implements Unbinder {
	public ActOptionSick target;

	public View viewBack;
	public View viewConfirm;

	@UiThread
	public ActOptionSick_ViewBinding(final ActOptionSick target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws when the id is missing from source, and the description string
		// names the field in the error message.
		target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txvTitle, "field 'txvTitle'", TextView.class);
		view = Utils.findRequiredView(source, R.id.imvBack, "field 'imvBack' and method 'onReturnPage'");
		target.imvBack = Utils.castView(view, R.id.imvBack, "field 'imvBack'", ImageView.class);
		viewBack = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onReturnPage(v);
			}
		});
		target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
		target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
		view = Utils.findRequiredView(source, R.id.btnConfirm, "method 'onConfirmOption'");
		viewConfirm = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onConfirmOption(v);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		// A second unbind throws, because the first one cleared target. Fields and listeners are
		// nulled so the views no longer reference the activity.
		ActOptionSick target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.txvTitle = null;
		target.imvBack = null;
		target.edtSearch = null;
		target.recyclerView = null;
		target.refreshLayout = null;

		viewBack.setOnClickListener(null);
		viewBack = null;
		viewConfirm.setOnClickListener(null);
		viewConfirm = null;
	}
}
