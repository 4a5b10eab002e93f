package com.health.client.doctor.event;

/**
 * The app has come back to the foreground; MessageBadgeManager then clears its count of MQTT
 * messages. The type alone carries the meaning.
 */
public class ReForegroundEvent {
}
