package app.api;

/**
 * Receives the failures ErrorReporter sorts out; type is the path index of the failed request.
 */
public interface ErrorListener {
    /** The server refused the request (ApiException): its code and message. */
    void onMessage(int type, int code, String msg);

    /** No connection, or the connection failed. */
    void onNetworkError(int type, Throwable e);

    /** Any other failure: an HTTP error status, an unreadable response. */
    void onRequestError(int type, Throwable e);

    /** Called last for every failure. */
    void onBusinessError(int type, Throwable e);

    /** HTTP 401: the token is no longer valid. */
    void onSessionExpired(int type, Throwable e);
}
