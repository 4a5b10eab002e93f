/*
 * Shows a list of strings in a dialog placed just below an anchor view and reports the tapped
 * string. onViewCreated binds the layout's views through ButterKnife, and onActivityCreated then
 * builds the adapter from options and divideLast. onWindowReady sizes the window and positions it
 * from the anchor's screen position and height. A tap goes from OptionAdapter to
 * listener.onSelected. Nothing in this class closes the dialog after a selection.
 */
package com.lannorex.android.healthdoctor.view.dialog;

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
 * Popup list of string options placed just under anchorView. anchorView, options and divideLast
 * must be assigned before the dialog is shown, since nothing here reads them from arguments; a
 * dialog the system restores closes.
 */
public class BOptionDialog extends ModuleDialog {

    /**
     * Callback for a tapped option. It receives the dialog itself, so the receiver can close it.
     */
    public interface OptionSelectListener{
        void onSelected(BOptionDialog dialog, String text);
    }

    @BindView(R.id.view_bg_top_subscript) public View viewBgTopSubscript;
    @BindView(R.id.view_bg_content) public View viewBgContent;
    @BindView(R.id.recycler_view) public RecyclerView recyclerView;
    /**
     * May be null, in which case taps on options do nothing.
     */
    public OptionSelectListener listener;
    /**
     * Replaced by a new adapter each time initRecyclerView runs.
     */
    public OptionAdapter adapter;

    /**
     * Its screen position and height decide the window's x and y in onWindowReady.
     */
    public View anchorView;
    // 选项
    public List<String> options;
    // 是否分隔最后一个
    public boolean divideLast;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored by the system (after a rotation, say), the dialog has lost the anchor, options
        // and listener that show handed it, so it closes; its page opens it again.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.b_option_dialog,container,false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding here, before onActivityCreated, ensures recyclerView is set when
        // initRecyclerView uses it.
        ButterKnife.bind(this,view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initRecyclerView();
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
        // Fills locations with the anchor's top-left corner in screen pixels, so the status bar
        // height is part of the y value.
        anchorView.getLocationOnScreen(locations);
        // With TOP|START gravity, x and y are offsets from the top-left edge, so they act as
        // positions rather than shifts from the centre.
        params.gravity = Gravity.TOP | Gravity.START;
        int left = locations[0];
        params.x = left;
        // The window's top goes to the anchor's bottom edge, less the status bar height. Example:
        // an anchor at screen (40, 300) with height 48 and a 72 px status bar gives x = 40 and y =
        // 300 + 48 − 72 = 276.
        int top = locations[1] + anchorView.getHeight() - ScreenUtil.getStatusBarHeight(getContext());
        params.y = top;
        // 背景淡化程度
        params.alpha = 1.0F;
        // The dialog stays fully opaque (alpha 1.0), and the content behind it is dimmed by 0.7 on
        // a 0-to-1 scale.
        params.dimAmount = 0.7F;
        // 设置生效
        window.setAttributes(params);
        // A transparent window background means only the layout's own views, such as the top
        // subscript and content backgrounds, draw the popup's shape.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Reads divideLast and options when it runs, so changes to these fields afterwards do not
     * reach the adapter.
     */
    public final void initRecyclerView(){
        adapter = new OptionAdapter(new OptionAdapter.ItemClickListener() {
            @Override
            public void onItemClick(String text) {
                if(listener != null){
                    listener.onSelected(BOptionDialog.this,text);
                }
            }
        });
        // The highlight flag is set before the items are handed over.
        adapter.setLastItemHighlight(divideLast);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Items are given after the adapter is attached, and options is passed on as it is.
        adapter.setItems(options);
    }
}
