package app.mqtt;

import app.api.ServerUrls;

public class MqttConstants {
    /**
     * The topic constant uses the broker URL value.
     */
    public static final String topic = ServerUrls.brokerUrl;
}
