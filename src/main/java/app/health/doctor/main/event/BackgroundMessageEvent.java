package app.health.doctor.main.event;

import com.health.client.doctor.event.MqttReceiveEvent;

/**
 * Posted by MqttBindService for each push message that arrives while the app is in the
 * background. It is an MqttReceiveEvent, so MessageBadgeManager's subscriber counts it for the
 * launcher badge.
 */
public class BackgroundMessageEvent extends MqttReceiveEvent {
}
