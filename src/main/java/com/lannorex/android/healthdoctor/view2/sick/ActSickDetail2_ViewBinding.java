/*
 * The constructor looks up every view by id, casts it to the type of its ActSickDetail2 field and
 * assigns it; four of the views also get a DebouncingOnClickListener that forwards to a target
 * method, and they are stored in clickViews. unbind undoes both halves: it nulls every assigned
 * field, then detaches and drops the four listeners. Every id must exist in source with the
 * expected type, or construction stops with an exception.
 */
package com.lannorex.android.healthdoctor.view2.sick;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.lannorex.android.healthdoctor.view.custom.MoveTextView;
import com.quararo.androidx.basicframe.view.scroll.JNestedScrollView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lannorex.android.healthdoctor.R;

/**
 * Binds ActSickDetail2's header, labels, tab strips, pager and floating button, and its label-edit, menu,
 * dial and back clicks; unbind clears them and may be called only once.
 */
public class ActSickDetail2_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that is how a second call is detected.
   */
  public ActSickDetail2 target;

  /** The clicked views, kept so unbind can remove their listeners. */
  public View[] clickViews = new View[4];

  /**
   * Must run on the UI thread with source holding the inflated screen. Fields are set in order, so
   * a missing id leaves the earlier fields set and the rest untouched.
   */
  @UiThread
  public ActSickDetail2_ViewBinding(final ActSickDetail2 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // or the view has another type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.nestScrollView = Utils.findRequiredViewAsType(source, R.id.nestScrollView, "field 'nestScrollView'", JNestedScrollView.class);
    // imvBack is both a field and a click target, so the view is found once, cast for the field
    // and kept for its listener.
    view = Utils.findRequiredView(source, R.id.imvBack, "field 'imvBack' and method 'onReturnPage'");
    target.imvBack = Utils.castView(view, R.id.imvBack, "field 'imvBack'", ImageView.class);
    // The slots follow no binding order: back goes to slot 3 though it is bound first. The slot
    // index has no effect on the loop in unbind, which clears all four.
    clickViews[3] = view;
    // The debounced listener drops rapid repeat taps before onReturnPage runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReturnPage(v);
      }
    });
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txvTitle, "field 'txvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imvMore, "field 'imvMore' and method 'headMore'");
    target.imvMore = Utils.castView(view, R.id.imvMore, "field 'imvMore'", ImageView.class);
    // Slot 1 holds the menu button, whose click calls headMore.
    clickViews[1] = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.headMore(v);
      }
    });
    target.imvHead = Utils.findRequiredViewAsType(source, R.id.imvHead, "field 'imvHead'", ImageView.class);
    target.txvName = Utils.findRequiredViewAsType(source, R.id.txvName, "field 'txvName'", TextView.class);
    target.txvSex = Utils.findRequiredViewAsType(source, R.id.txvSex, "field 'txvSex'", TextView.class);
    target.txvAge = Utils.findRequiredViewAsType(source, R.id.txvAge, "field 'txvAge'", TextView.class);
    target.txvAddress = Utils.findRequiredViewAsType(source, R.id.txvAddress, "field 'txvAddress'", TextView.class);
    target.txvPhone = Utils.findRequiredViewAsType(source, R.id.txvPhone, "field 'txvPhone'", TextView.class);
    // The field groupTopTab is bound from id groupAbnormal; the two names differ, so renaming
    // either side must keep this pairing.
    target.groupTopTab = Utils.findRequiredViewAsType(source, R.id.groupAbnormal, "field 'groupTopTab'", Group.class);
    target.txvHeartRate = Utils.findRequiredViewAsType(source, R.id.txvHeartRate, "field 'txvHeartRate'", TextView.class);
    target.txvHeartRate1 = Utils.findRequiredViewAsType(source, R.id.txvHeartRate1, "field 'txvHeartRate1'", TextView.class);
    target.txvBreathRate = Utils.findRequiredViewAsType(source, R.id.txvBreathRate, "field 'txvBreathRate'", TextView.class);
    target.txvBodyTemp = Utils.findRequiredViewAsType(source, R.id.txvBodyTemp, "field 'txvBodyTemp'", TextView.class);
    target.txvBedStatus = Utils.findRequiredViewAsType(source, R.id.txvBedStatus, "field 'txvBedStatus'", TextView.class);
    target.txvBloodOxygen = Utils.findRequiredViewAsType(source, R.id.txvBloodOxygen, "field 'txvBloodOxygen'", TextView.class);
    // Two tab strips are bound: tabTopLayout here and tabLayout further down, from different ids.
    target.tabTopLayout = Utils.findRequiredViewAsType(source, R.id.tabTopLayout, "field 'tabTopLayout'", TabLayout.class);
    target.moveTextView = Utils.findRequiredViewAsType(source, R.id.moveTextView, "field 'moveTextView'", MoveTextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.cardViewSick = Utils.findRequiredViewAsType(source, R.id.cardViewSick, "field 'cardViewSick'", CardView.class);
    target.cardViewTab = Utils.findRequiredViewAsType(source, R.id.cardViewTab, "field 'cardViewTab'", CardView.class);
    // viewLabelColor is bound as a plain View, so any view type under that id passes the cast.
    target.viewLabelColor = Utils.findRequiredViewAsType(source, R.id.viewLabelColor, "field 'viewLabelColor'", View.class);
    target.recyclerViewLabel = Utils.findRequiredViewAsType(source, R.id.recyclerViewLabel, "field 'recyclerViewLabel'", RecyclerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewTopTab = Utils.findRequiredViewAsType(source, R.id.viewTopTab, "field 'viewTopTab'", View.class);
    view = Utils.findRequiredView(source, R.id.btnContact, "field 'btnContact' and method 'onContact'");
    target.btnContact = Utils.castView(view, R.id.btnContact, "field 'btnContact'", Button.class);
    // Slot 2 holds the contact button; its click calls onContact.
    clickViews[2] = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContact(v);
      }
    });
    target.txvVisit1 = Utils.findRequiredViewAsType(source, R.id.txvVisit1, "field 'txvVisit1'", TextView.class);
    target.txvVisitOver = Utils.findRequiredViewAsType(source, R.id.txvVisitOver, "field 'txvVisitOver'", TextView.class);
    target.txvVisitEnd = Utils.findRequiredViewAsType(source, R.id.txvVisitEnd, "field 'txvVisitEnd'", TextView.class);
    target.txvHeadLeft = Utils.findRequiredViewAsType(source, R.id.txvHeadLeft, "field 'txvHeadLeft'", TextView.class);
    target.txvHeadRight = Utils.findRequiredViewAsType(source, R.id.txvHeadRight, "field 'txvHeadRight'", TextView.class);
    // Bound last: after this all four slots are filled, which the listener loop in unbind relies
    // on.
    view = Utils.findRequiredView(source, R.id.txvEdtLabel, "field 'txvEdtLabel' and method 'mEditLabel'");
    target.txvEdtLabel = Utils.castView(view, R.id.txvEdtLabel, "field 'txvEdtLabel'", TextView.class);
    clickViews[0] = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mEditLabel(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActSickDetail2 target = this.target;
    // A second call fails here instead of touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the guard above trips on any later call.
    this.target = null;

    // Every field set in the constructor is nulled, so the activity stops referring to the views.
    target.refreshLayout = null;
    target.nestScrollView = null;
    target.imvBack = null;
    target.txvTitle = null;
    target.imvMore = null;
    target.imvHead = null;
    target.txvName = null;
    target.txvSex = null;
    target.txvAge = null;
    target.txvAddress = null;
    target.txvPhone = null;
    target.groupTopTab = null;
    target.txvHeartRate = null;
    target.txvHeartRate1 = null;
    target.txvBreathRate = null;
    target.txvBodyTemp = null;
    target.txvBedStatus = null;
    target.txvBloodOxygen = null;
    target.tabTopLayout = null;
    target.moveTextView = null;
    target.viewPager = null;
    target.cardViewSick = null;
    target.cardViewTab = null;
    target.viewLabelColor = null;
    target.recyclerViewLabel = null;
    target.tabLayout = null;
    target.viewTopTab = null;
    target.btnContact = null;
    target.txvVisit1 = null;
    target.txvVisitOver = null;
    target.txvVisitEnd = null;
    target.txvHeadLeft = null;
    target.txvHeadRight = null;
    target.txvEdtLabel = null;

    // Detaches each stored listener so the views no longer call back into the activity.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    // Dropping the array releases the four views as well.
    clickViews = null;
  }
}
