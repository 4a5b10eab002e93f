/*
 * Looks up FrgSickList's views by id and assigns them to its fields, and gives eight views click
 * listeners that call the matching FrgSickList handler. Each clicked view is kept in its own field
 * here so that unbind can detach its listener. unbind also nulls the target's view fields and
 * throws if it is called a second time.
 */
package com.lannorex.android.healthdoctor.view2.main;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.view2.custom.MoveImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FrgSickList_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  public FrgSickList target;
  /**
   * These are the views with click handlers, kept only so that unbind can remove their listeners;
   * some of them, such as btnBatchTransferView, have no field on the target.
   */
  public View txvHeadLeftView;
  public View btnBatchTransferView;
  public View btnBatchGroupView;
  public View btnBatchDoctorView;
  public View mfabAddView;
  public View btnScanAddMemberView;
  public View imvMoreView;
  public View clSortView;

  @UiThread
  public FrgSickList_ViewBinding(final FrgSickList target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field in the quoted text, if
    // the id is absent or the view has another type.
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txv_head_left, "field 'txvHeadLeft' and method 'batchOperate'");
    // The same view serves both a field and a click handler, so it is found once and then cast to
    // the field's type.
    target.txvHeadLeft = Utils.castView(view, R.id.txv_head_left, "field 'txvHeadLeft'", TextView.class);
    txvHeadLeftView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession before calling
    // batchOperate.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.batchOperate(p0);
      }
    });
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    target.txvSortName = Utils.findRequiredViewAsType(source, R.id.txv_sort_name, "field 'txvSortName'", TextView.class);
    target.txvMemberCount = Utils.findRequiredViewAsType(source, R.id.txv_member_count, "field 'txvMemberCount'", TextView.class);
    target.groupBatch = Utils.findRequiredViewAsType(source, R.id.group_batch, "field 'groupBatch'", Group.class);
    // btnBatchDoctor is both a field and a click target, bound the same way as txvHeadLeft.
    view = Utils.findRequiredView(source, R.id.btn_batch_doctor, "field 'btnBatchDoctor' and method 'batchSetDoctor'");
    target.btnBatchDoctor = Utils.castView(view, R.id.btn_batch_doctor, "field 'btnBatchDoctor'", Button.class);
    btnBatchDoctorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.batchSetDoctor(p0);
      }
    });
    // Views without a click handler are assigned straight to the target's fields.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.moveImageView = Utils.findRequiredViewAsType(source, R.id.mov_add_member, "field 'moveImageView'", MoveImageView.class);
    target.lilAddMember = Utils.findRequiredViewAsType(source, R.id.lil_add_member, "field 'lilAddMember'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.imv_more, "field 'imvMore' and method 'headMore'");
    target.imvMore = Utils.castView(view, R.id.imv_more, "field 'imvMore'", ImageView.class);
    imvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.headMore(p0);
      }
    });
    // This button has only a handler, so no field on the target is set and the view is kept only
    // for unbind; the same holds for the group, add, scan and sort views below.
    view = Utils.findRequiredView(source, R.id.btn_batch_transfer, "method 'batchTransfer'");
    btnBatchTransferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.batchTransfer(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_batch_group, "method 'batchGroup'");
    btnBatchGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.batchGroup(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mfab__add, "method 'createAddMember'");
    mfabAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createAddMember(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_scan_add_member, "method 'scanAddMember'");
    btnScanAddMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scanAddMember(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_sort, "method 'sortOption'");
    clSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sortOption(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FrgSickList target = this.target;
    // A second call fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call fails the check above.
    this.target = null;

    // Nulls every view field the constructor set, so the fragment stops referring to these views.
    target.txvTitle = null;
    target.txvHeadLeft = null;
    target.edtSearch = null;
    target.txvSortName = null;
    target.txvMemberCount = null;
    target.groupBatch = null;
    target.btnBatchDoctor = null;
    target.refreshLayout = null;
    target.moveImageView = null;
    target.lilAddMember = null;
    target.recyclerView = null;
    target.imvMore = null;

    // Removing each listener stops the views from calling back into the fragment after unbinding;
    // the views are then dropped too.
    txvHeadLeftView.setOnClickListener(null);
    txvHeadLeftView = null;
    btnBatchTransferView.setOnClickListener(null);
    btnBatchTransferView = null;
    btnBatchGroupView.setOnClickListener(null);
    btnBatchGroupView = null;
    btnBatchDoctorView.setOnClickListener(null);
    btnBatchDoctorView = null;
    mfabAddView.setOnClickListener(null);
    mfabAddView = null;
    btnScanAddMemberView.setOnClickListener(null);
    btnScanAddMemberView = null;
    imvMoreView.setOnClickListener(null);
    imvMoreView = null;
    clSortView.setOnClickListener(null);
    clSortView = null;
  }
}
