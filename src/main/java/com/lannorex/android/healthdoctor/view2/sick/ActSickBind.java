/*
 * Lets the user bind a SickInfo record, passed as JSON in the launch bundle, to diseases and
 * groups, plus either visit labels or a follow-up cycle in days for a child record, then submits
 * everything through SickApi.saveSickInfo. onCreate binds the views and then runs initView,
 * initAdapters, initSickData and initPresenter in that order, because initSickData fills the
 * disease adapter. Disease, group and label choices come back from other screens through
 * onActivityResult with request codes 101, 102 and 103, and each replaces the matching adapter's
 * items. clearFirstLoad closes the screen for child records, may show a bind dialog, and requests
 * editable labels.
 */
package com.lannorex.android.healthdoctor.view2.sick;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.gson.reflect.TypeToken;
import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.base.ActBase;
import com.lannorex.android.healthdoctor.model.bean.service.EditLabel;
import com.lannorex.android.healthdoctor.model.bean.service.LabelInfo;
import com.lannorex.android.healthdoctor.model.bean.sick.SickDisease;
import com.lannorex.android.healthdoctor.model.bean.sick.SickGroup;
import com.lannorex.android.healthdoctor.model.bean.sick.SickInfo;
import com.lannorex.android.healthdoctor.view.custom.KeyboardConstraintLayout;
import com.lannorex.android.healthdoctor.view.option.ActOptionDisease;
import com.lannorex.android.healthdoctor.view.option.ActOptionGroup;
import com.lannorex.android.healthdoctor.view2.dialog.IsBindDialog;
import com.lannorex.android.healthdoctor.view2.sick.adapter.BindDiseaseAdapter;
import com.lannorex.android.healthdoctor.view2.sick.adapter.BindGroupAdapter;
import com.lannorex.android.healthdoctor.view2.sick.adapter.SickLabelAdapter;
import com.lannorex.android.healthdoctor.view2.wheel.CycleOptionDialog;

import e.h.a.a.json.JsonUtils;
import app.utils.ClickUtil;
import app.utils.DateUtil;
import app.util.toast.ToastUtil;
import app.health.mapping.HealthMapper;
import app.presenter.SickApi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ActSickBind extends ActBase {

    @BindView(R.id.scrollView)
    public NestedScrollView scrollView;
    @BindView(R.id.keyboardLayout)
    public KeyboardConstraintLayout keyboardLayout;
    /**
     * Bound by a literal id. Its height and bottom padding drive the keyboard scrolling in
     * keyboardListener.
     */
    @BindView(2131296849)
    public ConstraintLayout scrollChildLayout;
    @BindView(R.id.frameLayout)
    public FrameLayout frameLayout;
    @BindView(R.id.imvBack)
    public ImageView imvBack;
    @BindView(R.id.txvHeadRight)
    public TextView txvHeadRight;
    @BindView(R.id.txvTitle)
    public TextView txvTitle;
    @BindView(R.id.txvSickName)
    public TextView txvSickName;
    @BindView(R.id.txvIdCard)
    public TextView txvIdCard;
    @BindView(R.id.txvAddress)
    public TextView txvAddress;
    @BindView(R.id.txvContactNo)
    public TextView txvContactNo;
    @BindView(R.id.recyclerViewDisease)//疾病列表
    public RecyclerView recyclerViewDisease;
    @BindView(R.id.recyclerViewGroup)//分组列表
    public RecyclerView recyclerViewGroup;
    @BindView(R.id.cardViewChild)//儿童视图
    public CardView cardViewChild;
    /**
     * Holds the child cycle in days. It stays disabled except after the custom option is chosen,
     * and confirmBind parses its text with Integer.parseInt, so it must hold digits.
     */
    @BindView(R.id.edtCustomVisitCycle)//儿童随访周期
    public EditText edtCustomVisitCycle;
    @BindView(R.id.txvChildCycle)//儿童随访周期
    public TextView txvChildCycle;
    @BindView(R.id.cardViewLabel)//标签
    public CardView cardViewLabel;
    @BindView(R.id.recyclerViewLabel)//标签列表
    public RecyclerView recyclerViewLabel;


    /**
     * JSON of a LabelInfo, sent as sickLabelDto. It stays null until the label screen returns one
     * under request 103 or confirmBind builds one from labelAdapter, and is reused after that.
     */
    public String labelData; //标签

    public SickInfo sickInfo;
    /**
     * Set from SickInfo in initSickData. It selects the cycle-based submit path and makes
     * clearFirstLoad close the screen.
     */
    public boolean isChild;//是否是儿童
    public BindDiseaseAdapter diseaseAdapter;
    public BindGroupAdapter groupAdapter;
    public SickLabelAdapter labelAdapter;

    /**
     * Created in initPresenter, after the views are set up. clearFirstLoad and onDestroy check it
     * for null.
     */
    public SickApi sickBindPresenter;


    @OnClick(R.id.txvHeadRight)
    public void confirmBind(View v) {
        // Returns early unless ClickUtil.isValidClick accepts this click with a 1000 ms window.
        // The same guard opens every click handler in this screen.
        if (!ClickUtil.isValidClick(v, 1000L)) return;

        if (isChild) {
            //儿童的直接提交
            JSONObject jsonObject = new JSONObject();
            try {
                // The child payload carries sickId, the disease and group ids joined by the
                // adapters, and a sickLabelDto holding only the cycle parsed from the edit text.
                jsonObject.put("sickId", sickInfo.getId());
                jsonObject.put("diseases", diseaseAdapter.joinIds());
                jsonObject.put("groups", groupAdapter.joinIds());

                JSONObject labelObject = new JSONObject();
                labelObject.put("cycle", Integer.parseInt(edtCustomVisitCycle.getText().toString()));
                jsonObject.put("sickLabelDto", labelObject);

                sickBindPresenter.saveSickInfo(jsonObject.toString());

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {

            // With no label result yet, a LabelInfo is built from labelAdapter. An empty list
            // blocks the submit with a toast. Otherwise cycle and mentalCycle are sent as -1 and
            // the JSON is cached in labelData, so later presses reuse it instead of rebuilding it.
            if (labelData == null) {
                if (labelAdapter.getLabels().isEmpty()) {
                    ToastUtil.showToast(this, "请设置访视标签");
                    return;
                }

                LabelInfo info = new LabelInfo();
                info.setLabelList(labelAdapter.getLabels());
                info.setSickId(sickInfo.getId());
                info.setCycle(-1);
                info.setMentalCycle(-1);

                this.labelData = JsonUtils.toJson(info, false);
            }

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("sickId", sickInfo.getId());
                jsonObject.put("diseases", diseaseAdapter.joinIds());
                jsonObject.put("groups", groupAdapter.joinIds());
                // labelData is parsed back into an object, so sickLabelDto is sent as nested JSON
                // rather than as a quoted string.
                jsonObject.put("sickLabelDto", new JSONObject(labelData));

                sickBindPresenter.saveSickInfo(jsonObject.toString());

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    public final void initView() {
        txvTitle.setText("绑定成员");
        imvBack.setVisibility(View.VISIBLE);

        txvHeadRight.setVisibility(View.VISIBLE);
        txvHeadRight.setText("确认");

        // Stays locked until the custom cycle option is picked in mEdtChildCycle.
        edtCustomVisitCycle.setEnabled(false);

        // Lets keyboardListener pad and scroll the page when the soft keyboard opens.
        keyboardLayout.setKeyboardConstraintLayoutListener(keyboardListener);
    }

    @Override
    public void clearFirstLoad() {
        super.clearFirstLoad();

        // isChild was set in initSickData. Child records are refused with a toast, and the screen
        // closes before any bind dialog or label load.
        if (isChild) {
            ToastUtil.showToast(this, "您不是儿保健管师");
            onBackPressed();
            return;
        }

        // A bindStatus of 1 shows IsBindDialog, whose bind action also closes this screen.
        if (sickInfo.getBindStatus() == 1) {
            showBindDialog();
        }

        //加载标签
        if (sickBindPresenter != null) {
            // The result comes back through the EditLabelListener set in initPresenter, which
            // fills labelAdapter.
            sickBindPresenter.loadEditLabels(sickInfo.getId());
        }
    }

    @OnClick({R.id.imvBack})
    public void onReturnPage(View view) {

        if (!ClickUtil.isValidClick(view, 1000L)) return;

        onBackPressed();
    }


    @OnClick(R.id.txvEdtDisease)
    public void optionDisease(View view) {

        if (!ClickUtil.isValidClick(view, 1000L)) return;

        Bundle bundle = new Bundle();
        // The current disease names go out as diseaseJson. The selection returns under request
        // code 101 and replaces all disease items.
        bundle.putString("diseaseJson", diseaseAdapter.joinNames());

        startModuleForResult(ActOptionDisease.class, 101, bundle);
    }

    @OnClick(2131297087)
    public void optionGroup(View view) {

        if (!ClickUtil.isValidClick(view, 1000L)) return;

        Bundle bundle = new Bundle();
        // Opens group selection in multiple mode with the current group ids preselected. The
        // result returns under request code 102.
        bundle.putBoolean("isMultiple", true);
        bundle.putString("groupIds", groupAdapter.joinIds());

        startModuleForResult(ActOptionGroup.class, 102, bundle);
    }

    @OnClick(R.id.txvEdtLabel)
    public void mEditLabel(View v) {
        if (!ClickUtil.isValidClick(v, 1000L)) return;

        Bundle bundle = new Bundle();
        bundle.putString("sickId", sickInfo.getId());
        // The previous label JSON is passed only when present, so the label screen starts from the
        // last result. The new result returns under request code 103.
        if (!TextUtils.isEmpty(labelData)) {
            bundle.putString("data", labelData);
        }

        startModuleForResult(ActSickLabel.class, 103, bundle);

    }


    public final void initAdapters() {
        groupAdapter = new BindGroupAdapter();
        // A wrapping Flexbox row lets group items flow onto new lines from the start edge. The
        // disease list below uses the same setup.
        FlexboxLayoutManager oneLayoutManager = new FlexboxLayoutManager(this);
        oneLayoutManager.setFlexDirection(FlexDirection.ROW);
        oneLayoutManager.setFlexWrap(FlexWrap.WRAP);
        oneLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        recyclerViewGroup.setLayoutManager(oneLayoutManager);
        recyclerViewGroup.setAdapter(groupAdapter);

        diseaseAdapter = new BindDiseaseAdapter();
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        recyclerViewDisease.setLayoutManager(flexboxLayoutManager);
        recyclerViewDisease.setAdapter(diseaseAdapter);

        labelAdapter = new SickLabelAdapter();
        recyclerViewLabel.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off so the list moves with the outer NestedScrollView instead
        // of scrolling on its own.
        recyclerViewLabel.setNestedScrollingEnabled(false);
        recyclerViewLabel.setAdapter(labelAdapter);

    }

    public final void initSickData() {
        Bundle bundle = getLaunchBundle();
        // Without a launch bundle the fields keep their defaults and isChild stays false.
        if (bundle != null) {
            sickInfo = JsonUtils.fromJson(bundle.getString("sickJson", ""), SickInfo.class, false);
            isChild = sickInfo.getChild();
            txvSickName.setText(sickInfo.getSickName());
            txvAddress.setText(sickInfo.getAddress());
            txvContactNo.setText(sickInfo.getContactNo());
            txvIdCard.setText(sickInfo.getIdCardNo());
            // Needs initAdapters to have run first, because diseaseAdapter is created there.
            diseaseAdapter.setItems(sickInfo.getDiseaseConfigList());
        }

        // Exactly one of the label card and the child cycle card is visible, chosen by isChild.
        cardViewLabel.setVisibility(isChild ? View.GONE : View.VISIBLE);
        cardViewChild.setVisibility(isChild ? View.VISIBLE : View.GONE);

        if (isChild) {
            // Prefills the day count for the cycle text currently in txvChildCycle, measured from
            // the current time as formatted by DateUtil.formatNow(6).
            String curDateTime = DateUtil.formatNow(6);
            edtCustomVisitCycle.setText(String.valueOf(
                    HealthMapper.daysInPeriod(txvChildCycle.getText().toString(), curDateTime)));
        }
    }

    /**
     * 儿童随访周期
     *
     */
    @OnClick({2131297084, R.id.txvChildCycle})
    public void mEdtChildCycle(View v) {
        if (!ClickUtil.isValidClick(v, 1000L)) return;

        Bundle bundle = new Bundle();
        bundle.putString("curCycle",
                txvChildCycle.getText().toString());

        // The dialog receives the current cycle text in the bundle and a selection listener. The
        // last argument tells it whether the page is resumed.
        CycleOptionDialog.show(this, getSupportFragmentManager(), new CycleOptionDialog.OnCycleSelectedListener() {
            @Override // 周期选中
            public void onCycleSelected(String option) {
                txvChildCycle.setText(option);

                // Only the option 自定义 enables the edit text for manual entry. Any other option
                // disables it and writes that option's computed day count.
                boolean isCustomer = TextUtils.equals("自定义", option);
                edtCustomVisitCycle.setEnabled(isCustomer);

                if (isCustomer) {
                    edtCustomVisitCycle.setFocusable(true);
                    edtCustomVisitCycle.setFocusableInTouchMode(true);
                    edtCustomVisitCycle.requestFocus();
                    // Moves the cursor to the end of the existing number so that typing appends to
                    // it.
                    edtCustomVisitCycle.setSelection(edtCustomVisitCycle.getText().toString().length());

                    // The keyboard request runs 300 ms later, after the focus request above. A
                    // null InputMethodManager simply skips it.
                    edtCustomVisitCycle.postDelayed(new Runnable() { //300毫秒后显示软键盘
                        @Override
                        public void run() {
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (imm != null) {
                                imm.showSoftInput(edtCustomVisitCycle, InputMethodManager.SHOW_IMPLICIT);
                            }
                        }
                    }, 300);

                } else {

                    final String curDateTime = DateUtil.formatNow(6);
                    final int day = HealthMapper.daysInPeriod(option, curDateTime);
                    edtCustomVisitCycle.setText(String.valueOf(day));
                }
            }
        }, bundle, isPageResumed());
    }


    /**
     * Reacts to keyboard changes reported by keyboardLayout. A hidden keyboard changes nothing. A
     * visible keyboard with the edit text visible may add bottom padding and then scrolls to the
     * bottom. A visible keyboard with the edit text not visible resets the padding.
     */
    public KeyboardConstraintLayout.KeyboardListener keyboardListener = new KeyboardConstraintLayout.KeyboardListener() {
        @Override
        public void onKeyboardChanged(View rootView, boolean softKeyboardVisible, boolean editTextVisible, int sharedHeight, int screenHeight) {
            if (!softKeyboardVisible) {
                return;
            }
            if (editTextVisible) { //EditText可见

                if (edtCustomVisitCycle == null) return;
                final int[] ints = new int[2];
                edtCustomVisitCycle.getLocationOnScreen(ints); //获取控件的位置
                final int EditTextBottomY = ints[1] + edtCustomVisitCycle.getHeight(); //获取控件底部的纵坐标
                final int aboveHeight = screenHeight - EditTextBottomY; //获取控件到底部的高度
                // Example: screenHeight 2000 and an edit-text bottom at 1500 give aboveHeight 500.
                // With an 800 px keyboard, deviation is 300, so the field is covered by 300 px.
                int deviation = sharedHeight - aboveHeight;  // 键盘高度 - 底部高度 = 超出高度
                if (deviation > 0) {
                    //ScrollView剩余可滚动距离
                    int scrollHeight = scrollChildLayout.getHeight() - frameLayout.getHeight() - scrollView.getScrollY();
                    if (scrollHeight < deviation) {
                        deviation = deviation - scrollHeight + getResources().getDimensionPixelOffset(2131165684);
                        scrollChildLayout.setPadding(0, 0, 0, deviation);
                    }
                }
                // Delayed 200 ms, giving the padding change time to apply before the view scrolls
                // to the bottom of the content.
                scrollView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.smoothScrollTo(0, scrollChildLayout.getBottom());
                    }
                }, 200);
            } else {
                // Reached only while the keyboard is visible and the edit text is not. Hiding the
                // keyboard alone returns earlier and leaves any added padding in place.
                scrollChildLayout.setPadding(0, 0, 0, 0);
            }
        }
    };

    @Override // 返回事件
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results and results without an Intent are ignored, so the current selections
        // stay unchanged.
        if (resultCode != Activity.RESULT_OK) return;
        if (data == null) return;

        if (requestCode == 101) { //疾病数据
            // The data extra is parsed as a JSON array, and the new list replaces all disease
            // items.
            List<SickDisease> diseases = JsonUtils.fromJson(data.getStringExtra("data"), new TypeToken<List<SickDisease>>() {
            }.getType(), false);

            diseaseAdapter.setItems(diseases);

        } else if (requestCode == 102) {
            String groupList = data.getStringExtra("data");
            List<SickGroup> sickGroups = JsonUtils.fromJson(groupList, new TypeToken<List<SickGroup>>() {
            }.getType(), false);

            groupAdapter.setItems(sickGroups);
        } else if (requestCode == 103) {
            // The raw JSON is kept in labelData for confirmBind and for reopening the label
            // screen. Only its labelList is shown.
            labelData = data.getStringExtra("data");

            LabelInfo labelInfo = JsonUtils.fromJson(labelData, LabelInfo.class, false);

            labelAdapter.setLabels(labelInfo.getLabelList());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views must be bound before the init methods run, because those methods use the bound
        // fields.
        setContentView(2131492931);
        ButterKnife.bind(this);

        initView();
        initAdapters();
        initSickData();

        // Created last, so sickBindPresenter is null until here; clearFirstLoad checks for that.
        initPresenter();
    }

    public final void initPresenter() {
        sickBindPresenter = new SickApi(this);
        // A successful save shows the returned message and closes the screen.
        sickBindPresenter.setNoteListener(new SickApi.NoteListener() {
            @Override
            public void onSuccess(String message) {
                ToastUtil.showToast(ActSickBind.this, message);
                onBackPressed();
            }
        });

        sickBindPresenter.setEditLabelListener(new SickApi.EditLabelListener() {
            @Override
            public void onSuccess(List<EditLabel> labels) {
                List<EditLabel> newLabels = new ArrayList<>();
                for (EditLabel label : labels) {
                    // Labels of type helpmate_old_label are dropped before display. All other
                    // labels keep their order.
                    if ("helpmate_old_label".equals(label.getLabelType())) {
                        continue;
                    }
                    newLabels.add(label);
                }

                labelAdapter.setLabels(newLabels);
            }
        });
    }

    public final void showBindDialog() {
        // The dialog shows the linked user's name and mobile along with the sick name. Choosing to
        // bind closes this screen.
        Bundle bundle = new Bundle();
        bundle.putString("userName", sickInfo.getUserName());
        bundle.putString("sickName", sickInfo.getSickName());
        bundle.putString("userMobile", sickInfo.getUserMobile());

        IsBindDialog.show(ActSickBind.this, getSupportFragmentManager(),
                bundle, new IsBindDialog.BindCallback() {

                    @Override
                    public void onBind() {
                        onBackPressed();
                    }
                }, isPageResumed());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (sickBindPresenter != null) {
            // Clears the presenter's disposables. The null check covers a destroy that happens
            // before initPresenter ran.
            sickBindPresenter.clearDisposables();
        }
    }
}
