/*
 * ButterKnife binding for FrgAdvRecord: it looks up four views in the inflated layout and stores
 * them in the fragment's public fields, and unbind sets those fields back to null.
 */
package com.lannorex.android.healthdoctor.view.sick.child;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lannorex.android.healthdoctor.R;

public class FrgAdvRecord_ViewBinding implements Unbinder {
  public FrgAdvRecord target;

  @UiThread
  public FrgAdvRecord_ViewBinding(FrgAdvRecord target, View source) {
    this.target = target;

    // findRequiredView throws when the id is missing from the layout; the message names the field
    // so the failure can be traced.
    target.viewBgEdt = Utils.findRequiredView(source, R.id.viewBgEdt, "field 'viewBgEdt'");
    target.edtNameSearch = Utils.findRequiredViewAsType(source, R.id.edtNameSearch, "field 'edtNameSearch'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FrgAdvRecord target = this.target;
    // Clearing target first means a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewBgEdt = null;
    target.edtNameSearch = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
