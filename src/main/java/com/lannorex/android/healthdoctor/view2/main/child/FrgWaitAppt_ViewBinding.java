/*
 * Fills and clears the two view fields of a FrgWaitAppt. The constructor looks up the list and the
 * refresh container by id in the given root view. unbind sets both fields back to null, so the
 * fragment holds no views after its layout is destroyed.
 */
package com.lannorex.android.healthdoctor.view2.main.child;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lannorex.android.healthdoctor.R;

public class FrgWaitAppt_ViewBinding implements Unbinder {
    public FrgWaitAppt target;

    @UiThread
    public FrgWaitAppt_ViewBinding(FrgWaitAppt target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_content_list, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_list_container, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FrgWaitAppt target = this.target;
        // A second unbind throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
