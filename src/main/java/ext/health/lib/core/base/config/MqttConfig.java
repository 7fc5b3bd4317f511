package ext.health.lib.core.base.config;

import app.api.ApiConfig;

/**
 * The MQTT broker MqttBindService connects to.
 */
public class MqttConfig {
    public static String serverUrl = ApiConfig.tcpUrl;
}
