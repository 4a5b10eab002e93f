/*
 * Shows a popup list of strings, fixed in width and hung just below an anchor view with its right
 * edge inset from the screen's right, and reports the tapped string to a listener. The static show
 * methods find or build the single instance kept under the class-name tag, store items, listener,
 * anchor and the last-row flag in fields, and only then call showDialog. Later lifecycle callbacks
 * read those fields: onCreateView inflates dialog_option, onViewCreated binds the views,
 * onActivityCreated builds the list and onWindowReady sizes and places the window. So the setters
 * must run before the dialog is shown.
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
 * 选项弹窗，显示在锚点视图下方
 */
public class OptionDialog extends ModuleDialog {

    @BindView(R.id.viewBgTopSubscript)
    public View viewBgTopSubscript;
    @BindView(R.id.viewBgContent)
    public View viewBgContent;
    /**
     * Bound in onViewCreated; only callbacks that run after binding, such as onActivityCreated,
     * may use it.
     */
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    /**
     * Built anew by each setupRecyclerView call; it copies the items, so later edits to the items
     * field do not reach the screen on their own.
     */
    public OptionAdapter adapter;

    /**
     * Read once in setupRecyclerView; a null list shows as empty because the adapter's setItems
     * skips null.
     */
    public List<String> items;
    /**
     * May be null, in which case a tap on a row does nothing.
     */
    public OptionSelectListener listener;
    /**
     * onWindowReady reads this view's screen position without a null check, so every show path
     * must set it first.
     */
    public View anchorView;
    public boolean divideLast;

    /**
     * Needed because getOrCreate builds the dialog by class name through the FragmentFactory,
     * which calls the no-argument constructor; the system does the same when it restores the
     * fragment.
     */
    public OptionDialog() {
    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored by the system (after a rotation, say), the dialog has lost the anchor and listener
        // that show handed it, so it closes; its page opens it again.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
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
        // Fills the bound view fields; this must happen before onActivityCreated uses
        // recyclerView.
        ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so the views are bound and the fields stored by show are
        // already in place.
        setupRecyclerView();
    }


    public final void setupRecyclerView() {
        // The listener is looked up through getListener at tap time, so whichever listener is set
        // when a row is tapped gets the option, not the one present at setup.
        adapter = new OptionAdapter(new OptionAdapter.ItemClickListener() {
            @Override
            public void onItemClick(String option) {
                if (getListener(OptionDialog.this) != null) {
                    getListener(OptionDialog.this).onOptionSelected(OptionDialog.this, option);
                }
            }
        });
        // Set before the items arrive so the first bind of each row already sees the flag.
        adapter.setLastItemHighlight(divideLast);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        adapter.setItems(items);
    }

    @Override
    public void onWindowReady(Window window) {
        super.onWindowReady(window);


        WindowManager.LayoutParams params = window.getAttributes();
        // The width is fixed to the content_279 dimension while the height follows the list's
        // content.
        params.width = getResources().getDimensionPixelOffset(R.dimen.content_279);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;


        int loc[] = new int[2];
        // 获取在整个屏幕内的绝对坐标
        anchorView.getLocationOnScreen(loc);
        // With END gravity the x offset is measured from the screen's right edge, so content_16
        // keeps the popup that far in from the right side.
        params.gravity = Gravity.END | Gravity.TOP;
        params.x = getResources().getDimensionPixelOffset(R.dimen.content_16);
        // 锚点下方，减去状态栏高度
        params.y = loc[1] + anchorView.getHeight() - ScreenUtil.getStatusBarHeight(getContext());

        params.alpha = 1f;
        // dimAmount runs from 0, which leaves what lies behind untouched, to 1, which blacks it
        // out.
        params.dimAmount = 0.70f; //黑暗度

        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // 透明背景
    }

    public void setListener(OptionSelectListener listener) {
        this.listener = listener;
    }

    public static OptionSelectListener getListener(OptionDialog dialog) {
        return dialog.listener;
    }

    /**
     * The callback receives the dialog itself because a tap does not dismiss it; the caller
     * decides whether to close it.
     */
    public interface OptionSelectListener {
        void onOptionSelected(OptionDialog dialog, String option);
    }


    public void setItems(List<String> items) {
        this.items = items;
    }

    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    /**
     * Same as the full overload with isDivideLast set to false.
     */
    public static void show(Context context, FragmentManager fm,
                            boolean cancelOnOutside,
                            List<String> items,
                            OptionSelectListener listener,
                            View anchorView) {
        show(context, fm, cancelOnOutside, items, false, listener, anchorView);
    }


    public static void show(Context context, FragmentManager fm,
                            boolean cancelOnOutside,
                            List<String> items,
                            boolean isDivideLast,
                            OptionSelectListener listener,
                            View anchorView) {

        OptionDialog dialog = getOrCreate(context, fm);
        dialog.setItems(items);
        dialog.setListener(listener);
        dialog.setAnchorView(anchorView);
        dialog.setDivideLast(isDivideLast);
        // The tag given here is the one getOrCreate looks up, so a call made while an instance is
        // registered reuses that instance.
        dialog.showDialog(fm, OptionDialog.class.getName(), cancelOnOutside);
    }

    /**
     * Looks up the fragment by its class-name tag; if none exists it creates one through the
     * FragmentFactory with no title bar and outside-touch cancelling on. A found instance is
     * returned as it is, with whatever fields it already holds.
     */
    public static OptionDialog getOrCreate(Context context, FragmentManager fm) {
        final String tag = OptionDialog.class.getName();

        Fragment f = fm.findFragmentByTag(tag);
        if (f == null) {
            // The class name serves both as the fragment tag and as the class to instantiate, so
            // the cast always matches.
            OptionDialog dialog = (OptionDialog) fm.getFragmentFactory().instantiate(context.getClassLoader(), tag);
            dialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
            dialog.setCancelOnOutside(true);
            return dialog;
        }
        return (OptionDialog) f;
    }

    public void setDivideLast(boolean divideLast) {
        this.divideLast = divideLast;
    }
}
