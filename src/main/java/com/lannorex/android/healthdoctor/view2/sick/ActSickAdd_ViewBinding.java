/*
 * Connects an ActSickAdd screen to its layout and later releases it. The constructor looks up each
 * required view in the given root and stores it in the matching field of the target. For thirteen
 * clickable views it also attaches a debouncing listener that forwards the click to a target
 * method, and keeps the view in a field here so unbind can detach that listener. Bindings are
 * one-shot: construct once on the UI thread after the layout exists, then call unbind once; after
 * that the target's view fields are null and a second unbind throws.
 */
package com.lannorex.android.healthdoctor.view2.sick;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quararo.androidx.basicframe.view.SwitchButton;
import com.lannorex.android.healthdoctor.R;

public class ActSickAdd_ViewBinding implements Unbinder {
  /**
   * The screen whose fields are filled. It is non-null from the constructor until unbind, which
   * uses null here to detect a repeated call.
   */
  public ActSickAdd target;

  /**
   * Each viewNNN field holds one clickable view found in the constructor (this one holds the back
   * button) so that unbind can remove its listener and drop the reference.
   */
  public View view2131296617;

  public View view2131297122;

  public View view2131297120;

  public View view2131297194;

  public View view2131297141;

  public View view2131297131;

  public View view2131297310;

  public View view2131297181;

  public View view2131297214;

  public View view2131297085;

  public View view2131297016;

  public View view2131297089;

  public View view2131297338;

  @UiThread
  public ActSickAdd_ViewBinding(ActSickAdd target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType combines the lookup with a class check, so a view of another type
    // also throws, naming the field.
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txvTitle, "field 'txvTitle'", TextView.class);
    // Views that are both fields and click targets are looked up once, untyped, and then cast, so
    // the same object serves the field and the listener. The description lists both uses for the
    // error message.
    view = Utils.findRequiredView(source, R.id.imvBack, "field 'imvBack' and method 'onReturnPage'");
    target.imvBack = Utils.castView(view, R.id.imvBack, "field 'imvBack'", ImageView.class);
    // Kept only so unbind can detach this listener.
    view2131296617 = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous debounced
    // click has been re-enabled on the main thread, so a quick double tap reaches onReturnPage
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This calls the constructor's target parameter, which the listener captures, not the
        // field. It would still reach the screen after unbind, so removing the listener in unbind
        // is what stops it.
        target.onReturnPage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txvHeadRight, "field 'txvHeadRight' and method 'saveUserInfo'");
    target.txvHeadRight = Utils.castView(view, R.id.txvHeadRight, "field 'txvHeadRight'", TextView.class);
    view2131297122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveUserInfo(p0);
      }
    });
    target.imvMore = Utils.findRequiredViewAsType(source, R.id.imvMore, "field 'imvMore'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.txvHead1, "field 'txvHead1' and method 'modifyHead'");
    target.txvHead1 = Utils.castView(view, R.id.txvHead1, "field 'txvHead1'", TextView.class);
    view2131297120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyHead(p0);
      }
    });
    target.imvHead = Utils.findRequiredViewAsType(source, R.id.imvHead, "field 'imvHead'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.txvNickName1, "field 'txvNickName1' and method 'modifySickName'");
    target.txvNickName1 = Utils.castView(view, R.id.txvNickName1, "field 'txvNickName1'", TextView.class);
    view2131297194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifySickName(p0);
      }
    });
    target.txvNickName = Utils.findRequiredViewAsType(source, R.id.txvNickName, "field 'txvNickName'", TextView.class);
    target.switchIdCard = Utils.findRequiredViewAsType(source, R.id.switchIdCard, "field 'switchIdCard'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.txvIdCard1, "field 'txvIdCard1' and method 'modifyIdCard'");
    target.txvIdCard1 = Utils.castView(view, R.id.txvIdCard1, "field 'txvIdCard1'", TextView.class);
    view2131297141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyIdCard(p0);
      }
    });
    target.txvIdCard = Utils.findRequiredViewAsType(source, R.id.txvIdCard, "field 'txvIdCard'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.txvBirthday = Utils.findRequiredViewAsType(source, R.id.txvBirthday, "field 'txvBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txvHeight1, "field 'txvHeight1' and method 'modifyHeight'");
    target.txvHeight1 = Utils.castView(view, R.id.txvHeight1, "field 'txvHeight1'", TextView.class);
    view2131297131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyHeight(p0);
      }
    });
    target.txvHeight = Utils.findRequiredViewAsType(source, R.id.txvHeight, "field 'txvHeight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txvWeight1, "field 'txvWeight1' and method 'modifyWeight'");
    target.txvWeight1 = Utils.castView(view, R.id.txvWeight1, "field 'txvWeight1'", TextView.class);
    view2131297310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyWeight(p0);
      }
    });
    target.txvWeight = Utils.findRequiredViewAsType(source, R.id.txvWeight, "field 'txvWeight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txvMobile1, "field 'txvMobile1' and method 'modifyMobile'");
    target.txvMobile1 = Utils.castView(view, R.id.txvMobile1, "field 'txvMobile1'", TextView.class);
    view2131297181 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyMobile(p0);
      }
    });
    target.txvMobile = Utils.findRequiredViewAsType(source, R.id.txvMobile, "field 'txvMobile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txvPhone1, "field 'txvPhone1' and method 'modifyPhone'");
    target.txvPhone1 = Utils.castView(view, R.id.txvPhone1, "field 'txvPhone1'", TextView.class);
    view2131297214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyPhone(p0);
      }
    });
    target.txvPhone = Utils.findRequiredViewAsType(source, R.id.txvPhone, "field 'txvPhone'", TextView.class);
    target.txvDetailedAddress = Utils.findRequiredViewAsType(source, R.id.txvDetailedAddress, "field 'txvDetailedAddress'", TextView.class);
    target.txv1 = Utils.findRequiredViewAsType(source, R.id.txv1, "field 'txv1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txvEdtDisease, "field 'txvEdtDisease' and method 'optionDisease'");
    target.txvEdtDisease = Utils.castView(view, R.id.txvEdtDisease, "field 'txvEdtDisease'", TextView.class);
    view2131297085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.optionDisease(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.cardDisease = Utils.findRequiredViewAsType(source, R.id.cardDisease, "field 'cardDisease'", CardView.class);
    target.recyclerViewLabel = Utils.findRequiredViewAsType(source, R.id.recyclerViewLabel, "field 'recyclerViewLabel'", RecyclerView.class);
    // Looked up by a literal id instead of an R.id constant. The lookup and its failure rules are
    // otherwise the same.
    target.groupId = Utils.findRequiredViewAsType(source, 2131296572, "field 'groupId'", Group.class);
    // This view has no field on the target, only a click handler, so it is found without casting
    // and kept solely here for unbind.
    view = Utils.findRequiredView(source, 2131297016, "method 'modifyBirthday'");
    view2131297016 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyBirthday(p0);
      }
    });
    // Same field-less pattern for the label editor entry, forwarding clicks to mEditLabel.
    view = Utils.findRequiredView(source, R.id.txvEdtLabel, "method 'mEditLabel'");
    view2131297089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mEditLabel(p0);
      }
    });
    // Last field-less click target. Like every clickable view found in this constructor, it is
    // released in unbind.
    view = Utils.findRequiredView(source, 2131297338, "method 'optionArea'");
    view2131297338 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.optionArea(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local and clears the field before touching any view, so a second
    // call hits the null check and throws instead of working on a cleared binding.
    ActSickAdd target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference this binding set on the screen, so no view bound here stays
    // reachable through the target.
    target.txvTitle = null;
    target.imvBack = null;
    target.txvHeadRight = null;
    target.imvMore = null;
    target.txvHead1 = null;
    target.imvHead = null;
    target.txvNickName1 = null;
    target.txvNickName = null;
    target.switchIdCard = null;
    target.txvIdCard1 = null;
    target.txvIdCard = null;
    target.radioGroup = null;
    target.txvBirthday = null;
    target.txvHeight1 = null;
    target.txvHeight = null;
    target.txvWeight1 = null;
    target.txvWeight = null;
    target.txvMobile1 = null;
    target.txvMobile = null;
    target.txvPhone1 = null;
    target.txvPhone = null;
    target.txvDetailedAddress = null;
    target.txv1 = null;
    target.txvEdtDisease = null;
    target.recyclerView = null;
    target.cardDisease = null;
    target.recyclerViewLabel = null;
    target.groupId = null;

    // Each listener holds the screen, so a view still referenced elsewhere could otherwise keep
    // the screen alive or forward clicks after unbinding; detaching comes before the field is
    // cleared.
    view2131296617.setOnClickListener(null);
    view2131296617 = null;
    view2131297122.setOnClickListener(null);
    view2131297122 = null;
    view2131297120.setOnClickListener(null);
    view2131297120 = null;
    view2131297194.setOnClickListener(null);
    view2131297194 = null;
    view2131297141.setOnClickListener(null);
    view2131297141 = null;
    view2131297131.setOnClickListener(null);
    view2131297131 = null;
    view2131297310.setOnClickListener(null);
    view2131297310 = null;
    view2131297181.setOnClickListener(null);
    view2131297181 = null;
    view2131297214.setOnClickListener(null);
    view2131297214 = null;
    view2131297085.setOnClickListener(null);
    view2131297085 = null;
    view2131297016.setOnClickListener(null);
    view2131297016 = null;
    view2131297089.setOnClickListener(null);
    view2131297089 = null;
    view2131297338.setOnClickListener(null);
    view2131297338 = null;
  }
}
