/*
 * Connects an ActOptionDisease to its inflated layout. The constructor looks up each view by id
 * under source, casts it to the field's type and stores it in the activity. It also attaches click
 * listeners that call returnPage and bindDisease. ButterKnife.bind(this) in the activity's
 * onCreate creates this binding, and unbind undoes the work and may be called only once.
 */
package com.lannorex.android.healthdoctor.view.option;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lannorex.android.healthdoctor.R;

public class ActOptionDisease_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind call is detected.
   */
  public ActOptionDisease target;

  /**
   * Kept so unbind can detach the back arrow's click listener.
   */
  public View imvBackView;

  /**
   * Kept only to detach the confirm button's listener; btn_bind has no field in the activity.
   */
  public View bindDiseaseView;

  @UiThread
  public ActOptionDisease_ViewBinding(final ActOptionDisease target, View source) {
    this.target = target;

    View view;
    // If the id is missing or the view has another type, findRequiredViewAsType throws an
    // exception that quotes the description string, so a layout change that breaks binding fails
    // here during onCreate.
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", TextView.class);
    // imv_back is both a field and a click target, so it is found once and then cast on its own
    // line, which fills the field and keeps the raw view for unbind.
    view = Utils.findRequiredView(source, R.id.imv_back, "field 'imvBack' and method 'returnPage'");
    target.imvBack = Utils.castView(view, R.id.imv_back, "field 'imvBack'", ImageView.class);
    imvBackView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // then forwards the click to the activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.returnPage(p0);
      }
    });
    target.txvHeadRight = Utils.findRequiredViewAsType(source, R.id.txv_head_right, "field 'txvHeadRight'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.imvMore = Utils.findRequiredViewAsType(source, R.id.imv_more, "field 'imvMore'", ImageView.class);
    target.circleView = Utils.findRequiredViewAsType(source, R.id.constraint_area, "field 'circleView'", CardView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    target.txvDeptName1 = Utils.findRequiredViewAsType(source, R.id.txv_dept_name1, "field 'txvDeptName1'", TextView.class);
    target.txvDeptName = Utils.findRequiredViewAsType(source, R.id.txv_dept_name, "field 'txvDeptName'", TextView.class);
    target.txvTypeName1 = Utils.findRequiredViewAsType(source, R.id.txv_type_name1, "field 'txvTypeName1'", TextView.class);
    target.txvTypeName = Utils.findRequiredViewAsType(source, R.id.txv_type_name, "field 'txvTypeName'", TextView.class);
    target.groupType = Utils.findRequiredViewAsType(source, R.id.group_type, "field 'groupType'", Group.class);
    target.lilFilter = Utils.findRequiredViewAsType(source, R.id.lil_filter, "field 'lilFilter'", ConstraintLayout.class);
    // btn_bind is looked up only so the bindDisease listener can be attached to it.
    view = Utils.findRequiredView(source, R.id.btn_bind, "method 'bindDisease'");
    bindDiseaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindDisease(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActOptionDisease target = this.target;
    // target is cleared right after this check, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the layout.
    target.txvTitle = null;
    target.imvBack = null;
    target.txvHeadRight = null;
    target.tabLayout = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.imvMore = null;
    target.circleView = null;
    target.edtSearch = null;
    target.txvDeptName1 = null;
    target.txvDeptName = null;
    target.txvTypeName1 = null;
    target.txvTypeName = null;
    target.groupType = null;
    target.lilFilter = null;

    // Removing the listeners stops the two views from calling into the activity after unbind.
    imvBackView.setOnClickListener(null);
    imvBackView = null;
    bindDiseaseView.setOnClickListener(null);
    bindDiseaseView = null;
  }
}
