/*
 * Binds the views of the sick-detail screen into the fields of an ActSickDetail, wires three of
 * them to its click handlers, and undoes all of it on unbind. The constructor looks up each view
 * by id under the given root and casts it to the field's type, so a missing id or a view of the
 * wrong class fails at bind time rather than later. The three clickable views are also kept in
 * this object's own fields so unbind can detach their listeners after the target's fields are
 * cleared. The constructor must run before unbind, and unbind may run only once.
 */
package com.lannorex.android.healthdoctor.view.sick;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.view2.custom.MoveImageView;

/**
 * Holds the bound activity until unbind sets it to null; that null is how a second unbind call is
 * detected.
 */
public class ActSickDetail_ViewBinding implements Unbinder {
  public ActSickDetail target;

  /**
   * Kept apart from target.imvBack because unbind nulls the target's field first and still needs
   * this reference to remove the listener.
   */
  public View viewImvBack;

  public View viewImvMore;

  public View viewBtnContact;

  /**
   * Must be called on the main thread with a root that already contains every id listed below;
   * each required lookup throws an IllegalStateException naming the field when its view is absent.
   */
  @UiThread
  public ActSickDetail_ViewBinding(final ActSickDetail target, View source) {
    this.target = target;

    View view;
    // Reused for each clickable view: looked up once as a plain View, then cast for the field and
    // kept for listener removal.
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txvTitle, "field 'txvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imvBack, "field 'imvBack' and method 'onReturnPage'");
    target.imvBack = Utils.castView(view, R.id.imvBack, "field 'imvBack'", ImageView.class);
    viewImvBack = view;
    // The debouncing listener drops clicks that arrive before the main thread re-enables clicks
    // after the previous one, so a quick double tap calls onReturnPage only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReturnPage(p0);
      }
    });
    target.txvHeadRight = Utils.findRequiredViewAsType(source, R.id.txvHeadRight, "field 'txvHeadRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imvMore, "field 'imvMore' and method 'headMore'");
    target.imvMore = Utils.castView(view, R.id.imvMore, "field 'imvMore'", ImageView.class);
    viewImvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.headMore(p0);
      }
    });
    target.imvHead = Utils.findRequiredViewAsType(source, R.id.imvHead, "field 'imvHead'", ImageView.class);
    target.txvName = Utils.findRequiredViewAsType(source, R.id.txvName, "field 'txvName'", TextView.class);
    target.txvSex = Utils.findRequiredViewAsType(source, R.id.txvSex, "", TextView.class);
    target.txvAge = Utils.findRequiredViewAsType(source, R.id.txvAge, "field 'txvAge'", TextView.class);
    target.txvPhone = Utils.findRequiredViewAsType(source, R.id.txvPhone, "field 'txvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnContact, "field 'btnContact' and method 'onContact'");
    target.btnContact = Utils.castView(view, R.id.btnContact, "field 'btnContact'", Button.class);
    viewBtnContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContact(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.txvAddress = Utils.findRequiredViewAsType(source, R.id.txvAddress, "field 'txvAddress'", TextView.class);
    // These four background views are bound as plain Views with no cast, so any view class under
    // these ids is accepted.
    target.viewBgRate = Utils.findRequiredView(source, R.id.viewBgRate, "field 'viewBgRate'");
    target.viewBgBreath = Utils.findRequiredView(source, R.id.viewBgBreath, "field 'viewBgBreath'");
    target.viewBgBloodOxygen = Utils.findRequiredView(source, R.id.viewBgBloodOxygen, "field 'viewBgBloodOxygen'");
    target.viewBgBodyTemp = Utils.findRequiredView(source, R.id.viewBgBodyTemp, "field 'viewBgBodyTemp'");
    target.txvHeartRate1 = Utils.findRequiredViewAsType(source, R.id.txvHeartRate1, "field 'txvHeartRate1'", TextView.class);
    target.txvHeartRate = Utils.findRequiredViewAsType(source, R.id.txvHeartRate, "field 'txvHeartRate'", TextView.class);
    target.txvBreathRate1 = Utils.findRequiredViewAsType(source, R.id.txvBreathRate1, "field 'txvBreathRate1'", TextView.class);
    target.txvBreathRate = Utils.findRequiredViewAsType(source, R.id.txvBreathRate, "field 'txvBreathRate'", TextView.class);
    target.txvBloodOxygen1 = Utils.findRequiredViewAsType(source, R.id.txvBloodOxygen1, "", TextView.class);
    target.txvBloodOxygen = Utils.findRequiredViewAsType(source, R.id.txvBloodOxygen, "", TextView.class);
    target.txvBodyTemp1 = Utils.findRequiredViewAsType(source, R.id.txvBodyTemp1, "field 'txvBodyTemp1'", TextView.class);
    target.txvBodyTemp = Utils.findRequiredViewAsType(source, R.id.txvBodyTemp, "field 'txvBodyTemp'", TextView.class);
    target.viewLabelColor = Utils.findRequiredView(source, R.id.viewLabelColor, "field 'viewLabelColor'");
    target.cardViewSick = Utils.findRequiredViewAsType(source, R.id.cardViewSick, "field 'cardViewSick'", CardView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewTabDivide1 = Utils.findRequiredView(source, R.id.viewTabDivide1, "field 'viewTabDivide1'");
    target.viewTabDivide2 = Utils.findRequiredView(source, R.id.viewTabDivide2, "field 'viewTabDivide2'");
    target.cardViewTab = Utils.findRequiredViewAsType(source, R.id.cardViewTab, "field 'cardViewTab'", CardView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.dadView = Utils.findRequiredViewAsType(source, R.id.dadView, "field 'dadView'", MoveImageView.class);
    target.txvBedStatus = Utils.findRequiredViewAsType(source, R.id.txvBedStatus, "field 'txvBedStatus'", TextView.class);
  }

  /**
   * Clears references in both directions: target fields first, then the listeners on the saved
   * views, so neither the activity nor the view tree keeps the other reachable through this
   * object. Calling it twice throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    ActSickDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set before the fields are cleared so the guard above trips on any later call, even if a step
    // below throws.
    this.target = null;

    target.txvTitle = null;
    target.imvBack = null;
    target.txvHeadRight = null;
    target.imvMore = null;
    target.imvHead = null;
    target.txvName = null;
    target.txvSex = null;
    target.txvAge = null;
    target.txvPhone = null;
    target.btnContact = null;
    target.recyclerView = null;
    target.txvAddress = null;
    target.viewBgRate = null;
    target.viewBgBreath = null;
    target.viewBgBloodOxygen = null;
    target.viewBgBodyTemp = null;
    target.txvHeartRate1 = null;
    target.txvHeartRate = null;
    target.txvBreathRate1 = null;
    target.txvBreathRate = null;
    target.txvBloodOxygen1 = null;
    target.txvBloodOxygen = null;
    target.txvBodyTemp1 = null;
    target.txvBodyTemp = null;
    target.viewLabelColor = null;
    target.cardViewSick = null;
    target.tabLayout = null;
    target.viewTabDivide1 = null;
    target.viewTabDivide2 = null;
    target.cardViewTab = null;
    target.viewPager = null;
    target.refreshLayout = null;
    target.dadView = null;
    target.txvBedStatus = null;

    // The listeners are anonymous classes capturing target, so leaving them on the views would
    // keep the activity reachable from its view tree.
    viewImvBack.setOnClickListener(null);
    viewImvBack = null;
    viewImvMore.setOnClickListener(null);
    viewImvMore = null;
    viewBtnContact.setOnClickListener(null);
    viewBtnContact = null;
  }
}
