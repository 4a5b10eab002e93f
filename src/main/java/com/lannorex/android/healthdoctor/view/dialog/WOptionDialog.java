/*
 * Shows the same popup option list as OptionDialog, but with its left edge placed under the anchor
 * view's left edge. The static show finds or builds the single instance kept under the class-name
 * tag, stores items, listener and anchor in fields, then calls showDialog. onCreate reads the
 * leftShow and divideLast flags from the fragment arguments, onViewCreated binds the views,
 * onActivityCreated builds the list and moves the top marker view, and onWindowReady sizes and
 * places the window. Since later callbacks read the fields, the setters must run before showing.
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
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quararo.androidx.basicframe.act.ModuleDialog;
import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.view.dialog.adapter.OptionAdapter;

import app.utils.ScreenUtil;

import java.util.List;

/**
 * 选项弹窗，左对齐显示在锚点视图下方
 */
public class WOptionDialog extends ModuleDialog {

    @BindView(R.id.viewBgTopSubscript)
    public View viewBgTopSubscript;
    @BindView(R.id.viewBgContent)
    public View viewBgContent;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    public OptionAdapter adapter;

    public List<String> items;
    /**
     * Read from the "isLeftShow" argument; when true, onActivityCreated moves the top marker view
     * toward the left side.
     */
    public boolean leftShow;
    /**
     * Read from the "isDivideLast" argument and passed to the adapter to style the last row.
     */
    public boolean divideLast;
    public OptionSelectListener listener;
    /**
     * May be null; onWindowReady then leaves the window's gravity and offsets unchanged.
     */
    public View anchorView;


    /**
     * Needed because getOrCreate instantiates the dialog by class name through the
     * FragmentFactory.
     */
    public WOptionDialog() {
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_option, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupRecyclerView();

        // onCreate runs before this callback, so leftShow already holds its final value here.
        if (leftShow) {
            // The cast requires the marker's parent in dialog_option to be a ConstraintLayout; any
            // other parent would throw ClassCastException.
            ConstraintLayout.LayoutParams clp = (ConstraintLayout.LayoutParams) viewBgTopSubscript.getLayoutParams();
            // The left margin becomes content_18 and the right margin 0, so the marker is placed
            // from the left edge instead.
            clp.leftMargin = getResources().getDimensionPixelOffset(R.dimen.content_18);
            clp.rightMargin = 0;
            viewBgTopSubscript.setLayoutParams(clp);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When getOrCreate received null, as it does from show, there are no arguments and both
        // flags keep their default of false.
        Bundle args = getArguments();
        if (args != null){
            leftShow = args.getBoolean("isLeftShow", false);
            divideLast = args.getBoolean("isDivideLast", false);

        }

    }



    public final void setupRecyclerView() {
        // As in OptionDialog, the listener is fetched when the row is tapped, not when the adapter
        // is built.
        adapter = new OptionAdapter(new OptionAdapter.ItemClickListener() {
            @Override
            public void onItemClick(String option) {
                if (getListener(WOptionDialog.this) != null) {
                    getListener(WOptionDialog.this).onOptionSelected(WOptionDialog.this, option);
                }
            }
        });
        adapter.setLastItemHighlight(divideLast);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        adapter.setItems(items);
    }

    @Override
    public void onWindowReady(Window window) {
        super.onWindowReady(window);


        WindowManager.LayoutParams params = window.getAttributes();
        params.width = getResources().getDimensionPixelOffset(R.dimen.content_279);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;


        // Without an anchor the window keeps whatever gravity and x/y it already had.
        if (anchorView != null) {
            int loc[] = new int[2];
            // 获取在整个屏幕内的绝对坐标
            anchorView.getLocationOnScreen(loc);

            // With START gravity x counts from the left edge, so the anchor's screen x lines the
            // two left edges up. Example: an anchor at (40, 300), 120 pixels tall, with a 60-pixel
            // status bar gives x = 40 and y = 360.
            params.gravity =  Gravity.START | Gravity.TOP ;
            params.x = loc[0];

            // 锚点下方，减去状态栏高度
            params.y = loc[1] + anchorView.getHeight() - ScreenUtil.getStatusBarHeight(getContext());
        }




        params.alpha = 1f;
        params.dimAmount = 0.70f; //黑暗度

        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // 透明背景
    }

    public void setListener(OptionSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Static accessor used by the adapter's click callback; the result may be null.
     */
    public static OptionSelectListener getListener(WOptionDialog dialog) {
        return dialog.listener;
    }

    public interface OptionSelectListener {
        void onOptionSelected(WOptionDialog dialog, String option);
    }


    public void setItems(List<String> items) {
        this.items = items;
    }

    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }


    /**
     * Passes null arguments, so a newly built instance keeps leftShow and divideLast false.
     */
    public static void show(Context context, FragmentManager fm,
                            boolean cancelOnOutside,
                            List<String> items,
                            OptionSelectListener listener,
                            View anchorView) {

        WOptionDialog dialog = getOrCreate(context, fm, (Bundle) null);
        dialog.setItems(items);
        dialog.setListener(listener);
        dialog.setAnchorView(anchorView);
        dialog.showDialog(fm, WOptionDialog.class.getName(), cancelOnOutside);
    }

    /**
     * args is applied only when a new instance is created; a found instance keeps the arguments it
     * already had.
     */
    public static WOptionDialog getOrCreate(Context context, FragmentManager fm, Bundle args) {
        final String tag = WOptionDialog.class.getName();

        Fragment f = fm.findFragmentByTag(tag);
        if (f == null) {
            WOptionDialog dialog = (WOptionDialog) fm.getFragmentFactory().instantiate(context.getClassLoader(), tag);
            dialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
            dialog.setCancelOnOutside(true);
            dialog.setArguments(args);
            return dialog;
        }
        return (WOptionDialog) f;
    }

}
