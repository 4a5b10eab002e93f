/*
 * Exposes the MQTT broker URI, which is read from ServerUrls.brokerUrl once, when this class is
 * initialised.
 */
package app.mqtt;

import app.api.ServerUrls;

public class MqttConstants {
    /**
     * The broker's URI.
     */
    public static final String SERVER_URI = ServerUrls.brokerUrl;
}
