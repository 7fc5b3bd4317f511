/*
 * Sends each request failure to exactly one specific ErrorListener callback chosen by exception
 * type, checked in a fixed order, and then to onBusinessError for shared handling.
 */
package app.api;

import java.io.IOException;

import app.exception.ApiException;
import retrofit2.HttpException;

/**
 * Hands a failed request to its presenter under the right callback.
 */
public class ErrorReporter {

    public static void report(int type, Throwable e, ErrorListener listener) {
        if (e instanceof ApiException) {
            listener.onMessage(type, ((ApiException) e).getCode(), e.getMessage());
        } else if (e instanceof HttpException && ((HttpException) e).code() == 401) {
            listener.onSessionExpired(type, e);
        } else if (e instanceof IOException) {
            listener.onNetworkError(type, e);
        } else {
            listener.onRequestError(type, e);
        }
        listener.onBusinessError(type, e);
    }
}
