/*
 * Gives a default ErrorListener whose callbacks do nothing, except onSessionExpired, which posts a
 * LogoutEvent on the default EventBus; presenters extend it and override only what they need.
 */
package app.hospital.presenter;

import app.api.ErrorListener;
import app.event.LogoutEvent;

import org.greenrobot.eventbus.EventBus;

public class BasePresenter implements ErrorListener {
    @Override
    public void onMessage(int type, int code, String msg) {

    }

    @Override
    public void onNetworkError(int type, Throwable e) {

    }

    @Override
    public void onRequestError(int type, Throwable e) {

    }

    @Override
    public void onBusinessError(int type, Throwable e) {

    }

    @Override
    public void onSessionExpired(int type, Throwable e) {
        EventBus.getDefault().post(new LogoutEvent());
    }
}
