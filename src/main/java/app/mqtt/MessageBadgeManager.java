/*
 * Keeps the app icon badge equal to the IM unread count plus the number of MQTT messages received
 * since the app last returned to the foreground. Construction registers the object on the default
 * EventBus and sets up the badge and the presenter. Each handler runs on an EventBus background
 * thread and writes the new total to the badge. release unregisters the object and disposes the
 * presenter, and must be called to stop receiving events.
 */
package app.mqtt;

import android.content.Context;

import com.lannorex.android.healthdoctor.MainActivity;

import app.chat.model.CountValue;
import com.health.client.doctor.event.MqttReceiveEvent;
import com.health.client.doctor.event.ReForegroundEvent;
import com.health.client.doctor.mapping.BadgeNotifier;
import app.presenter.ServicePresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息提示及图标度数维护，接收融云消息监听，即时消息，MQTT消息等
 */
public class MessageBadgeManager {

    public ServicePresenter notifier;
    public int unreadCount;
    public int pendingCount;

    public MessageBadgeManager(Context context) {
        // Registration happens before notifier is assigned, so the foreground handler checks
        // notifier for null before using it.
        EventBus.getDefault().register(this);
        BadgeNotifier.getInstance().init(context.getPackageName(), MainActivity.class.getName(), context);
        initNotifier(context);
    }

    public final void initNotifier(Context context) {
        notifier = new ServicePresenter(context);
    }

    /**
     * 未读消息数变化事件
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void mImUnReadChange(CountValue value) {
        // The IM count replaces the previous value instead of being added to it, because the event
        // carries the full unread total.
        unreadCount = value.getCount();
        BadgeNotifier.getInstance().updateBadge(unreadCount + pendingCount);
    }

    /**
     * MQTT消息队列被触发事件
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void mMqttReceive(MqttReceiveEvent event) {
        // Each MQTT event adds one, so 3 unread IM messages plus two MQTT events show a badge of
        // 5.
        pendingCount++;
        BadgeNotifier.getInstance().updateBadge(unreadCount + pendingCount);
    }

    /**
     * 重新回到前台事件，清零MQTT消息计数
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void mReForeground(ReForegroundEvent event) {
        // Returning to the foreground clears only the MQTT part, so the badge drops back to the IM
        // unread count before the status is reported.
        pendingCount = 0;
        BadgeNotifier.getInstance().updateBadge(unreadCount+pendingCount);
        if (notifier!=null){
            notifier.reportStatus();
        }
    }

    public void release(){
        EventBus.getDefault().unregister(this);
        if (notifier!=null) {
            notifier.dispose();
        }
    }
}
