package app.hospital.outside.core.basis.signs;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import ext.health.lib.core.event.SignsPushEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import shared.hospital.app.main.event.MemberIdsEvent;

/**
 * While the signs service is bound, the member ids shown on the home page ("id1,id2") become the
 * message the service subscribes its socket with.
 */
public class SignsServiceConnection implements ServiceConnection {

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void memberIdsChanged(MemberIdsEvent event) {
        EventBus.getDefault().post(new SignsPushEvent(event.getMemberIds()));
    }
}
