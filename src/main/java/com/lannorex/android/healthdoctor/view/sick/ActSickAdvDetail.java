/*
 * Shows the message history of one consultation as a chat list that grows upward in pages of 10.
 * onCreate reads the conversation target, title, question and creation time, then builds the
 * AdvImAdapter and an ImMessageSender for targetId, and clearFirstLoad requests the first page.
 * onHistoryLoaded turns each message into a MessageItem through buildItem, sorts the kept items
 * and prepends them. Pull-down refresh asks for the page before the oldest row shown, and whether
 * it stays enabled depends on the page that came back.
 */
package com.lannorex.android.healthdoctor.view.sick;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.base.ActBase;
import com.lannorex.android.healthdoctor.basic.im.view.AdvImAdapter;
import com.lannorex.android.healthdoctor.model.bean.login.UserInfo;
import com.lannorex.android.healthdoctor.view.dialog.BigImgDialog;

import app.im.session.UserSession;
import app.im.service.ImMessageSender;
import app.chat.message.MessageItem;

import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 咨询记录详情
 */
public class ActSickAdvDetail extends ActBase {

    @BindView(R.id.txv_disease)
    public TextView txvDisease;
    @BindView(R.id.txv_title)
    public TextView txvTitle;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;

    public AdvImAdapter adapter;
    public ImMessageSender messageLoader;
    public String targetId;
    public String targetName;
    public long createTime;
    public String userId;


    public final void setupAdapter() {
        adapter = new AdvImAdapter(new AdvImAdapter.ItemListener() {
            @Override
            public void onPositionChanged(int position) {
                // Scrolling is posted on the RecyclerView with a 100 ms delay rather than run
                // inside the adapter callback.
                scrollToPosition(position);
            }


            @Override
            public void onImageClick(Uri uri) {
                BigImgDialog.show(ActSickAdvDetail.this, getSupportFragmentManager(), null, uri, isResumed());
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Pull-down loads the 10 messages before the oldest one shown.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Item 0 is the oldest row shown, so the adapter must not be empty here. Pull-down
                // is enabled only after a page that produced at least one item.
                messageLoader.loadHistory(adapter.getItem(0).getMessage().getMessageId(), 10);
            }
        });
        // Pull-down stays off until the first page arrives, since there is no shown message id to
        // page back from yet.
        refreshLayout.setEnableRefresh(false);
    }


    public final void scrollToPosition(final int position) {
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerView.smoothScrollToPosition(position);
            }
        }, 100);
    }


    public final void loadArgs() {
        Bundle bundle = getLaunchBundle();
        if (bundle != null) {
            targetId = bundle.getString("targetId", "");
            targetName = bundle.getString("targetName", "");
            // createTime defaults to 0, in which case buildItem's time filter drops no message.
            createTime = bundle.getLong("createTime", 0);
            txvTitle.setText(targetName);
            final String disease = bundle.getString("question", "");
            txvDisease.setText(disease);
        }
        // userId comes from the logged-in session and is compared with each message's sender in
        // buildItem.
        final UserInfo userInfo = UserSession.getUserInfo(this);
        if (userInfo != null) {
            userId = userInfo.getId();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_sick_adv_detail);
        ButterKnife.bind(this);
        loadArgs();
        setupAdapter();
        createLoader();
    }

    @Override
    public void clearFirstLoad() {
        super.clearFirstLoad();
        // The first request passes -1 in place of a shown message id, because nothing is listed
        // yet.
        messageLoader.loadHistory(-1, 10);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.release();
        }
    }


    @OnClick(R.id.imv_back)
    public void onReturnPage(View imvBack) {
        onBackPressed();
    }


    public final void createLoader() {
        messageLoader = new ImMessageSender(targetId) {

            @Override
            public void onHistoryLoaded(List<Message> messages) {
                // When no messages come back, the spinner stops and pull-down is switched off.
                if (messages == null || messages.isEmpty()) {
                    refreshLayout.finishRefresh();
                    refreshLayout.setEnableRefresh(false);
                } else {
                    List<MessageItem> items = new ArrayList<>();
                    MessageItem item;
                    for (Message message : messages) {
                        item = buildItem(message);
                        if (item != null) {
                            items.add(item);
                        }
                    }
                    // Sorting relies on MessageItem's natural ordering, so the page is in order
                    // before it is prepended above the existing rows.
                    Collections.sort(items);
                    adapter.prependItems(items);
                    // Example: a page of 10 in which 3 messages predate createTime gives 7 items
                    // and keeps pull-down on, while a page of 7 switches it off.
                    clearUnread();
                    refreshLayout.finishRefresh();
                    // Load-more stays on only when a full page of 10 was returned and one of them is
                    // shown, since the next page is read from before the oldest message shown.
                    refreshLayout.setEnableRefresh(messages.size() == 10 && !items.isEmpty());
                }
            }
        };
    }


    @Nullable
    public final MessageItem buildItem(Message message) {
        // Messages sent before createTime return null and are skipped, just like unrecognised
        // types.
        if (message.getSentTime() < createTime) {
            return null;
        }
        int itemType;
        // Each recognised object name maps to two item types: 0 to 3 when the sender is userId and
        // 10 to 13 otherwise, so "RC:ImgMsg" from the other side becomes 12. The four call-related
        // names share 3 and 13, and any other name returns null.
        switch (message.getObjectName()) {
            case "RC:TxtMsg":
                itemType = 10;
                if (userId.equals(message.getSenderUserId())) {
                    itemType = 0;
                }
                break;
            case "RC:HQVCMsg":
                itemType = 11;
                if (userId.equals(message.getSenderUserId())) {
                    itemType = 1;
                }
                break;
            case "RC:ImgMsg":
                itemType = 12;
                if (userId.equals(message.getSenderUserId())) {
                    itemType = 2;
                }
                break;
            case "RC:VCHangup":
            case "RC:VCInvite":
            case "RC:VCRinging":
            case "RC:VSTMsg":
                itemType = 13;
                if (userId.equals(message.getSenderUserId())) {
                    itemType = 3;
                }
                break;
            default:
                return null;
        }
        final MessageItem item = new MessageItem();
        // The item type is stored as seqNo, and targetName is stored as the content.
        item.setSeqNo(itemType);
        item.setContent(targetName);
        item.setMessage(message);
        return item;
    }


}
