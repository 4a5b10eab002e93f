/*
 * Shows one patient's profile and lets the user change its diseases, groups, doctor or manager.
 * Each edit button starts a picker under its own request code: 101 diseases, 102 groups, 103
 * doctor and 104 manager. onActivityResult hands the picked JSON to the matching confirm method,
 * which builds a prompt and a JSON payload for ConfirmDialog and, on confirm, passes the dialog's
 * data to a SickApi call. The lifecycle order matters. onCreate reads the arguments and workType,
 * onViewCreated binds the views and labels the buttons, and onActivityCreated builds the adapters
 * and presenter that setData and the confirm callbacks use.
 */
package com.lannorex.android.healthdoctor.view2.sick.child;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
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
import com.lannorex.android.healthdoctor.base.FrgChildBase;
import com.lannorex.android.healthdoctor.model.bean.option.OptionManager;
import com.lannorex.android.healthdoctor.model.bean.sick.SickDisease;
import com.lannorex.android.healthdoctor.model.bean.sick.SickGroup;
import com.lannorex.android.healthdoctor.model.bean.sick.SickInfo;
import com.lannorex.android.healthdoctor.view.option.ActOptionDisease;
import com.lannorex.android.healthdoctor.view.option.ActOptionGroup;
import com.lannorex.android.healthdoctor.view.option.ActOptionManager;
import com.lannorex.android.healthdoctor.view.sick.ActSickAdvRecord;
import com.lannorex.android.healthdoctor.view2.dialog.ConfirmDialog;
import com.lannorex.android.healthdoctor.view2.manager.ActSickEvaluate;
import com.lannorex.android.healthdoctor.view2.reserve.ActCreateAppt;
import com.lannorex.android.healthdoctor.view2.sick.adapter.BindDiseaseAdapter;
import com.lannorex.android.healthdoctor.view2.sick.adapter.BindGroupAdapter;
import com.lannorex.android.healthdoctor.view2.web.ActWebView;

import app.utils.ExtraKeys;
import app.utils.ClickUtil;
import app.util.toast.ToastUtil;
import e.h.a.a.json.JsonUtils;
import app.im.listener.ChildPageListener;
import app.im.session.UserSession;
import app.api.ServerUrls;
import app.presenter.SickApi;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FrgSickFile2 extends FrgChildBase {
    @BindView(R.id.txvManagerName)
    public TextView txvManagerName;
    @BindView(R.id.txvDoctorName)
    public TextView txvDoctorName;
    @BindView(R.id.nestScrollView)
    public NestedScrollView nestScrollView;

    // item style
    @BindView(R.id.cardViewMsg)
    public CardView cardViewMsg;
    @BindView(R.id.cardViewCommon)
    public CardView cardViewCommon;
    @BindView(R.id.cardViewGroup)
    public CardView cardViewGroup;
    @BindView(R.id.cardViewDisease)
    public CardView cardViewDisease;
    @BindView(R.id.cardViewManager)
    public CardView cardViewManager;

    @BindView(R.id.txvMsg)
    public TextView txvMsg;
    @BindView(R.id.txv1)
    public TextView txv1;
    @BindView(R.id.txvMsg1)
    public TextView txvMsg1;
    @BindView(R.id.txvCommon1)
    public TextView txvCommon1;
    @BindView(R.id.txvEdtDoctor)
    public TextView txvEdtDoctor;
    @BindView(R.id.txvEdtManager)
    public TextView txvEdtManager;
    @BindView(R.id.txvEdtDisease)
    public TextView txvEdtDisease;
    @BindView(R.id.txvDoctor1)
    public TextView txvDoctor1;
    @BindView(R.id.txvEdtGroup)
    public TextView txvEdtGroup;
    @BindView(R.id.txvGroup1)
    public TextView txvGroup1;
    @BindView(R.id.txvManager1)
    public TextView txvManager1;
    @BindView(R.id.txvHealthAdvisory)
    public TextView txvHealthAdvisory;
    @BindView(R.id.txvHospSummary)
    public TextView txvHospSummary;
    @BindView(R.id.recyclerViewGroup)
    public RecyclerView recyclerViewGroup;
    @BindView(R.id.recyclerViewDisease)
    public RecyclerView recyclerViewDisease;

    @BindView(R.id.txvRetDoctor)
    public TextView txvRetDoctor;

    /**
     * Created in onActivityCreated, and onDestroyView clears its disposables. Every confirm
     * callback checks it for null before calling it.
     */
    public SickApi bindPresenter;
    public ChildPageListener parentListener;
    public BindGroupAdapter groupAdapter;
    public BindDiseaseAdapter diseaseAdapter;

    public String sickId;
    public String sickName;
    /**
     * Filled only by setData, so until then onCreateAppt sends a null "orgId".
     */
    public String orgId;

    /**
     * Read from UserSession in onCreate, and used only in onViewCreated to label the edit buttons.
     */
    public int workType; //2:签约医生  3:健管师

    // tab设置滚动监听
    public NestedScrollView.OnScrollChangeListener scrollListener = new NestedScrollView.OnScrollChangeListener() {
        @Override
        public void onScrollChange(NestedScrollView v, int sX, int sY, int oX, int oY) {
            if(parentListener != null) {
                // True only while the new offset sY is 0 or below: sY 0 reports the top, sY 80
                // does not.
                parentListener.onScrolledToTop(sY <= 0);
            }
        }
    };

    public FrgSickFile2() {
        // Required empty public constructor
    }

    /**
     * Each successful SickApi call shows the returned message and then calls the parent's
     * onDataChanged.
     */
    public final void initPresenter() {
        bindPresenter = new SickApi(getHostContext());
        bindPresenter.setContentListener(new SickApi.ContentListener() {
            @Override
            public void onSuccess(String msg) {
                ToastUtil.showToast(getHostContext(), msg);
                parentListener.onDataChanged();
            }
        });
        bindPresenter.setDeleteListener(new SickApi.DeleteListener() {
            @Override
            public void onSuccess(String msg) {
                ToastUtil.showToast(getHostContext(), msg);
                if (parentListener != null) {
                    parentListener.onDataChanged();
                }
            }
        });
        bindPresenter.setCommentListener(new SickApi.CommentListener() {
            @Override
            public void onSuccess(String msg) {
                ToastUtil.showToast(getHostContext(), msg);
                if (parentListener != null) {
                    parentListener.onDataChanged();
                }
            }
        });
        bindPresenter.setResultListener(new SickApi.ResultListener() {
            @Override
            public void onSuccess(String msg) {
                ToastUtil.showToast(getHostContext(), msg);
                if (parentListener != null) {
                    parentListener.onDataChanged();
                }
            }
        });
    }

    public final void initRecyclers() {
        // 分组
        groupAdapter = new BindGroupAdapter();
        // Each RecyclerView gets its own FlexboxLayoutManager because a LayoutManager can be
        // attached to only one RecyclerView at a time. ROW with WRAP and FLEX_START lays the items
        // left to right and wraps them onto new lines aligned to the start.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getHostContext());
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        recyclerViewGroup.setLayoutManager(flexboxLayoutManager);
        recyclerViewGroup.setAdapter(groupAdapter);
        // 基础疾病
        diseaseAdapter = new BindDiseaseAdapter();
        FlexboxLayoutManager flexboxLayoutManager2 = new FlexboxLayoutManager(getHostContext());
        flexboxLayoutManager2.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager2.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager2.setJustifyContent(JustifyContent.FLEX_START);
        recyclerViewDisease.setLayoutManager(flexboxLayoutManager2);
        recyclerViewDisease.setAdapter(diseaseAdapter);
    }

    /**
     * 对话框确认分组设置
     */
    public final void showGroupConfirm(String data) {
        // The picker returns a JSON array, and TypeToken carries the generic List<SickGroup> type
        // into the parse.
        List<SickGroup> list = JsonUtils.fromJson(data, new TypeToken<List<SickGroup>>() {
        }.getType(),false);
        // One builder collects the readable prompt, the other the comma-joined ids sent to the
        // server.
        StringBuilder contentBuilder = new StringBuilder();
        StringBuilder ids = new StringBuilder();
        // 拼接提示内容
        contentBuilder.append("您确定将");
        // The spaces around sickName keep it apart from the surrounding Chinese text.
        contentBuilder.append(" ");
        contentBuilder.append(sickName);
        contentBuilder.append(" ");
        contentBuilder.append("成员分组设定为");
        // With sickName X and groups A (id 5) and B (id 9), the message reads 您确定将 X
        // 成员分组设定为“A”“B”? and ids becomes 5,9. An empty list gives a message ending in 设定为? and an
        // empty id string.
        for (SickGroup bean : list) {
            contentBuilder.append("“");
            contentBuilder.append(bean.getGroupName());
            contentBuilder.append("”");
            if (ids.length() > 0) {
                ids.append(",");
            }
            ids.append(bean.getId());
        }
        contentBuilder.append("?");
        Bundle args = new Bundle();
        args.putString("title", "确认分组设置");
        args.putString("msg", contentBuilder.toString());
        // 传参: title, msg, data
        JSONObject jo = new JSONObject();
        try {
            // The payload carries the joined group ids and the patient id, for example groups
            // "5,9" plus sickId.
            jo.put("groups", ids.toString());
            jo.put("sickId", sickId);
            args.putString("data", jo.toString());
        } catch (JSONException e) {
            // If building the payload fails, "data" is never put and the dialog is still shown
            // without it.
            e.printStackTrace();
        }
        // The last argument tells ConfirmDialog whether this fragment is currently resumed.
        ConfirmDialog.show(getHostContext(), getChildFragmentManager(), args, new ConfirmDialog.ConfirmCallback() {
            @Override
            public void onConfirm(String title, String message, String data) {
                if (bindPresenter != null) {
                    // The data string handed back by the dialog goes to submitReply unchanged.
                    bindPresenter.submitReply(data);
                }
            }
        }, isResumed());
    }

    /**
     * 对话框确认移交健管师
     */
    public final void showManagerConfirm(String data) {
        // The manager picker returns one OptionManager object, not a list.
        OptionManager obj = JsonUtils.fromJson(data, OptionManager.class,false);
        Bundle args = new Bundle();
        args.putString("title", "确认移交");
        args.putString("msg", "您确定将" + sickName + " 将移交给健管师“" + obj.getUserName() + "”?");
        // 传参: title, msg, data
        JSONObject jo = new JSONObject();
        try {
            jo.put("userId", obj.getId());
            jo.put("userName", obj.getUserName());
            // "sickIds" holds only this patient's id.
            jo.put("sickIds", sickId);
            args.putString("data", jo.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ConfirmDialog.show(getHostContext(), getChildFragmentManager(), args, new ConfirmDialog.ConfirmCallback() {
            @Override
            public void onConfirm(String title, String message, String data) {
                if (bindPresenter != null) {
                    // On confirm, the dialog's data goes to submitArchive.
                    bindPresenter.submitArchive(data);
                }
            }
        }, isResumed());
    }

    @Override
    public void setData(Object object) {
        super.setData(object);
        // The object must be a SickInfo or the cast throws. The views from onViewCreated and the
        // adapters from onActivityCreated must already exist.
        SickInfo bean = (SickInfo) object;
        // orgId is kept for onCreateAppt, which forwards it to ActCreateAppt.
        orgId = bean.getOrgId();
        // 常规
        txvMsg.setText(bean.getNote());
        // 基础疾病
        diseaseAdapter.setItems(bean.getDiseaseConfigList());
        // 分组
        groupAdapter.setItems(bean.getGroupList());
        // 健管师
        txvManagerName.setText(bean.getUserName());
        // 签约医生
        txvDoctorName.setText(bean.getDoctorName());
    }

    /**
     * 展示健康咨询记录
     */
    @OnClick(R.id.txvHealthAdvisory)
    public void openAdvRecord(View view) {
        // 防连击
        if (!ClickUtil.isValidClick(view, 1000L)) {
            // Taps that ClickUtil rejects within the 1000L window open nothing.
            return;
        }
        Bundle args = new Bundle();
        args.putString("sickId", sickId);
        startModule(ActSickAdvRecord.class, args, false);
    }

    /**
     * 显示睡眠质量报告
     */
    @OnClick(R.id.txvSickSleep)
    public void onSickSleep(View view) {
        // 防连击
        if (!ClickUtil.isValidClick(view, 1000L)) {
            return;
        }
        Bundle args = new Bundle();
        StringBuilder builder = new StringBuilder();
        // The report address is the full URL from ServerUrls.getFullUrl(84) with the patient id
        // appended as a query. For example, sickId 42 gives that URL followed by ?sickId=42.
        builder.append(ServerUrls.getFullUrl(84));
        builder.append("?sickId=");
        builder.append(sickId);

        args.putString("url", builder.toString());
        args.putString("title", "睡眠质量报告");
        startModule(ActWebView.class, args, false);
    }

    /**
     * 打开评估页面
     */
    @OnClick(R.id.txvHospSummary)
    public void onSickEvaluate(View view) {
        // 防连击
        if (!ClickUtil.isValidClick(view, 1000L)) {
            return;
        }
        Bundle args = new Bundle();
        args.putString("sickId", sickId);
        startModule(ActSickEvaluate.class, args, false);
    }

    /**
     * 创建预约单
     */
    @OnClick(R.id.txvRetDoctor)
    public void onCreateAppt(View view) {
        // 防连击
        if (!ClickUtil.isValidClick(view, 1000L)) {
            return;
        }
        Bundle args = new Bundle();
        args.putString("sickId", sickId);
        args.putString("orgId", orgId);
        startModule(ActCreateAppt.class, args, false);
    }

    @OnClick(R.id.txvEdtDisease)
    public void mSetDisease(View view) {
        // 防连击
        if (!ClickUtil.isValidClick(view, 1000L)) {
            return;
        }
        Intent intent = new Intent();
        Bundle args = new Bundle();
        // 传参: isMultiple, diseaseJson
        args.putBoolean("isMultiple", true);
        // The picker's answer comes back under request code 101 and is confirmed by
        // showDiseaseConfirm.
        args.putString("diseaseJson", diseaseAdapter.joinNames());
        // The arguments Bundle is nested in the Intent under the key from ExtraKeys.get(0), not
        // spread out as separate extras.
        intent.putExtra(ExtraKeys.get(0), args);
        // 打开新页面
        intent.setClass(getHostContext(), ActOptionDisease.class);
        // startActivityForResult on the fragment routes the result back to this fragment's
        // onActivityResult.
        startActivityForResult(intent, 101);
    }

    /**
     * 设定签约医生
     */
    @OnClick(R.id.txvEdtDoctor)
    public void mSetDoctor(View view) {
        // 防连击
        if (!ClickUtil.isValidClick(view, 1000L)) {
            return;
        }
        Intent intent = new Intent();
        Bundle args = new Bundle();
        // 传参: isMultiple, workType
        args.putBoolean("isMultiple", false);
        // The workType passed here is always 2, whatever the user's own workType is. The answer
        // returns under 103 to showDoctorConfirm.
        args.putInt("workType", 2);
        intent.putExtra(ExtraKeys.get(0), args);
        // 打开新页面
        intent.setClass(getHostContext(), ActOptionManager.class);
        startActivityForResult(intent, 103);
    }

    /**
     * 选择分组
     */
    @OnClick(R.id.txvEdtGroup)
    public void mSetGroup(View view) {
        Intent intent = new Intent();
        Bundle args = new Bundle();
        // 传参: isMultiple, groupIds
        args.putBoolean("isMultiple", true);
        // The currently shown group ids go along, and the answer returns under 102 to
        // showGroupConfirm.
        args.putString("groupIds", groupAdapter.joinIds());
        intent.putExtra(ExtraKeys.get(0), args);
        // 打开新页面
        intent.setClass(getHostContext(), ActOptionGroup.class);
        startActivityForResult(intent, 102);
    }

    /**
     * 打开选择健管师界面
     */
    @OnClick(R.id.txvEdtManager)
    public void mSetManager(View view) {
        // 防连击
        if (!ClickUtil.isValidClick(view, 1000L)) {
            return;
        }
        Intent intent = new Intent();
        Bundle args = new Bundle();
        // 传参: isMultiple, workType
        args.putBoolean("isMultiple", false);
        // The workType passed here is always 3, independent of the user's workType. The answer
        // returns under 104 to showManagerConfirm.
        args.putInt("workType", 3);
        intent.putExtra(ExtraKeys.get(0), args);
        // 打开新页面
        intent.setClass(getHostContext(), ActOptionManager.class);
        startActivityForResult(intent, 104);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle saved) {
        super.onActivityCreated(saved);
        // The adapters come before the presenter, and both must exist before setData or any
        // confirm callback runs.
        initRecyclers();
        initPresenter();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an Intent is ignored before the result code is checked.
        if (data == null) {
            return;
        }
        String json;
        if (resultCode == Activity.RESULT_OK) {
            // Only RESULT_OK results are routed, by request code. Codes other than 101 to 104 fall
            // through and are ignored.
            switch (requestCode) {
                case 102:
                    json = data.getStringExtra("data");
                    showGroupConfirm(json);
                    break;

                case 103:
                    json = data.getStringExtra("data");
                    showDoctorConfirm(json);
                    break;

                case 104:
                    json = data.getStringExtra("data");
                    showManagerConfirm(json);
                    break;

                case 101:
                    json = data.getStringExtra("data");
                    showDiseaseConfirm(json);
                    break;
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle saved) {
        super.onCreate(saved);
        Bundle args = getArguments();
        if (args != null) {
            sickId = args.getString("sickId", "");
            // Both fields default to "" when missing from the arguments and stay null when there
            // are no arguments at all. A null sickName then appears as "null" in the confirm
            // prompts.
            sickName = args.getString("sickName", "");
        }
        // 用户的工作类型
        workType = UserSession.getUserInfo(getHostContext()).getWorkType();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saved) {
        return inflater.inflate(R.layout.frg_sick_file2, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (bindPresenter != null) {
            // Subscriptions are cleared with the view, while the field keeps pointing at this
            // presenter until initPresenter replaces it.
            bindPresenter.clearDisposables();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle saved) {
        super.onViewCreated(view, saved);
        // Binding has to come before the nestScrollView and button calls below, which otherwise
        // hit null fields.
        ButterKnife.bind(this, view);
        // 设置scrollview滚动监听
        nestScrollView.setOnScrollChangeListener(scrollListener);
        // Nested scrolling stays off until onVisibilityChanged first turns it on.
        nestScrollView.setNestedScrollingEnabled(false);
        // For workType 3, the manager button shows "移交" and the doctor button "编辑". For 2, the
        // manager button is hidden and the doctor button reads "移交". Any other value hides the
        // manager button and shows "编辑".
        txvEdtManager.setVisibility(workType == 3 ? View.VISIBLE : View.GONE);
        txvEdtManager.setText(workType == 3 ? "移交" : "");
        txvEdtDoctor.setText(workType == 2 ? "移交" : "编辑");
    }

    @Override
    public void onContextAttached(Context context) {
        super.onContextAttached(context);
        if (context instanceof ChildPageListener) {
            parentListener = (ChildPageListener) context;
        } else {
            // This fails at attach time when the host is not a ChildPageListener, because the
            // listeners above call onScrolledToTop and onDataChanged on it.
            throw new RuntimeException(context.toString() + " must implement frgParentListener");
        }
    }

    /**
     * 对话框确认医生设置
     */
    public final void showDoctorConfirm(String data) {
        // As with the manager picker, one OptionManager object comes back.
        OptionManager obj = JsonUtils.fromJson(data, OptionManager.class,false);
        Bundle args = new Bundle();
        args.putString("title", "确认医生设置");
        args.putString("msg", "您确定将" + sickName + "的健管医生设置为“" + obj.getUserName() + "”?");
        // 传参: title, msg, data
        JSONObject jo = new JSONObject();
        try {
            jo.put("userId", obj.getId());
            jo.put("userName", obj.getUserName());
            // "sickIds" again carries only this patient's id.
            jo.put("sickIds", sickId);
            args.putString("data", jo.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ConfirmDialog.show(getHostContext(), getChildFragmentManager(), args, new ConfirmDialog.ConfirmCallback() {
            @Override
            public void onConfirm(String title, String message, String data) {
                if (bindPresenter != null) {
                    // The dialog's data string is handed to loadNotes unchanged.
                    bindPresenter.loadNotes(data);
                }
            }
        }, isResumed());
    }

    /**
     * 对话框确认基础疾病设置
     */
    public final void showDiseaseConfirm(String data) {
        // The disease picker returns a JSON array, read as List<SickDisease>.
        List<SickDisease> list = JsonUtils.fromJson(data, new TypeToken<List<SickDisease>>() {
        }.getType(),false);
        StringBuilder contentBuilder = new StringBuilder();
        StringBuilder ids = new StringBuilder();
        // 拼接提示内容
        contentBuilder.append("您确定将");
        contentBuilder.append(" ");
        contentBuilder.append(sickName);
        contentBuilder.append(" ");
        contentBuilder.append("基础疾病设定为");
        // Same assembly as the group prompt: diseases A (id 3) and B (id 7) give “A”“B” in the
        // message and ids 3,7.
        for (SickDisease bean : list) {
            contentBuilder.append("“");
            contentBuilder.append(bean.getDiseaseName());
            contentBuilder.append("”");
            if (ids.length() > 0) {
                ids.append(",");
            }
            ids.append(bean.getId());
        }
        contentBuilder.append("?");
        Bundle args = new Bundle();
        args.putString("title", "确认基础疾病设置");
        args.putString("msg", contentBuilder.toString());
        // 传参: title, msg, data
        JSONObject jo = new JSONObject();
        try {
            // The payload keys are "diseases", holding the joined ids, and "sickId".
            jo.put("diseases", ids.toString());
            jo.put("sickId", sickId);
            args.putString("data", jo.toString());
        } catch (JSONException e) {
            // On JSONException the Bundle lacks "data", but the dialog still appears.
            e.printStackTrace();
        }
        ConfirmDialog.show(getHostContext(), getChildFragmentManager(), args, new ConfirmDialog.ConfirmCallback() {
            @Override
            public void onConfirm(String title, String message, String data) {
                if (bindPresenter != null) {
                    // Confirmation sends the dialog's data to submitComment.
                    bindPresenter.submitComment(data);
                }
            }
        }, isResumed());
    }

    @Override
    public void onVisibilityChanged(boolean isVisibleToUser) {
        super.onVisibilityChanged(isVisibleToUser);
        // This enables nested scrolling whatever isVisibleToUser is, and it is never disabled
        // again after onViewCreated.
        nestScrollView.setNestedScrollingEnabled(true);
    }
}
