package app.callback.reading;

/**
 * onResult takes a boxed Integer, so implementations should handle a null code.
 */
public interface ReadingCallback {
    /**
     * 事务开始。
     */
    void onMeasureStart();

    /**
     * 得到数据
     */
    void onValue(int value);

    /**
     * 事务结束。
     */
    void onMeasureStop();

    /**
     * 结果
     *
     * @param code    代码
     * @param message the message
     **/
    void onResult(Integer code, String message);

    /**
     * 数据
     *
     * @param data the data
     */
    void onData(Object data);

    /**
     * 获取描述
     *
     * @return 描述 description
     */
    String getDescription();
}
