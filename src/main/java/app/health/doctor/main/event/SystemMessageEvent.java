package app.health.doctor.main.event;

/**
 * Posted by MqttBindService after it has shown the notification for a "system_message" push. The
 * type alone carries the meaning.
 */
public class SystemMessageEvent {
}
