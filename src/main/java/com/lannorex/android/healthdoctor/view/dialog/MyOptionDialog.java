/*
 * Shows a list of arbitrary objects below an anchor view, using display text supplied by the
 * listener, and reports the tapped object. show gets or creates the instance tagged with the class
 * name and sets items, listener and anchor on it. onCreate reads a left-placement flag and a
 * last-item flag from the arguments. onActivityCreated builds the adapter and, for left placement,
 * moves the top pointer view to the left margin, and onWindowReady places the window under the
 * anchor.
 */
package com.lannorex.android.healthdoctor.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quararo.androidx.basicframe.act.ModuleDialog;
import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.view.dialog.adapter.MyOptionAdapter;

import app.utils.ScreenUtil;

import java.util.List;

public class MyOptionDialog extends ModuleDialog {

    /**
     * Handles both the tap and the text of each item, so items can be any type the listener
     * understands.
     */
    public interface OnGroupSelectListener {
        void onSelected(MyOptionDialog dialog, Object group);
        /**
         * Called by the adapter for every item it displays.
         */
        String getDisplayText(Object group);
    }

    @BindView(R.id.view_bg_top_subscript) public View viewBgTopSubscript;
    @BindView(R.id.view_bg_content) public View viewBgContent;
    @BindView(R.id.recycler_view) public RecyclerView recyclerView;
    public MyOptionAdapter adapter;
    public OnGroupSelectListener listener;

    public View anchorView;
    public List<Object> items;
    /**
     * Read from the "isLeftShow" argument. It only affects the top pointer view's margins.
     */
    public boolean leftShow;
    public boolean divideLast;

    public void setListener(OnGroupSelectListener listener){
        this.listener = listener;
    }

    public void setItems(List<Object> items) {
        this.items = items;
    }

    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    /**
     * Passes a null bundle, so on a new instance leftShow and divideLast stay false. A reused
     * instance keeps whatever arguments it had.
     */
    public static void show(Context context, FragmentManager manager, boolean allowLoss, List<Object> options, OnGroupSelectListener listener, View anchorView){
        MyOptionDialog dialog = getOrCreate(context,manager,null);
        dialog.setItems(options);
        dialog.setListener(listener);
        dialog.setAnchorView(anchorView);
        dialog.showDialog(manager,MyOptionDialog.class.getName(),allowLoss);
    }

    public static MyOptionDialog getOrCreate(Context context, FragmentManager manager,Bundle bundle){
        String tag = MyOptionDialog.class.getName();
        Fragment fragment = manager.findFragmentByTag(tag);
        if(fragment == null){
            FragmentFactory fragmentFactory = manager.getFragmentFactory();
            fragment = fragmentFactory.instantiate(context.getClassLoader(),tag);
            MyOptionDialog dialog = (MyOptionDialog) fragment;
            dialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
            dialog.setCancelOnOutside(true);
            // Arguments are set only on a new instance, and null is allowed here.
            dialog.setArguments(bundle);
            return dialog;
        }
        return (MyOptionDialog) fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses BOptionDialog's layout, so it needs the same three view ids.
        View view = inflater.inflate(R.layout.b_option_dialog,container,false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this,view);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored by the system (after a rotation, say), the dialog has lost the anchor and listener
        // that show handed it, so it closes; its page opens it again.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
        Bundle arguments = getArguments();
        // With no arguments, both flags keep their default of false.
        if(arguments == null) return;
        leftShow = arguments.getBoolean("isLeftShow",false);
        divideLast = arguments.getBoolean("isDivideLast",false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initRecyclerView();
        if(leftShow){
            // The cast requires the pointer view's parent to be a ConstraintLayout.
            ConstraintLayout.LayoutParams subscriptParams = (ConstraintLayout.LayoutParams) viewBgTopSubscript.getLayoutParams();
            // The pointer moves to the left edge by margin_content, and its right margin is
            // cleared so it no longer pulls right.
            subscriptParams.leftMargin = getResources().getDimensionPixelOffset(R.dimen.margin_content);
            subscriptParams.rightMargin = 0;
            viewBgTopSubscript.setLayoutParams(subscriptParams);
        }
    }

    @Override
    public void onWindowReady(Window window){
        super.onWindowReady(window);
        WindowManager.LayoutParams params = window.getAttributes();
        // 宽度设置
        params.width = getResources().getDimensionPixelOffset(R.dimen.width_option_dialog);
        // 高度设置
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // 位置设置
        int[] locations = new int[2];
        anchorView.getLocationOnScreen(locations);
        params.gravity = Gravity.TOP | Gravity.START;
        params.x = locations[0];
        // The window's top goes to the anchor's bottom edge, less the status bar height. Example:
        // an anchor at screen (16, 200) with height 40 and a 60 px status bar gives x = 16 and y =
        // 200 + 40 − 60 = 180.
        int top = locations[1] + anchorView.getHeight() - ScreenUtil.getStatusBarHeight(getContext());
        params.y = top;
        // 背景淡化程度
        params.alpha = 1.0F;
        params.dimAmount = 0.7F;
        // 设置生效
        window.setAttributes(params);
        // A transparent window background leaves the popup's shape to the layout's own background
        // views.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public final void initRecyclerView(){
        adapter = new MyOptionAdapter(new MyOptionAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(Object group) {
                if(listener != null){
                    listener.onSelected(MyOptionDialog.this,group);
                }
            }
        }) {
            @Override
            public String getItemText(Object group) {
                // Without a listener, each item is cast to String, so items must then be Strings.
                // With a listener, getDisplayText decides the text.
                return MyOptionDialog.this.listener == null ? (String) group : MyOptionDialog.this.listener.getDisplayText(group);
            }
        };
        // Reads divideLast, which onCreate has already set from the arguments, before the items
        // are handed over.
        adapter.setLastItemHighlight(divideLast);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setItems(items);
    }
}
