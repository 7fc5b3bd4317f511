/*
 * Callbacks a bound service uses to report connect, disconnect and error events.
 */
package app.ble.service;

public interface ConnectionListener {
    /**
     * 连接完成。
     */
    void onConnected();

    /**
     * 断开连接。
     */
    void onDisconnected();

    /**
     * 服务连接错误。
     */
    void onError();
}
