package com.health.client.doctor.event;

/**
 * An MQTT push message has arrived that the user has not seen yet; MessageBadgeManager adds one
 * to the launcher badge for each. MqttBindService posts it as its subclass BackgroundMessageEvent.
 */
public class MqttReceiveEvent {
}
