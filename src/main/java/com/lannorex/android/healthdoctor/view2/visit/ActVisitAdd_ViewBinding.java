/*
 * Wires an ActVisitAdd screen to its layout. The constructor looks up each view by resource id
 * inside the given root, casts it to the declared widget type and stores it in the matching field
 * of the target. It also attaches debounced click listeners that forward taps on the back icon to
 * onReturnPage and taps on the right header text to submitRecord. unbind reverses this once: it
 * nulls every field the constructor set and detaches both listeners, so the target must not read
 * these fields afterwards. A second unbind call throws.
 */
package com.lannorex.android.healthdoctor.view2.visit;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quararo.androidx.basicframe.view.SwitchButton;
import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.view.custom.KeyboardConstraintLayout;

public class ActVisitAdd_ViewBinding implements Unbinder {
  /**
   * Holds the bound screen until unbind. A null value here marks the binding as already cleared,
   * and that is what makes a second unbind fail.
   */
  private ActVisitAdd target;

  /**
   * Kept apart from target.imvBack because unbind nulls the target's fields first and still needs
   * this reference to remove the click listener.
   */
  private View imvBackView;

  /**
   * Same role as imvBackView, for the view whose clicks go to submitRecord.
   */
  private View txvHeadRightView;

  /**
   * Must run on the main thread, like any Android view access. Each required lookup throws
   * IllegalStateException naming the field when the id is absent from source or the view has
   * another type. A layout missing any of these ids therefore fails here rather than later with a
   * NullPointerException.
   */
  @UiThread
  public ActVisitAdd_ViewBinding(final ActVisitAdd target, View source) {
    this.target = target;

    View view;
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txvTitle, "field 'txvTitle'", TextView.class);
    // The back icon is fetched as a plain View first because the same object is both stored in a
    // field and given a listener. The description names both uses, so an error for a missing id
    // reports each of them.
    view = Utils.findRequiredView(source, R.id.imvBack, "field 'imvBack' and method 'onReturnPage'");
    target.imvBack = Utils.castView(view, R.id.imvBack, "field 'imvBack'", ImageView.class);
    imvBackView = view;
    // DebouncingOnClickListener ignores further clicks, on this or any other debounced view, until
    // a re-enable posted to the main thread has run. A quick double tap therefore reaches
    // onReturnPage once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onReturnPage(clickedView);
      }
    });
    // Same pattern as the back icon: one lookup serves both the txvHeadRight field and the
    // submitRecord listener.
    view = Utils.findRequiredView(source, R.id.txvHeadRight, "field 'txvHeadRight' and method 'submitRecord'");
    target.txvHeadRight = Utils.castView(view, R.id.txvHeadRight, "field 'txvHeadRight'", TextView.class);
    txvHeadRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.submitRecord(clickedView);
      }
    });
    // The remaining views are fields only, with no listeners. Each lookup is independent of the
    // others, so their order carries no meaning.
    target.edtMsg = Utils.findRequiredViewAsType(source, R.id.edtMsg, "field 'edtMsg'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.txvLocation = Utils.findRequiredViewAsType(source, R.id.txvLocation, "field 'txvLocation'", TextView.class);
    target.scrollChildLayout = Utils.findRequiredViewAsType(source, R.id.scrollChildLayout, "field 'scrollChildLayout'", ConstraintLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.keyboardLayout = Utils.findRequiredViewAsType(source, R.id.keyboardLayout, "field 'keyboardLayout'", KeyboardConstraintLayout.class);
    target.edtMental3 = Utils.findRequiredViewAsType(source, R.id.edtMental3, "field 'edtMental3'", EditText.class);
    target.edtMental4 = Utils.findRequiredViewAsType(source, R.id.edtMental4, "field 'edtMental4'", EditText.class);
    target.edtMental5 = Utils.findRequiredViewAsType(source, R.id.edtMental5, "field 'edtMental5'", EditText.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.switchMental = Utils.findRequiredViewAsType(source, R.id.switchMental, "field 'switchMental'", SwitchButton.class);
    target.txvHeadLeft = Utils.findRequiredViewAsType(source, R.id.txvHeadLeft, "field 'txvHeadLeft'", TextView.class);
    target.imvMore = Utils.findRequiredViewAsType(source, R.id.imvMore, "field 'imvMore'", ImageView.class);
    target.txv1 = Utils.findRequiredViewAsType(source, R.id.txv1, "field 'txv1'", TextView.class);
    target.cardViewMsg = Utils.findRequiredViewAsType(source, R.id.cardViewMsg, "field 'cardViewMsg'", CardView.class);
    target.txv2 = Utils.findRequiredViewAsType(source, R.id.txv2, "field 'txv2'", TextView.class);
    target.cardViewPicture = Utils.findRequiredViewAsType(source, R.id.cardViewPicture, "field 'cardViewPicture'", CardView.class);
    target.txv3 = Utils.findRequiredViewAsType(source, R.id.txv3, "field 'txv3'", TextView.class);
    target.imvLocation = Utils.findRequiredViewAsType(source, R.id.imvLocation, "field 'imvLocation'", ImageView.class);
    target.cardViewLocation = Utils.findRequiredViewAsType(source, R.id.cardViewLocation, "field 'cardViewLocation'", CardView.class);
    target.txv4 = Utils.findRequiredViewAsType(source, R.id.txv4, "field 'txv4'", TextView.class);
    target.txvMental1 = Utils.findRequiredViewAsType(source, R.id.txvMental1, "field 'txvMental1'", TextView.class);
    target.radioMental10 = Utils.findRequiredViewAsType(source, R.id.radioMental10, "field 'radioMental10'", RadioButton.class);
    target.radioMental11 = Utils.findRequiredViewAsType(source, R.id.radioMental11, "field 'radioMental11'", RadioButton.class);
    target.radioMental12 = Utils.findRequiredViewAsType(source, R.id.radioMental12, "field 'radioMental12'", RadioButton.class);
    target.radioMental1 = Utils.findRequiredViewAsType(source, R.id.radioMental1, "field 'radioMental1'", RadioGroup.class);
    target.txvMental2 = Utils.findRequiredViewAsType(source, R.id.txvMental2, "field 'txvMental2'", TextView.class);
    target.radioMental20 = Utils.findRequiredViewAsType(source, R.id.radioMental20, "field 'radioMental20'", RadioButton.class);
    target.radioMental21 = Utils.findRequiredViewAsType(source, R.id.radioMental21, "field 'radioMental21'", RadioButton.class);
    target.radioMental22 = Utils.findRequiredViewAsType(source, R.id.radioMental22, "field 'radioMental22'", RadioButton.class);
    target.radioMental2 = Utils.findRequiredViewAsType(source, R.id.radioMental2, "field 'radioMental2'", RadioGroup.class);
    target.txvMental3 = Utils.findRequiredViewAsType(source, R.id.txvMental3, "field 'txvMental3'", TextView.class);
    target.txvMental4 = Utils.findRequiredViewAsType(source, R.id.txvMental4, "field 'txvMental4'", TextView.class);
    target.txvMental5 = Utils.findRequiredViewAsType(source, R.id.txvMental5, "field 'txvMental5'", TextView.class);
    // Group is a ConstraintLayout helper that sets visibility for its referenced views together.
    // It is bound like any other view.
    target.groupMental = Utils.findRequiredViewAsType(source, R.id.groupMental, "field 'groupMental'", Group.class);
    target.cardViewMental = Utils.findRequiredViewAsType(source, R.id.cardViewMental, "field 'cardViewMental'", CardView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local so its fields can still be cleared after this.target is reset.
    ActVisitAdd target = this.target;
    // Once this.target is null, any further call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released with the layout while the target object lives
    // on. Target code that runs after unbind will see null in each of these.
    target.txvTitle = null;
    target.imvBack = null;
    target.txvHeadRight = null;
    target.edtMsg = null;
    target.recyclerView = null;
    target.txvLocation = null;
    target.scrollChildLayout = null;
    target.scrollView = null;
    target.keyboardLayout = null;
    target.edtMental3 = null;
    target.edtMental4 = null;
    target.edtMental5 = null;
    target.frameLayout = null;
    target.switchMental = null;
    target.txvHeadLeft = null;
    target.imvMore = null;
    target.txv1 = null;
    target.cardViewMsg = null;
    target.txv2 = null;
    target.cardViewPicture = null;
    target.txv3 = null;
    target.imvLocation = null;
    target.cardViewLocation = null;
    target.txv4 = null;
    target.txvMental1 = null;
    target.radioMental10 = null;
    target.radioMental11 = null;
    target.radioMental12 = null;
    target.radioMental1 = null;
    target.txvMental2 = null;
    target.radioMental20 = null;
    target.radioMental21 = null;
    target.radioMental22 = null;
    target.radioMental2 = null;
    target.txvMental3 = null;
    target.txvMental4 = null;
    target.txvMental5 = null;
    target.groupMental = null;
    target.cardViewMental = null;
    target.radioGroup = null;

    // Detaching the listeners drops their references to the target, whose methods they call. The
    // saved views are then cleared too.
    imvBackView.setOnClickListener(null);
    imvBackView = null;
    txvHeadRightView.setOnClickListener(null);
    txvHeadRightView = null;
  }
}
