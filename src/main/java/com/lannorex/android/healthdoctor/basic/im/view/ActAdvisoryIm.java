/*
 * Runs a one-to-one consultation chat screen between the signed-in doctor and one patient, built
 * on the RongCloud IM message types. In onCreate the views are set up, the launch Bundle is read,
 * the adapter is attached and an ImMessageSender is created; history then arrives in pages of 10
 * through onHistoryLoaded and is prepended, while live messages arrive through EventBus and are
 * appended. Outgoing text, voice and image messages are shown at once as local items and then
 * handed to the sender. A ConsultPresenter ends the consultation by sending a JSON summary and
 * closing the screen.
 */
package com.lannorex.android.healthdoctor.basic.im.view;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.base.ActBase;
import com.lannorex.android.healthdoctor.model.bean.login.UserInfo;
import com.lannorex.android.healthdoctor.view.custom.KeyboardConstraintLayout;
import com.lannorex.android.healthdoctor.view.dialog.BigImgDialog;
import com.lannorex.android.healthdoctor.view.dialog.OptionDialog;
import com.lannorex.android.healthdoctor.view.doctor.ActAssistTransfer;
import com.lannorex.android.healthdoctor.view.sick.ActHealthFile;
import com.lannorex.android.healthdoctor.view2.dialog.ConfirmDialog;
import com.lannorex.android.healthdoctor.view2.reserve.ActCreateAppt;

import app.utils.ClickUtil;
import app.utils.DateUtil;
import app.util.toast.ToastUtil;
import app.im.session.GlideImageEngine;
import app.im.session.UserSession;
import app.im.service.ImMessageSender;
import app.chat.model.MessageValue;
import app.chat.model.NamedString;
import app.chat.model.StringValue;
import app.chat.message.MessageItem;
import app.presenter.ConsultPresenter;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.HQVoiceMessage;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Holds the state shared by the callbacks: the ids and names read once from the launch Bundle, the
 * doctor's id and name from UserSession, the adapter and the chat sender. menuOptions is built on
 * first use, and createTime is the cutoff below which toChatItem drops messages.
 */
public class ActAdvisoryIm extends ActBase implements EasyPermissions.PermissionCallbacks {
    // icon控件
    @BindView(R.id.imv_back)
    public ImageView imvBack;
    // 签约病人姓名控件
    @BindView(R.id.txv_title)
    public TextView txvTitle;
    // 病例控件
    @BindView(R.id.txv_disease)
    public TextView txvDisease;
    // chat record
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    // 更多功能区域
    @BindView(R.id.group_chat_more)
    public Group groupChatMore;
    // 输入文字区域
    @BindView(R.id.edt_chat)
    public EditText edtChat;
    // more选项
    public List<String> menuOptions;

    // root view
    @BindView(R.id.root_view)
    public KeyboardConstraintLayout rootView;

    // refresh layout
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;
    // adapter
    public AdvImAdapter adapter;

    // orgId
    public String orgId;
    // sick's id
    public String targetId;
    // sick's name
    public String targetName;
    // 早于此时间的im消息不显示
    public long createTime;
    // doctor's id
    public String userId;
    // doctor's name
    public String userName;
    // 所属科室
    public String deptId;
    //咨询ID
    public String endId;
    //就诊人id
    public String memberId;
    // im会话服务
    public ImMessageSender chatSession;
    // 结束咨询服务
    public ConsultPresenter endDialog;

    // =============================================== life cycle ===============================================
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order below matters: initAdapter must run before initChatSession because the history
        // callback writes into adapter, and loadIntentData must run before initChatSession because
        // the sender is built with targetId.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_advisory_im);
        ButterKnife.bind(this);
        // 初始化界面和处理
        initView();
        // 数据初始化
        loadIntentData();
        // 初始化适配器
        initAdapter();
        // 初始化会话服务
        initChatSession();
    }

    @Override
    public void onDestroy() {
        // Unregistering here stops mGetMessage from being called after the screen and its adapter
        // are gone.
        super.onDestroy();
        // 取消事件
        EventBus.getDefault().unregister(this);
        if (adapter != null) {
            // The adapter is released only after it was created, so a failure in onCreate before
            // initAdapter does not cause a second error here.
            adapter.release();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 is the one used when ActAssistTransfer is opened from the menu, so only
        // a confirmed transfer with returned data reaches this branch.
        if (data != null && resultCode == RESULT_OK && requestCode == 100) {
            if (chatSession != null) {
                // The "data" extra returned by the transfer screen is forwarded through sendAdv
                // with type 2, and the chat screen is then closed.
                chatSession.sendAdv(2, data.getStringExtra("data"));
            }
            onBackPressed();
        }
    }

    @Override
    public void clearFirstLoad() {
        super.clearFirstLoad();
        // Loads the first page of 10 with -1 as the anchor id, whereas a pull-to-refresh passes
        // the id of the oldest item shown. chatSession is used without a null check, so this
        // relies on onCreate having run initChatSession first.
        chatSession.loadHistory(-1, 10);
    }

    @Override
    public void removeFromStack() {
        // Runs when the screen leaves the stack. It clears the conversation's unread count and
        // posts an empty StringValue, undoing the StringValue(targetId) posted in loadIntentData.
        super.removeFromStack();
        if (chatSession != null) {
            chatSession.clearUnread();
        }
        EventBus.getDefault().post(new StringValue(""));
        EventBus.getDefault().post(new NamedString(targetId, true));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied and re-runs the @AfterPermissionGranted(1001) method once every
        // permission is granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Once all are granted, the @AfterPermissionGranted openRecordAudioPermission opens the recorder.
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // The settings dialog appears only when the user chose "don't ask again"; an ordinary
        // denial just leaves the recorder closed.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    /**
     * 收到新消息
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void mGetMessage(MessageValue event) {
        // Runs on an EventBus background thread because of ThreadMode.ASYNC. The message goes
        // through toChatItem, which returns null for messages older than createTime or of an
        // unhandled type.
        Message message = event.getMessage();
        adapter.appendItem(toChatItem(event.getMessage()), true);
        // Each incoming message resets the unread count and sends a read receipt carrying that
        // message's sent time.
        chatSession.clearUnread();
        chatSession.sendReadReceipt(message.getSentTime());
    }

    // =============================================== 点击事件 ===============================================
    @OnClick(R.id.imv_back)
    public void returnPage(View v) {
        // ClickUtil rejects repeated taps within 1000 ms; every click handler below uses the same
        // guard.
        if (!ClickUtil.isValidClick(v, 1000)) return;
        onBackPressed();
    }

    @OnClick(R.id.txv_message)
    public void moreChat(View v) {
        if (!ClickUtil.isValidClick(v, 1000)) return;
        hideKeyboard();
        // Toggles the extra-functions panel. When it opens, the scroll waits 100 ms so the list
        // has shrunk before it moves to the newest message.
        if (groupChatMore.getVisibility() != View.VISIBLE) {
            groupChatMore.setVisibility(View.VISIBLE);
            v.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollToLastItem();
                }
            }, 100);
        } else {
            groupChatMore.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.imv_menu)
    public void advisoryMenu(View v) {
        if (!ClickUtil.isValidClick(v, 1000)) return;
        // The options are built only once, because memberId and orgId do not change after
        // loadIntentData. The first and last labels are always present, the second only with a
        // memberId and the third only with an orgId.
        if (menuOptions == null) {
            menuOptions = new ArrayList<>();
            menuOptions.add("\u5065\u5eb7\u6863\u6848");
            if(!TextUtils.isEmpty(memberId)){
                menuOptions.add("\u534f\u52a9\u8f6c\u8bca");
            }
            if (!TextUtils.isEmpty(orgId)) {
                menuOptions.add("\u534f\u52a9\u9884\u7ea6");
            }
            menuOptions.add("\u7ed3\u675f\u670d\u52a1");
        }

        OptionDialog.show(this, getSupportFragmentManager(), isResumed(),
                menuOptions, true, new OptionDialog.OptionSelectListener() {
                    @Override
                    public void onOptionSelected(OptionDialog dialog, String text) {
                        dialog.close(isResumed());
                        // The switch matches the selected text against the same literals used to
                        // build the list, so any change to a label must be made in both places.
                        switch (text) {
                            case "\u5065\u5eb7\u6863\u6848":
                                Bundle bundle = new Bundle();
                                // The health file is opened for the member when there is one,
                                // otherwise for the IM target.
                                if(TextUtils.isEmpty(memberId)) {
                                    bundle.putString("sickId", targetId);
                                } else {
                                    bundle.putString("sickId", memberId);
                                }
                                startModule(ActHealthFile.class, bundle, false);
                                break;
                            case "\u534f\u52a9\u8f6c\u8bca":
                                bundle = new Bundle();
                                bundle.putString("deptId", deptId);
                                bundle.putString("sickId", memberId);
                                bundle.putString("sickName", targetName);
                                // Opened for a result with request code 100, which
                                // onActivityResult handles by forwarding the returned data and
                                // closing the chat.
                                startModuleForResult(ActAssistTransfer.class, 100, bundle);
                                break;
                            case "\u534f\u52a9\u9884\u7ea6":
                                bundle = new Bundle();
                                if(TextUtils.isEmpty(memberId)) {
                                    bundle.putString("sickId", targetId);
                                } else {
                                    bundle.putString("sickId", memberId);
                                }
                                bundle.putString("orgId", orgId);
                                startModule(ActCreateAppt.class, bundle, false);
                                break;
                            case "\u7ed3\u675f\u670d\u52a1":
                                bundle = new Bundle();
                                bundle.putString("title", "");
                                // The confirmation text resource is chosen by whether a memberId
                                // is present, with targetName filled into it.
                                bundle.putString("msg", getString(TextUtils.isEmpty(memberId) ? R.string.text_before_end_advisory : R.string.text_before_end_advisory2, targetName));
                                ConfirmDialog.show(ActAdvisoryIm.this, getSupportFragmentManager(), bundle, new ConfirmDialog.ConfirmCallback() {
                                    @Override
                                    public void onConfirm(String tag, String v1, String v2) {
                                        if (endDialog != null) {
                                            // Submitting endId makes the presenter call
                                            // onTextSubmitted in initChatSession, which sends the
                                            // end message and closes the screen.
                                            endDialog.submitConsultText(endId);
                                        }
                                    }
                                }, isResumed());
                                break;
                        }
                    }
                }, v);
    }

    /**
     * 发送图片
     */
    @OnClick({R.id.imv_photo, R.id.txv_photo})
    public void photoAlbum(View v) {
        if (!ClickUtil.isValidClick(v, 1000)) return;
        // Single-image gallery pick without the camera tile, compressed at quality 80. The result
        // goes to photoResultCallback, which uses both the transformed path and the compressed
        // path.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .isCamera(false)
                .selectionMode(PictureConfig.SINGLE)
                .isAndroidQTransform(true)
                .isCompress(true)
                .compressQuality(80)
                .imageEngine(GlideImageEngine.getInstance())
                .forResult(photoResultCallback);
    }

    @OnClick({R.id.imv_camera, R.id.txv_camera})
    public void takePhoto(View v) {
        if (!ClickUtil.isValidClick(v, 1000)) return;
        // Same single-image, compressed flow as photoAlbum, but it opens the camera directly; both
        // handlers share photoResultCallback.
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .isCompress(true)
                .compressQuality(80)
                .isAndroidQTransform(true)
                .imageEngine(GlideImageEngine.getInstance())
                .forResult(photoResultCallback);
    }

    @OnClick({R.id.imv_hk, R.id.txv_hk})
    public void takeHk(View v) {
        if (!ClickUtil.isValidClick(v, 1000)) return;
    }

    @OnClick({R.id.imv_video, R.id.txv_video})
    public void videoCall(View v) {
        if (!ClickUtil.isValidClick(v, 1000)) return;
        // Video and voice calls open the same ActImCall screen with targetId and differ only in
        // the callType value (3 here, 2 in voiceCall).
        Bundle bundle = new Bundle();
        bundle.putString("targetId", targetId);
        bundle.putInt("callType", 3);
        startModule(ActImCall.class, bundle, false);
    }

    @OnClick({R.id.imv_phone, R.id.txv_phone})
    public void voiceCall(View v) {
        if (!ClickUtil.isValidClick(v, 1000)) return;
        Bundle bundle = new Bundle();
        bundle.putString("targetId", targetId);
        bundle.putInt("callType", 2);
        startModule(ActImCall.class, bundle, false);
    }

    @OnClick(R.id.txv_voice)
    public void sendVoice(View v) {
        if (!ClickUtil.isValidClick(v, 1000)) return;
        // The panel and keyboard are hidden first so the recording dialog is not covered, and then
        // the permission check decides whether the recorder opens now or after a grant.
        groupChatMore.setVisibility(View.GONE);
        hideKeyboard();
        openRecordAudioPermission();
    }


    // =============================================== 普通方法 ===============================================
    /**
     * 初始化数据
     */
    public final void loadIntentData() {
        // Every string defaults to "" when missing, so the later TextUtils.isEmpty checks on
        // memberId and orgId treat an absent value and an empty one alike. A missing createTime
        // defaults to 0, so no message is dropped by the cutoff.
        Bundle bundle = getLaunchBundle();
        if (bundle != null) {
            // 病人id， im id
            targetId = bundle.getString("targetId", "");
            // 病人姓名
            targetName = bundle.getString("targetName", "");
            // 科室id
            deptId = bundle.getString("deptId", "");
            // 就诊人id
            memberId = bundle.getString("memberId", "");
            //咨询id
            endId = bundle.getString("advId", "");
            // 医院机构
            orgId = bundle.getString("orgId", "");
            // 病人信息
            txvTitle.setText(targetName);
            // 病历信息
            txvDisease.setText(bundle.getString("question", ""));
            // 设置当前ID为会话id
            EventBus.getDefault().post(new StringValue(targetId));
            // im时间戳
            createTime = bundle.getLong("createTime", 0);
        }
        // 获取用户信息
        UserInfo u = UserSession.getUserInfo(this);
        // If there is no user info, userId and userName stay null.
        if (u != null) {
            userId = u.getId();
            userName = u.getUserName();
        }
    }

    /**
     * 初始化界面
     */
    public final void initView() {
        // 显示返回按钮
        imvBack.setVisibility(View.VISIBLE);
        // 隐藏消息选项
        groupChatMore.setVisibility(View.GONE);
        // 取消消息滚动
        recyclerView.setNestedScrollingEnabled(false);
        // 键盘按钮监听
        rootView.setKeyboardConstraintLayoutListener(new KeyboardConstraintLayout.KeyboardListener() {
            @Override
            public void onKeyboardChanged(View contentView, boolean visible, boolean changedHeight, int keyboardHeight, int leftHeight) {
                // Pads the content by the keyboard height so the input row stays above the
                // keyboard; a height of 0 removes the padding when it hides.
                contentView.setPadding(0, 0, 0, keyboardHeight);
                // Only a keyboard that appears or changes height closes the extra panel and
                // scrolls to the newest message after a short delay.
                if (visible && changedHeight) {
                    groupChatMore.setVisibility(View.GONE);
                    contentView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scrollToLastItem();
                        }
                    }, 100);
                }
            }
        });
        // 发送文字消息
        edtChat.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The action is consumed whenever it is IME_ACTION_SEND. Empty input only hides
                // the keyboard, and the field is cleared only after a send.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    String msg = v.getText().toString();
                    hideKeyboard();
                    if (!TextUtils.isEmpty(msg)) {
                        // 发送文字消息
                        sendTextInternal(msg);
                        v.setText("");
                    }
                    return true;
                }
                return false;
            }
        });
        // 设置刷新控件
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Loads the 10 messages before the oldest one shown. adapter.getItem(0) assumes a
                // non-empty list, which holds because refresh is enabled only after a non-empty
                // page.
                chatSession.loadHistory(adapter.getItem(0).getMessage().getMessageId(), 10);
            }
        });
        // Refresh stays off until onHistoryLoaded finds that a full page may have older messages
        // behind it.
        refreshLayout.setEnableRefresh(false);
    }

    /**
     * 初始化适配器
     */
    public final void initAdapter() {
        adapter = new AdvImAdapter(new AdvImAdapter.ItemListener() {
            @Override
            public void onPositionChanged(int position) {
                // The adapter reports a position to show, and the scroll is deferred through
                // scrollToPosition.
                scrollToPosition(position);
            }

            @Override
            public void onImageClick(Uri uri) {
                BigImgDialog.show(ActAdvisoryIm.this, getSupportFragmentManager(), null, uri, isResumed());
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    /**
     * 初始化会话服务
     */
    public final void initChatSession() {
        // The presenter is created before the sender, but its callback checks chatSession for null
        // and calls onBackPressed in every case, including when JSON building fails.
        endDialog = new ConsultPresenter(this);
        endDialog.setTextListener(new ConsultPresenter.TextCallback() {
            @Override
            public void onTextSubmitted(String text) {
                if (chatSession != null) {
                    JSONObject object = new JSONObject();
                    try {
                        object.put("memberId", memberId);
                        object.put("sickId", targetId);
                        // The "targetId" and "targetName" keys carry the doctor's own id and name,
                        // while the patient's IM id goes under "sickId".
                        object.put("targetId", userId);
                        object.put("targetName", userName);
                        object.put("endMsg", text);
                        chatSession.sendAdv(1, object.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                onBackPressed();
            }
        });
        chatSession = new ImMessageSender(targetId) {
            @Override
            public void onHistoryLoaded(List<Message> msgList) {
                // An empty or null page ends the refresh animation and turns refresh off, since
                // there is nothing older to fetch.
                if (msgList == null || msgList.isEmpty()) {
                    refreshLayout.finishRefresh();
                    refreshLayout.setEnableRefresh(false);
                } else {
                    List<MessageItem> itemList = new ArrayList<>();
                    MessageItem messageItem;
                    for (Message item : msgList) {
                        messageItem = toChatItem(item);
                        // Items that toChatItem rejects are skipped, so itemList can be shorter
                        // than msgList.
                        if (messageItem == null) continue;
                        itemList.add(messageItem);
                    }
                    // The page is sorted by MessageItem's natural order before being prepended
                    // above the current items.
                    Collections.sort(itemList);
                    adapter.prependItems(itemList);
                    clearUnread();
                    refreshLayout.finishRefresh();
                    // Refresh stays on only for a full page with at least one item kept. For
                    // example, 10 returned with 3 older than createTime leaves 7 items and refresh
                    // stays on, but 10 returned that are all older than createTime disables it,
                    // because anything earlier would be dropped too.
                    refreshLayout.setEnableRefresh(msgList.size() == 10 && !itemList.isEmpty());
                }
            }
        };
    }

    /**
     * 滚动到消息最后一条
     */
    public final void scrollToLastItem() {
        // Scrolls only when the last index is above 0: an empty list gives -1 and a single item
        // gives 0. With 5 items the scroll goes to position 4.
        int lastPosition = adapter.getItemCount() - 1;
        if (lastPosition > 0) {
            scrollToPosition(lastPosition);
        }
    }

    /**
     * 滚动到新的位置
     */
    public final void scrollToPosition(final int position) {
        // The 100 ms delay lets the adapter and layout take in a just-added item before the smooth
        // scroll starts.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerView.smoothScrollToPosition(position);
            }
        }, 100);
    }

    /**
     * 发送会话消息
     */
    public final void sendTextInternal(String text) {
        TextMessage content = TextMessage.obtain(text);
        // Builds a local copy for display with the doctor as sender, with sent and received times
        // both set to now. The object name and seqNo 0 match what toChatItem gives a self-sent
        // text.
        Message msg = Message.obtain(userId, Conversation.ConversationType.PRIVATE, content);
        msg.setObjectName("RC:TxtMsg");
        long time = DateUtil.now();
        msg.setSentTime(time);
        msg.setReceivedTime(time);
        MessageItem item = new MessageItem();
        item.setMessage(msg);
        item.setSeqNo(0);
        item.setContent(userName);
        // The local item is appended with false, whereas incoming messages use true. It bypasses
        // toChatItem, so the createTime cutoff never hides the doctor's own new messages.
        adapter.appendItem(item, false);
        chatSession.sendText(content);
    }

    /**
     * 发送语音消息
     */
    public final void sendVoiceInternal(String path, int duration) {
        // The recorder returns a plain file path, so the file scheme is always added here.
        // duration is the whole-second count from selectVoiceRecord.
        HQVoiceMessage content = HQVoiceMessage.obtain(Uri.parse("file://" + path), duration);
        Message msg = Message.obtain(userId, Conversation.ConversationType.PRIVATE, content);
        msg.setObjectName("RC:HQVCMsg");
        long time = DateUtil.now();
        msg.setSentTime(time);
        msg.setReceivedTime(time);
        MessageItem item = new MessageItem();
        item.setMessage(msg);
        item.setContent(userName);
        // seqNo 1 matches toChatItem's type for a voice message sent by the doctor.
        item.setSeqNo(1);
        adapter.appendItem(item, false);
        chatSession.sendVoice(content);
    }

    /**
     * 发送图片
     */
    public final void sendImageInternal(String path, String thumb) {
        // Adds the file scheme only when it is missing, so paths that already have it are not
        // prefixed twice.
        if (!path.startsWith("file://")) {
            path = "file://" + path;
        }
        if (!thumb.startsWith("file://")) {
            thumb = "file://" + thumb;
        }
        Uri uri = Uri.parse(path);
        // The compressed image is passed as the thumbnail and the full path as the main image.
        // seqNo 2 matches a self-sent image in toChatItem.
        ImageMessage content = ImageMessage.obtain(Uri.parse(thumb), uri);
        Message msg = Message.obtain(userId, Conversation.ConversationType.PRIVATE, content);
        msg.setObjectName("RC:ImgMsg");
        long time = DateUtil.now();
        msg.setSentTime(time);
        msg.setReceivedTime(time);
        MessageItem item = new MessageItem();
        item.setMessage(msg);
        item.setContent(userName);
        item.setSeqNo(2);
        adapter.appendItem(item, false);
        chatSession.sendImage(content);
    }

    /**
     * 录制语音消息
     */
    public final void selectVoiceRecord() {
        // Passes 59 to the recording dialog. When recording finishes the dialog closes, and the
        // file is sent as a voice message.
        ImRecordVoiceDialog.show(this, getSupportFragmentManager(), 59, new ImRecordVoiceDialog.OnRecordListener() {
            @Override
            public void onRecordFinish(ImRecordVoiceDialog dialog, File file, long duration) {
                dialog.close(isResumed());
                long l = duration / 1000;
                // Rounds milliseconds up to whole seconds: 2300 gives l=2 with a remainder of 300,
                // so the length is 3, while exactly 2000 gives 2.
                int len = (int) (duration % 1000 > 0 ? l + 1 : l);
                sendVoiceInternal(file.getPath(), len);
            }
        }, isResumed());
    }

    /**
     * 请求录音权限，已授权则开始录音
     */
    @AfterPermissionGranted(1001)
    private void openRecordAudioPermission() {
        // Both permissions must be held. Request code 1001 here must match the
        // @AfterPermissionGranted value, so that granting them re-runs this method and reaches
        // selectVoiceRecord.
        String[] perms = {Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            selectVoiceRecord();
        } else {
            EasyPermissions.requestPermissions(this,
                    "\u626b\u63cf\u4e8c\u7ef4\u7801\u9700\u8981\u6253\u5f00\u76f8\u673a\u548c\u6563\u5149\u706f\u7684\u6743\u9650",
                    1001, perms);
        }
    }

    /**
     * 将消息转换消息条目
     */
    public final MessageItem toChatItem(Message msg) {
        // Messages sent before createTime return null, and so does any object name not listed
        // below; callers must skip or handle null.
        if (msg.getSentTime() < createTime) return null;
        // 获取消息类型
        int contentType;
        // Messages the doctor sent map to 0–3 and the patient's to 10–13: text 0/10, voice 1/11,
        // image 2/12, and the four call-related names 3/13. For example, an image from the patient
        // becomes 12.
        switch (msg.getObjectName()) {
            case "RC:HQVCMsg":
                contentType = userId.equals(msg.getSenderUserId()) ? 1 : 11;
                break;
            case "RC:ImgMsg":
                contentType = userId.equals(msg.getSenderUserId()) ? 2 : 12;
                break;
            case "RC:VCHangup":
            case "RC:VCInvite":
            case "RC:VCRinging":
            case "RC:VSTMsg":
                contentType = userId.equals(msg.getSenderUserId()) ? 3 : 13;
                break;
            case "RC:TxtMsg":
                contentType = userId.equals(msg.getSenderUserId()) ? 0 : 10;
                break;
            default:
                return null;
        }
        // 创建chat message对象
        MessageItem item = new MessageItem();
        // 设置消息类型
        item.setSeqNo(contentType);
        // 设置用户信息
        item.setContent(contentType < 10 ? userName : targetName);
        // 设置消息实体
        item.setMessage(msg);
        // A type below 10 means the doctor sent it, so the item shows userName; otherwise it shows
        // targetName.
        return item;
    }

    // =================== 请求图片结果回调 ===================
    public OnResultCallbackListener<LocalMedia> photoResultCallback = new OnResultCallbackListener<LocalMedia>() {
        @Override
        public void onResult(List<LocalMedia> result) {
            // Only the first result is used, matching the single-selection mode set in photoAlbum
            // and takePhoto.
            if (result != null && !result.isEmpty()) {
                // On Android Q and above the path produced by isAndroidQTransform is used for the
                // full image; the compressed path serves as the thumbnail.
                LocalMedia media = result.get(0);
                // 大图路径
                String largePath = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? media.getAndroidQToPath() : media.getPath();
                // 小图路径
                String smallPath = media.getCompressPath();
                // 发送图片消息
                sendImageInternal(largePath, smallPath);
            } else {
                ToastUtil.showToast(ActAdvisoryIm.this, "");
            }
        }

        @Override
        public void onCancel() {

        }
    };
}
