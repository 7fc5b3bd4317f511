/*
 * Shows a start layout for three seconds and then opens MainActivity through openActivity. The
 * single pending timer is held in timerDisposable. onStop cancels and clears it, so leaving before
 * the three seconds are up stops the jump. onRestart starts a fresh three-second wait when the
 * page comes back.
 */
package com.lannorex.android.hospitaloutside.view.system;

import android.os.Bundle;

import com.shawbe.androidx.basicframe.act.ModuleActivity;
import com.lannorex.android.hospitaloutside.MainActivity;
import com.lannorex.android.hospitaloutside.R;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class ActStart extends ModuleActivity {

    /**
     * Set in onSubscribe and cleared in onStop; it is null whenever no wait is pending.
     */
    private Disposable timerDisposable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_start);
        startTimer();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The timer was cancelled in onStop, so a new one is needed to move on from this page.
        startTimer();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (timerDisposable != null) {
            timerDisposable.dispose();
            // Clearing the field means a second onStop does nothing.
            timerDisposable = null;
        }
    }

    private void startTimer() {

        // timer emits a single 0L after three seconds and then completes, so navigateToMain runs
        // at most once per timer.
        Observable.timer(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>()
                {
                    @Override
                    public void onSubscribe(Disposable d)
                    {
                        timerDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong)
                    {
                        navigateToMain();
                    }

                    @Override
                    public void onError(Throwable e)
                    {

                    }

                    @Override
                    public void onComplete()
                    {

                    }
                });
    }

    private void navigateToMain() {
        openActivity(MainActivity.class, null, true);
    }
}
