/*
 * Keeps the IM connection running in a bound service. On creation it registers itself on the
 * EventBus and builds an ImPresenter whose callback saves a loaded token and connects with it.
 * connectIm uses the stored token, or asks the presenter to fetch one when none is stored. A
 * successful connect installs the message and incoming-call listeners and reloads the unread
 * count. Messages for the chat set through a StringValue event are posted as MessageValue; others
 * are posted as TextValue plus an unread reload, and incoming calls open ActImCall. onDestroy logs
 * out, unregisters from the EventBus and releases the presenter.
 */
package com.lannorex.android.healthdoctor.basic.im;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.lannorex.android.healthdoctor.basic.im.view.ActImCall;

import app.utils.ExtraKeys;
import app.utils.Logger;
import app.im.session.UserSession;
import app.im.service.ImPresenter;
import app.chat.model.CountValue;
import app.chat.model.MessageValue;
import app.chat.model.NamedString;
import app.chat.model.StringValue;
import app.chat.model.TextValue;

import io.rong.calllib.IRongReceivedCallListener;
import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IMBindService extends Service {


    /**
     * Created in onCreate through initImManager; connectIm uses it without a null check, so it
     * relies on onCreate having run first.
     */
    public ImPresenter imManager;

    /**
     * Target id of the chat currently open, set from StringValue events; while it is null or
     * empty, every received message takes the unread branch.
     */
    public String currentTargetId;

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void mChangeChatObj(StringValue obj) {
        currentTargetId = obj.getValue();
    }

    /**
     * The event object is never read, which is why the service calls this itself with null to
     * force an unread reload; onUnreadCount in initImManager posts the total as a CountValue.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void mUnReadTotalCountChange(NamedString obj) {
        if (imManager != null) {
            imManager.loadUnreadCount();
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Each bind returns a new ServiceBinder whose getService hands callers this instance, so
        // they can call connectIm and the other public methods directly.
        return new ServiceBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
        initImManager();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        RongIMClient.getInstance().logout();
        EventBus.getDefault().unregister(this);
        if (imManager != null) imManager.release();
    }

    public class ServiceBinder extends Binder {
        public IMBindService getService() {
            return IMBindService.this;
        }
    }


    public final void initImManager() {
        imManager = new ImPresenter(this);
        imManager.setCallback(new ImPresenter.ImTokenCallback() {
            @Override
            public void onTokenLoaded(String token) {
                // The token is stored before connecting so that a later connectIm finds it and
                // connects without requesting a new one.
                UserSession.saveImToken(IMBindService.this, token);
                connectWithToken(token);
            }

            @Override
            public void onUnreadCount(int totalCount) {
                EventBus.getDefault().post(new CountValue(totalCount));
            }
        });
    }

    public final void registerListeners() {
        RongIMClient.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
            @Override
            public boolean onReceived(Message message, int i) {
                Logger.getInstance().log("IM Receive message ", message.toString());
                // Only messages whose target matches the open chat go out as MessageValue; any
                // other target posts its id as TextValue and reloads the unread total. Both
                // branches return true.
                if (!TextUtils.isEmpty(currentTargetId) && currentTargetId.equals(message.getTargetId())) {
                    EventBus.getDefault().post(new MessageValue(message));
                } else {
                    EventBus.getDefault().post(new TextValue(message.getTargetId()));
                    mUnReadTotalCountChange(null);
                }
                return true;
            }
        });

        RongCallClient.setReceivedCallListener(new IRongReceivedCallListener() {
            @Override
            public void onCheckPermission(RongCallSession rongCallSession) {
                // On the permission-check path isCheckPerm is true; a VIDEO media type maps to
                // callType 1 and any other type to 0, the same mapping onReceivedCall uses with
                // false.
                startCallOf(rongCallSession.getCallerUserId(), rongCallSession.getMediaType().equals(RongCallCommon.CallMediaType.VIDEO) ? 1 : 0, true);
            }

            @Override
            public void onReceivedCall(RongCallSession callSession) {
                startCallOf(callSession.getCallerUserId(), callSession.getMediaType().equals(RongCallCommon.CallMediaType.VIDEO) ? 1 : 0, false);
            }
        });
    }

    public void connectIm() {
        String token = UserSession.getImToken(IMBindService.this);
        // A null or empty saved token means none is stored yet, so a fetch is requested from the
        // presenter instead of connecting.
        if (TextUtils.isEmpty(token)) {
            imManager.fetchImToken();
        } else {
            connectWithToken(token);
        }
    }

    public void connectWithToken(String token) {
        RongIMClient.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onError(RongIMClient.ConnectionErrorCode errorCode) {
                // a rejected token is fetched again, other errors are only logged
                if (errorCode.equals(RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT)) {
                    imManager.fetchImToken();
                } else {
                    Logger.getInstance().log("IM connect error", "code " + errorCode);
                }
            }

            @Override
            public void onSuccess(String s) {
                Logger.getInstance().log("IM connect", "success ");
                // Listeners are set only here, after each successful connect, rather than in
                // onCreate, and the unread total is reloaded straight away.
                registerListeners();
                mUnReadTotalCountChange(null);
            }

            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus status) {
            }
        });
    }

    public final void startCallOf(String targetId, int type, boolean isCheckPerm) {
        Bundle bundleObj = new Bundle();
        // The three values travel together as one nested Bundle under a single extra, not as
        // separate extras.
        bundleObj.putString("targetId", targetId);
        bundleObj.putInt("callType", type);
        bundleObj.putBoolean("isCheckPerm", isCheckPerm);
        startCallActivity(bundleObj);
    }

    public final void startCallActivity(Bundle bundle) {
        Intent intent = new Intent(this, ActImCall.class);
        intent.putExtra(ExtraKeys.get(0), bundle);
        // A Service has no activity task of its own, so starting an activity from it without
        // NEW_TASK would throw.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

}
