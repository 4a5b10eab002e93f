/*
 * Shows one patient's file (note, underlying diseases, groups, manager and doctor) and lets the
 * user change the last four through a picker screen, a confirm dialog and a SickApi call. Each
 * edit button starts a picker with a request code from 101 to 104. onActivityResult routes the
 * returned JSON to a confirm method, which builds the dialog text and a JSON payload; on
 * confirmation the presenter submits that payload. Success on any of the four presenter listeners
 * shows a toast and calls the host's onDataChanged. The displayed values come from SickInfoHolder
 * events on the EventBus, and the adapters and presenter are built in onActivityCreated, after the
 * views are bound in onViewCreated.
 */
package com.lannorex.android.healthdoctor.view.sick.child;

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
import com.lannorex.android.healthdoctor.base.FrgSmartRefresh;
import com.lannorex.android.healthdoctor.model.bean.option.OptionManager;
import com.lannorex.android.healthdoctor.model.bean.sick.SickDisease;
import com.lannorex.android.healthdoctor.model.bean.sick.SickGroup;
import com.lannorex.android.healthdoctor.model.bean.sick.SickInfo;
import com.lannorex.android.healthdoctor.view.option.ActOptionDisease;
import com.lannorex.android.healthdoctor.view.option.ActOptionGroup;
import com.lannorex.android.healthdoctor.view.option.ActOptionManager;
import com.lannorex.android.healthdoctor.view.sick.ActSickAdvRecord;
import com.lannorex.android.healthdoctor.view2.dialog.ConfirmDialog;
import com.lannorex.android.healthdoctor.view2.sick.adapter.BindDiseaseAdapter;
import com.lannorex.android.healthdoctor.view2.sick.adapter.BindGroupAdapter;

import app.utils.ExtraKeys;
import e.h.a.a.json.JsonUtils;
import app.util.toast.ToastUtil;
import app.health.holder.SickInfoHolder;
import app.presenter.SickApi;
import app.im.session.UserSession;
import app.im.listener.ChildPageListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Patient-file tab of a patient screen. It shows the note, underlying diseases, groups, manager
 * and doctor, and lets the user change each through a picker activity, a confirm dialog and a
 * SickApi call. The host must implement ChildPageListener.
 */
public class FrgSickFile extends FrgSmartRefresh {

    /**
     * Patient id and name from the fragment arguments. Each becomes "" when its key is absent but
     * stays null when no arguments were set at all. sickId goes into every payload and into the
     * record screen; sickName goes into every dialog message.
     */
    public String sickId;
    public String sickName;
    /**
     * The signed-in user's work type. Value 3 shows the handover button and makes request 103 set
     * a doctor instead of handing over; value 2 changes the role word in the handover message.
     */
    public int workType;
    /**
     * Built in initPresenter. The dialog callbacks check it for null before submitting.
     */
    public SickApi presenter;

    /**
     * Created in setupAdapters and filled by mGetSickInfo. Their joinIds and joinNames output
     * seeds the pickers.
     */
    public BindGroupAdapter groupAdapter;
    public BindDiseaseAdapter diseaseAdapter;
    /**
     * Host activity, set in bindListener. It is told through onDataChanged after each successful
     * submit.
     */
    public ChildPageListener actListener;

    @BindView(R.id.txvMsg)
    public TextView txvMsg;
    @BindView(R.id.cardView_msg)
    public CardView cardViewMsg;
    @BindView(R.id.txvEdtDisease)
    public TextView txvEdtDisease;
    @BindView(R.id.recyclerViewDisease)
    public RecyclerView recyclerViewDisease;
    @BindView(R.id.cardViewDisease)
    public CardView cardViewDisease;
    @BindView(R.id.txvGroup1)
    public TextView txvGroup1;
    @BindView(R.id.txvEdtGroup)
    public TextView txvEdtGroup;
    @BindView(R.id.recyclerViewGroup)
    public RecyclerView recyclerViewGroup;
    @BindView(R.id.cardViewGroup)
    public CardView cardViewGroup;
    @BindView(R.id.txvManager1)
    public TextView txvManager1;
    @BindView(R.id.txvManagerName)
    public TextView txvManagerName;
    @BindView(R.id.txvEdtManager)
    public TextView txvEdtManager;
    @BindView(R.id.txvDoctor1)
    public TextView txvDoctor1;
    @BindView(R.id.txvDoctorName)
    public TextView txvDoctorName;
    @BindView(R.id.txvEdtDoctor)
    public TextView txvEdtDoctor;
    @BindView(R.id.cardViewManager)
    public CardView cardViewManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.f_sick_information, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle data = getArguments();
        if (data != null) {
            sickId = data.getString("sickId", "");
            sickName = data.getString("sickName", "");
        }
        // Read once at creation, so a later change in the session is not picked up while the
        // fragment lives.
        workType = UserSession.getUserInfo(getHostContext()).getWorkType();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before anything touches the view fields, including the visibility call
        // below and setupAdapters in onActivityCreated.
        ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView, so each new view registers exactly once;
        // EventBus rejects registering a subscriber that is already registered.
        EventBus.getDefault().register(this);
        // Only users with workType 3 get the handover button. For everyone else it takes no layout
        // space.
        txvEdtManager.setVisibility(workType == 3 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so the RecyclerViews already exist. setupAdapters must come
        // before any event reaches setItems.
        setupAdapters();
        initPresenter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops events from reaching view fields once the view is gone, since the fragment itself
        // can outlive its view.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void bindListener(Context context) {
        super.bindListener(context);
        // Fails at attach time when the host cannot receive onDataChanged, rather than skipping
        // those notifications later.
        if (context instanceof ChildPageListener) {
            actListener = (ChildPageListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement ChildPageListener");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A missing intent, or any result other than RESULT_OK, is ignored. Every branch reads the
        // picked items as a JSON string under "data".
        if (data == null) return;
        if (resultCode == Activity.RESULT_OK) {
            // Codes match the pickers started below: 101 diseases, 102 groups, 103 the workType 2
            // picker, 104 the workType 3 picker. Any other code falls through the switch and does
            // nothing.
            switch (requestCode) {
                case 101:
                    confirmDisease(data.getStringExtra("data"));
                    break;
                case 102:
                    confirmGroups(data.getStringExtra("data"));
                    break;
                case 103:
                    // A workType 3 user who picks a doctor sets the patient's doctor; any other
                    // user's pick from the same picker is treated as a handover.
                    if (workType == 3) {
                        confirmDoctor(data.getStringExtra("data"));
                    } else {
                        confirmManager(data.getStringExtra("data"));
                    }
                    break;
                case 104:
                    confirmManager(data.getStringExtra("data"));
                    break;
            }
        }
    }

    /** 初始化列表适配器 */
    public final void setupAdapters(){
        // Groups and diseases show as chips that flow left to right, wrap onto new rows and stay
        // left-aligned.
        groupAdapter = new BindGroupAdapter();
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getHostContext());
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        recyclerViewGroup.setLayoutManager(layoutManager);
        recyclerViewGroup.setAdapter(groupAdapter);

        diseaseAdapter = new BindDiseaseAdapter();
        // A second LayoutManager is needed because a LayoutManager can be attached to only one
        // RecyclerView at a time.
        FlexboxLayoutManager layoutManager1 = new FlexboxLayoutManager(getHostContext());
        layoutManager1.setFlexDirection(FlexDirection.ROW);
        layoutManager1.setFlexWrap(FlexWrap.WRAP);
        layoutManager1.setJustifyContent(JustifyContent.FLEX_START);
        recyclerViewDisease.setLayoutManager(layoutManager1);
        recyclerViewDisease.setAdapter(diseaseAdapter);
    }

    /** 初始化请求对象，设置监听器 */
    public final void initPresenter(){
        presenter = new SickApi(getHostContext());
        // All four listeners do the same thing: toast the server message and tell the host the
        // patient data changed. Which submit call triggers which listener is decided inside
        // SickApi.
        presenter.setCommentListener(new SickApi.CommentListener() {
            @Override
            public void onSuccess(String msg) {
                ToastUtil.showToast(getHostContext(), msg);
                if (actListener != null) actListener.onDataChanged();
            }
        });
        presenter.setDeleteListener(new SickApi.DeleteListener() {
            @Override
            public void onSuccess(String msg) {
                ToastUtil.showToast(getHostContext(), msg);
                if (actListener != null) actListener.onDataChanged();
            }
        });
        presenter.setContentListener(new SickApi.ContentListener() {
            @Override
            public void onSuccess(String msg) {
                ToastUtil.showToast(getHostContext(), msg);
                if (actListener != null) actListener.onDataChanged();
            }
        });
        presenter.setResultListener(new SickApi.ResultListener() {
            @Override
            public void onSuccess(String msg) {
                ToastUtil.showToast(getHostContext(), msg);
                if (actListener != null) actListener.onDataChanged();
            }
        });
    }

    /** 出现一个弹框让用户确认设置基础疾病 */
    public final void confirmDisease(String json) {
        // The picker result is parsed as a list of diseases. The loop puts each name into the
        // message and each id into a comma-separated list.
        List<SickDisease> diseases = (List<SickDisease>) JsonUtils.fromJson(json, new TypeToken<List<SickDisease>>() {
        }.getType(), false);
        StringBuilder msg = new StringBuilder();
        StringBuilder ids = new StringBuilder();
        msg.append("您确定将");
        msg.append(" ").append(sickName).append(" ");
        msg.append("基础疾病设定为");
        for(SickDisease item: diseases) {
            msg.append("“").append(item.getDiseaseName()).append("”");
            // A comma goes before every id except the first. Example: ids 5 and 9 give "5,9", and
            // the message lists both names, each in quotes. An empty list gives an empty id string
            // and a message with no names.
            if(ids.length() > 0) ids.append(",");
            ids.append(item.getId());
        }
        msg.append("?");
        Bundle param = new Bundle();
        param.putString("title", "确认基础疾病设置");
        param.putString("msg", msg.toString());

        // The payload, e.g. {"diseases":"5,9","sickId":...}, travels in the dialog bundle under
        // "data". If building the JSON fails, the bundle simply has no "data" entry.
        JSONObject data = new JSONObject();
        try {
            data.put("diseases", ids.toString());
            data.put("sickId", sickId);
            param.putString("data", data.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The param string that the dialog passes to onConfirm goes unchanged to submitComment.
        // The fragment's resumed state is passed in as the last argument.
        ConfirmDialog.show(getHostContext(), getChildFragmentManager(), param, new ConfirmDialog.ConfirmCallback() {
            @Override
            public void onConfirm(String key, String comment, String param) {
                if (presenter != null) presenter.submitComment(param);
            }
        }, isResumed());
    }

    /** 出现一个弹框让用户确认设置分组 */
    public final void confirmGroups(String json) {
        // Same flow as confirmDisease, but for groups: the ids are joined under "groups" and sent
        // through submitReply on confirmation.
        List<SickGroup> groups = (List<SickGroup>) JsonUtils.fromJson(json, new TypeToken<List<SickGroup>>() {
        }.getType(), false);
        StringBuilder msg = new StringBuilder();
        StringBuilder ids = new StringBuilder();
        msg.append("您确定将");
        msg.append(" ").append(sickName).append(" ");
        msg.append("成员分组设定为");
        for (SickGroup item : groups) {
            msg.append("“").append(item.getGroupName()).append("”");
            if (ids.length() > 0) ids.append(",");
            ids.append(item.getId());
        }
        msg.append("?");
        Bundle param = new Bundle();
        param.putString("title", "确认分组设置");
        param.putString("msg", msg.toString());

        JSONObject data = new JSONObject();
        try {
            data.put("groups", ids.toString());
            data.put("sickId", sickId);
            param.putString("data", data.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ConfirmDialog.show(getHostContext(), getChildFragmentManager(), param, new ConfirmDialog.ConfirmCallback() {
            @Override
            public void onConfirm(String key, String comment, String param) {
                if (presenter != null) presenter.submitReply(param);
            }
        }, isResumed());
    }

    /** 出现一个弹框让用户确认移交 */
    public final void confirmManager(String json) {
        // Expects a single picked user, not a list. Its id and name go into both the message and
        // the payload.
        OptionManager manager = JsonUtils.fromJson(json, OptionManager.class, false);
        Bundle param = new Bundle();
        param.putString("title", "确认移交");
        StringBuilder msg = new StringBuilder();
        msg.append("您确定将");
        msg.append(sickName).append(" ");
        // The role word in the message follows the viewer's workType: 2 gives one label and any
        // other value gives the other.
        msg.append("将移交给").append(
                workType == 2 ?
                        "医生":
                        "健管师");
        msg.append("“").append(manager.getUserName()).append("”?");
        param.putString("msg", msg.toString());
        JSONObject data = new JSONObject();
        try {
            // Payload keys are userId, userName and sickIds. sickIds holds only this patient's id,
            // and confirmation sends the payload through submitArchive.
            data.put("userId", manager.getId());
            data.put("userName", manager.getUserName());
            data.put("sickIds", sickId);
            param.putString("data", data.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ConfirmDialog.show(getHostContext(), getChildFragmentManager(), param, new ConfirmDialog.ConfirmCallback() {
            @Override
            public void onConfirm(String key, String comment, String param) {
                if (presenter != null) presenter.submitArchive(param);
            }
        }, isResumed());
    }

    /** 出现一个弹框让用户确认设置健管医生 */
    public final void confirmDoctor(String json) {
        // Builds the same userId/userName/sickIds payload as confirmManager. Only the title, the
        // message and the call made on confirmation (loadNotes) differ.
        OptionManager manager = JsonUtils.fromJson(json, OptionManager.class, false);
        Bundle param = new Bundle();
        param.putString("title", "确认医生设置");
        StringBuilder msg = new StringBuilder();
        msg.append("您确定将");
        msg.append(sickName);
        msg.append("的健管医生设置为");
        msg.append("“").append(manager.getUserName()).append("”?");
        param.putString("msg", msg.toString());
        JSONObject data = new JSONObject();
        try {
            data.put("userId", manager.getId());
            data.put("userName", manager.getUserName());
            data.put("sickIds", sickId);
            param.putString("data", data.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ConfirmDialog.show(getHostContext(), getChildFragmentManager(), param, new ConfirmDialog.ConfirmCallback() {
            @Override
            public void onConfirm(String key, String comment, String param) {
                if (presenter != null) presenter.loadNotes(param);
            }
        }, isResumed());
    }

    /** 接收患者信息事件 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mGetSickInfo(SickInfoHolder event){
        // Runs on the main thread, so views are set directly. The disease and group lists are
        // handed to the adapters' setItems.
        SickInfo item = event.getSickInfo();
        txvMsg.setText(item.getNote());
        diseaseAdapter.setItems(item.getDiseaseConfigList());
        groupAdapter.setItems(item.getGroupList());
        txvManagerName.setText(item.getUserName());
        txvDoctorName.setText(item.getDoctorName());
    }

    /** 打开建档记录界面 */
    @OnClick(R.id.txvRiskList)
    public void openAdvRecord(View view){
        Bundle param = new Bundle();
        param.putString("sickId", sickId);
        // startModule comes from the base fragment. The record screen receives only the patient
        // id.
        startModule(ActSickAdvRecord.class, param, false);
    }

    /** 分配基础疾病 */
    @OnClick(R.id.txvEdtDisease)
    public void mSetDisease(View view) {
        Intent intent = new Intent();
        Bundle param = new Bundle();
        // The disease picker allows several choices. The adapter's current names go under
        // "diseaseJson", and the whole bundle travels inside the intent under ExtraKeys.get(0).
        param.putBoolean("isMultiple", true);
        param.putString("diseaseJson", diseaseAdapter.joinNames());
        intent.putExtra(ExtraKeys.get(0), param);
        intent.setClass(getHostContext(), ActOptionDisease.class);
        startActivityForResult(intent, 101);
    }

    /** 分配分组 */
    @OnClick(R.id.txvEdtGroup)
    public void mSetGroup(View view) {
        Intent intent = new Intent();
        Bundle param = new Bundle();
        param.putBoolean("isMultiple", true);
        // The current group ids, comma-joined by the adapter, go to the multi-select group picker.
        param.putString("groupIds", groupAdapter.joinIds());
        intent.putExtra(ExtraKeys.get(0), param);
        intent.setClass(getHostContext(), ActOptionGroup.class);
        startActivityForResult(intent, 102);
    }

    /** 选择移交对象 */
    @OnClick(R.id.txvEdtManager)
    public void mSetManager(View view) {
        // The manager and doctor pickers both open ActOptionManager; only the workType extra and
        // the request code tell them apart.
        Intent intent = new Intent();
        Bundle param = new Bundle();
        param.putBoolean("isMultiple", false);
        // Single-select picker of workType 3. Its result returns as request 104 and is always
        // handled as a handover.
        param.putInt("workType", 3);
        intent.putExtra(ExtraKeys.get(0), param);
        intent.setClass(getHostContext(), ActOptionManager.class);
        startActivityForResult(intent, 104);
    }

    /** 选择医生 */
    @OnClick(R.id.txvEdtDoctor)
    public void mSetDoctor(View view) {
        Intent intent = new Intent();
        Bundle param = new Bundle();
        param.putBoolean("isMultiple", false);
        // workType 2 picker. Its result returns as request 103, whose handling depends on
        // workType.
        param.putInt("workType", 2);
        intent.putExtra(ExtraKeys.get(0), param);
        intent.setClass(getHostContext(), ActOptionManager.class);
        startActivityForResult(intent, 103);
    }
}
