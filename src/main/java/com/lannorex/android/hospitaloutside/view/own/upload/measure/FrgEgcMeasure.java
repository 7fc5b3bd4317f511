/*
 * Runs an ECG measurement screen: samples reaching onData are drawn on an EcgWave and appended to
 * a text buffer, while status codes reaching onResult drive the measurement. onResult never
 * touches views itself; it wraps each update in a Message for the Handler built in setupHandler,
 * and that handler changes the text views on the looper that created it. Detecting a finger starts
 * a 30-second RxJava countdown. When the countdown completes it stops the device measurement and
 * stamps measureTime, and getDescription then packs either the sample buffer or the breath rate
 * into JSON. Lifting the finger early cancels the countdown and leaves measureTime empty.
 */
package com.lannorex.android.hospitaloutside.view.own.upload.measure;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.linktop.MonitorDataTransmissionManager;
import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.view.dialog.option.OptionDialog;
import com.lannorex.android.hospitaloutside.view2.linctop.wave.WaveSurfaceView;

import com.lannorex.android.hospitaloutside.util.DateFormatUtils;
import app.health.client.base.widget.monitor.wave.EcgWave;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class FrgEgcMeasure extends FrgBaseMeasure {
    @BindView(R.id.wave_view)
    public WaveSurfaceView waveView;
    @BindView(R.id.txv_finger_status)
    public TextView txvFingerStatus;
    @BindView(R.id.txv_sq_status)
    public TextView txvSqStatus;
    @BindView(R.id.txv_second)
    public TextView txvSecond;
    @BindView(R.id.txv_rr)
    public TextView txvRR;
    @BindView(R.id.txv_hrv)
    public TextView txvHrv;
    @BindView(R.id.txv_mood)
    public TextView txvMood;
    @BindView(R.id.txv_heart_beat)
    public TextView txvHeartBeat;
    @BindView(R.id.txv_tress)
    public TextView txvTress;
    @BindView(R.id.txv_heart_rate)
    public TextView txvHeartRate;
    @BindView(R.id.txv_breath_rate)
    public TextView txvBreathRate;
    @BindView(R.id.txv_heart_age)
    public TextView txvHeartAge;
    @BindView(R.id.txv_rhr)
    public TextView txvRhr;
    @BindView(R.id.btn_basic_time)
    public Button btnBasicTime;
    @BindView(R.id.btn_basic_buff)
    public Button btnBasicBuff;
    @BindView(R.id.group_breath)
    public Group groupBreath;

    /**
     * Created in setupWave; onData adds every incoming sample to it, and the handler resets it
     * when the finger state changes.
     */
    public EcgWave ecgWave;
    /**
     * Created in setupHandler and fed by postMessage. Its what codes are 1 for finger state, 2 for
     * signal quality, 3 for an "action,value" result, 4 for a countdown second and 10 for the end
     * of the countdown.
     */
    public Handler handler;

    /**
     * measuring is true from finger detection until the finger is lifted. breathMode comes from
     * the "isBreath" argument; it shows the breath group and picks what getDescription returns.
     */
    public boolean measuring, breathMode;
    /**
     * Stays empty until a full countdown completes; getDescription returns null while it is empty.
     */
    public String measureTime;
    /**
     * Each sample's decimal digits are appended here. resetState empties it when a new measurement
     * begins.
     */
    public StringBuilder ecgValues = new StringBuilder();
    /**
     * Set to -1 by resetState to mean no breath rate yet; updateValue sets it when the matching
     * action arrives.
     */
    public int breathRate;
    /**
     * Subscription of the running countdown, captured in onSubscribe. It is disposed when the
     * finger is lifted or the view is destroyed.
     */
    public Disposable disposable;

    @OnClick(R.id.btn_basic_buff)
    public void clickBasicBuff(View view) {
        List<String> labelList = new ArrayList<>();
        EcgWave.Gain[] values = EcgWave.Gain.values();
        for (EcgWave.Gain value : values) {
            labelList.add(value.getLabel());
        }

        // The dialog lists every Gain label; a chosen label is shown on the button and applied to
        // the wave.
        OptionDialog.show(getHostContext(), getFragmentManager(), isResumed(), labelList, new OptionDialog.OptionDialogListener() {
            @Override
            public void onOptionSelected(OptionDialog dialog, String option) {
                btnBasicBuff.setText(option);
                EcgWave.Gain[] gains = EcgWave.Gain.values();
                for (EcgWave.Gain value : gains) {
                    // Labels are matched as text, so a label that matches no Gain changes only the
                    // button text.
                    if (TextUtils.equals(option, value.getLabel())) {
                        ecgWave.setGain(value);
                    }
                }
            }
        }, view);
    }

    @OnClick(R.id.btn_basic_time)
    public void clickBasicTime(View view) {
        List<String> labelList = new ArrayList<>();
        EcgWave.Speed[] values = EcgWave.Speed.values();
        for (EcgWave.Speed item : values) {
            labelList.add(item.getLabel());
        }

        // Same flow as clickBasicBuff, but for the wave's Speed values.
        OptionDialog.show(getHostContext(), getFragmentManager(), isResumed(), labelList, new OptionDialog.OptionDialogListener() {
            @Override
            public void onOptionSelected(OptionDialog dialog, String option) {
                btnBasicTime.setText(option);
                EcgWave.Speed[] speeds = EcgWave.Speed.values();
                for (EcgWave.Speed item : speeds) {
                    if (TextUtils.equals(option, item.getLabel())) {
                        ecgWave.setSpeed(item);
                    }
                }
            }
        }, view);
    }

    public final void setupHandler() {
        // Bound to the calling thread's looper, which is the thread of onActivityCreated, so every
        // view change below runs there even when a message was posted from a countdown thread.
        handler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        // arg1 0 means the finger was lifted: the wave restarts empty and the
                        // result fields keep their values. Any other arg1 means a finger was
                        // placed: resetState clears everything, stops the wave and then restarts
                        // it.
                        if (msg.arg1 == 0) {
                            waveView.start();
                            ecgWave.reset();
                        } else {
                            resetState();
                            waveView.start();
                        }

                        txvFingerStatus.setText((String) msg.obj);
                        break;
                    case 2:
                        txvSqStatus.setText((String) msg.obj);
                        break;
                    case 3: // 测量结果
                        // obj is "action,value", for example "65536,72", which makes updateValue
                        // write 72 into the heart-rate text.
                        String[] s = ((String) msg.obj).split(",");
                        int action = Integer.parseInt(s[0]);
                        int value = Integer.parseInt(s[1]);
                        updateValue(action, value);
                        break;
                    case 4:
                        txvSecond.setText(getString(R.string.time_8, msg.obj));
                        break;
                    case 10:
                        // Sent when the countdown completes; it restores the finger label and
                        // blanks the seconds.
                        txvFingerStatus.setText("手指检测：");
                        txvSecond.setText("");
                        break;
                }
            }
        };
    }

    /**
     * Starts at 25 mm/s and 10 mm/mV. Because it uses waveView, it has to run after ButterKnife
     * has bound the views in onViewCreated.
     */
    public final void setupWave() {
        ecgWave = new EcgWave();
        ecgWave.setSpeed(EcgWave.Speed.VAL_25MM_PER_SEC);
        ecgWave.setGain(EcgWave.Gain.VAL_10MM_PER_MV);
        waveView.setDrawWave(ecgWave);
        waveView.start();
    }

    /**
     * Runs on the handler when a finger is detected. It clears the previous measurement's time,
     * breath rate, samples and result labels so that getDescription cannot report stale data.
     */
    public final void resetState() {
        measureTime = "";
        breathRate = -1;
        ecgValues.delete(0, ecgValues.length());
        ecgWave.reset();
        waveView.stop();
        txvHeartRate.setText("心率：");
        txvHrv.setText("心率变异性：");
        txvMood.setText("心情指数：");
        txvBreathRate.setText("呼吸率：");
        txvRR.setText("心率：");
        txvHeartAge.setText("心脏年龄：");
        txvHeartBeat.setText("心跳：");
        txvRhr.setText("稳定心率：");
        txvTress.setText("压力水平：");
        txvSqStatus.setText("信号质量");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // onViewCreated has already bound the views at this point, which setupWave depends on. The
        // handler is created here, so postMessage cannot be called before this method has run.
        super.onActivityCreated(savedInstanceState);
        setupWave();
        setupHandler();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Read before onViewCreated, which uses it to decide whether the breath group is
            // visible.
            breathMode = arguments.getBoolean("isBreath", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frg_egc_measure, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping queued messages keeps the handler from writing to views that no longer exist.
        // Disposing the countdown stops it from later stopping the device measurement or posting
        // again.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        groupBreath.setVisibility(breathMode ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onData(Object value) {
        super.onData(value);
        // Samples come either as an int[] batch or as a single Integer; values of any other type
        // are ignored.
        if (value instanceof int[]) {
            for (int i : (int[]) value) {
                ecgWave.addValue(i);
                ecgValues.append(i);
            }
        } else if (value instanceof Integer) {
            int integer = (Integer) value;
            ecgWave.addValue(integer);
            ecgValues.append(integer);
        }
    }

    @Override
    public void onResult(Integer resultCode, String resultMsg) {
        super.onResult(resultCode, resultMsg);
        // Codes below 2 report the finger state, and only a change of state acts. Code 0 while
        // measuring ends the measurement; code 1 while idle starts one. A repeated 0 or 1 is
        // ignored.
        if (resultCode == null) {
            return;
        }
        if (resultCode < 2) {
            if (measuring) {
                if (resultCode == 0) {
                    measuring = false;
                    // Cancelling the countdown here means onComplete never runs, so measureTime
                    // keeps the empty value resetState gave it.
                    if (disposable != null) {
                        disposable.dispose();
                    }
                    postMessage(1, resultCode, getString(R.string.egc_finger_status_2, describeFinger(resultCode)));
                }
            } else {
                if (resultCode == 1) {
                    measuring = true;
                    startCountdown(); // 开始计时

                    postMessage(1, resultCode, getString(R.string.egc_finger_status_2, describeFinger(resultCode)));
                }
            }
        } else {
            if (resultCode == 2) {
                // For code 2, resultMsg must hold an integer quality code. Code 3 passes
                // "action,value" straight to the handler. All other codes are dropped.
                sendMessage(2, getString(R.string.egc_sq_status, describeQuality(Integer.parseInt(resultMsg))));
            } else if (resultCode == 3) {
                sendMessage(3, resultMsg);
            }
        }
    }

    /**
     * Shorthand for postMessage with arg1 0, used by every message that has no finger state.
     */
    public final void sendMessage(int what, String msg) {
        postMessage(what, 0, msg);
    }

    public final void postMessage(int what, int arg1, String msg) {
        // Message.obtain reuses pooled messages. sendMessage queues the message onto the handler's
        // looper, so this can be called from any thread once setupHandler has run.
        Message message = Message.obtain();
        message.what = what;
        message.arg1 = arg1;
        message.obj = msg;
        handler.sendMessage(message);
    }


    /**
     * @param action 测量结果（ACTION）
     */
    public final void updateValue(int action, int value) {
        // Each action code fills one result label. Action 4194304 also stores the breath rate that
        // getDescription uses in breath mode. Unlisted codes are ignored.
        switch (action) {
            case 65536:
                txvHeartRate.setText(getString(R.string.egc_mood_heart_rate, String.valueOf(value)));
                break;
            case 1048576:
                txvHrv.setText(getString(R.string.hrv, String.valueOf(value)));
                break;
            case 262144:
                txvMood.setText(getString(R.string.mood, describeMood(value)));
                break;
            case 524288:
                txvHeartAge.setText(getString(R.string.heart_age, String.valueOf(value)));
                break;
            case 524289:
                txvHeartBeat.setText(getString(R.string.heart_beat, String.valueOf(value)));
                break;
            case 262145:
                txvRR.setText(getString(R.string.egc_rr, String.valueOf(value)));
                break;
            case 131072:
                txvTress.setText(getString(R.string.egc_tress, describeTress(value)));
                break;
            case 4194305:
                txvRhr.setText(getString(R.string.egc_rhr, String.valueOf(value)));
                break;
            case 4194304:
                breathRate = value;
                txvBreathRate.setText(getString(R.string.egc_breath_rate, String.valueOf(value)));
                break;
        }
    }

    public final void startCountdown() {
        // If a countdown is still running, a second finger detection does not start another one.
        if (disposable != null && !disposable.isDisposed()) {
            return;
        }

        // interval starts at once and take(30) stops it after ticks 0 to 29. The map turns these
        // into 30, 29 … 1, so the label counts down one step each second.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(30L)
                .subscribeOn(Schedulers.newThread())
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return 30L - aLong;
                    }
                })
                .observeOn(Schedulers.newThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // This runs on a background thread, so the second is passed through the
                        // handler rather than set on the view.
                        sendMessage(4, String.valueOf(aLong));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Runs only after all 30 ticks. It stops the device measurement, records
                        // the finish time that makes getDescription non-null, and posts 10 to
                        // reset the labels.
                        MonitorDataTransmissionManager.getInstance().stopMeasure();
                        measureTime = DateFormatUtils.currentTime(6);
                        handler.sendEmptyMessage(10);
                    }
                });
    }

    public final String describeMood(int value) {
        // Each band includes its lower bound. For example 20 gives the first label, 40 the third
        // and 99 the fifth; negative values give an empty string and 100 or more give "-".
        if (value < 0) {
            return "";
        } else if (value <= 20) {
            return "平静";
        } else if (value < 40) {
            return "轻松";
        } else if (value < 60) {
            return "安定";
        } else if (value < 80) {
            return "激动";
        } else if (value < 100) {
            return "焦虑不安、兴奋";
        }

        return "-";
    }

    public final String describeTress(int value) {
        // Levels 0 to 5 map to words; any other value shows "-".
        switch (value) {
            case 0:
                return "Invalid";
            case 1:
                return "No";
            case 2:
                return "Low";
            case 3:
                return "Medium";
            case 4:
                return "High";
            case 5:
                return "Very high";
            default:
                return "-";
        }
    }

    public final String describeQuality(int quality) {
        switch (quality) {
            case 0:
                return "Good";
            case 1:
                return "Medium";
            case 2:
                return "Poor";
            case 3:
                return "Not detected.";
            default:
                // Unknown codes are shown with their number so the value is still visible.
                return "Unknown, code = " + quality;
        }
    }

    public final String describeFinger(int fingerState) {
        // Only 0 means no finger; every other state reads as detected.
        switch (fingerState) {
            case 0:
                return "请确保手指放在ECG传感器上";
            default:
                return "ECG传感器已检测到手指";
        }
    }

    @Override
    public String getDescription() {
        // Returns null until a full countdown has finished. In breath mode it also returns null
        // until a breath rate has arrived.
        if (TextUtils.isEmpty(measureTime)) {
            return null;
        }
        if (breathMode) {
            if (breathRate < 0) {
                return null;
            }

            // Breath mode reports only the breath rate and the time; otherwise the whole sample
            // buffer is sent as a single string.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("breathRate", breathRate);
                jsonObject.put("measureTime", measureTime);
                return jsonObject.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            if (ecgValues.length() < 0) {
                return null;
            }

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("ecgValues", ecgValues.toString());
                jsonObject.put("measureTime", measureTime);
                return jsonObject.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Reached only if building the JSON threw.
        return super.getDescription();
    }

}
