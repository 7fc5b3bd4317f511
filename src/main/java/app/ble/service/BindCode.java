/*
 * Wraps a single integer code so it can be passed around as an object.
 */
package app.ble.service;

/**
 * 携带一个整型代码
 *
 */

public class BindCode {
    public int code;

    public BindCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
