/*
 * Records one clip into a new cache file named with the current time. start is ignored while a
 * recorder exists. stop computes the length from SystemClock, caps it at the max duration and
 * releases the recorder. A clip under one second is then deleted and reported with onMessage, and
 * any longer clip goes to onFinished with its file and length. When a max is set, the recorder's
 * max-duration info calls stop() itself.
 */
package ext.app.main.core.common.audio;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;

import java.io.File;

/**
 * Records one voice clip (AAC in .m4a, in the cache folder) with MediaRecorder between start and stop,
 * or until the max duration (seconds, 0 = none) is reached.
 */
public class VoiceRecorder {

    public interface RecordCallback {
        void onMessage(String msg);

        /** current: milliseconds recorded when it failed. */
        void onError(int current, Exception ex);

        /** sec: length in milliseconds. */
        void onFinished(File file, long sec);
    }

    private final RecordCallback callback;
    private MediaRecorder recorder;
    private File file;
    private long startTime;
    private int maxDuration;

    public VoiceRecorder(RecordCallback callback) {
        this.callback = callback;
    }

    public void setMaxDuration(int seconds) {
        maxDuration = seconds;
    }

    public void start(Context context) {
        // A second start while recording is ignored and the first clip keeps going.
        if (recorder != null) return;
        file = new File(context.getCacheDir(), "voice_" + System.currentTimeMillis() + ".m4a");
        recorder = new MediaRecorder();
        // elapsedRealtime is not affected by wall-clock changes, and stop subtracts from it.
        startTime = SystemClock.elapsedRealtime();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(file.getPath());
            if (maxDuration > 0) {
                // Seconds to milliseconds, e.g. 60 becomes 60000.
                recorder.setMaxDuration(maxDuration * 1000);
                recorder.setOnInfoListener((mr, what, extra) -> {
                    // The automatic stop runs the same path as a manual stop, so onFinished or
                    // onMessage still fires.
                    if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) stop();
                });
            }
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            // Releases before deleting the partial file; onError gets 0 because nothing was
            // recorded.
            release();
            file.delete();
            callback.onError(0, e);
            callback.onMessage("录音失败");
        }
    }

    public void stop() {
        if (recorder == null) return;
        // Measured before recorder.stop(), which can throw.
        long time = SystemClock.elapsedRealtime() - startTime;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop right after start throws: nothing was recorded
            time = 0;
        }
        // Trims overshoot, e.g. max 60 and measured 60120 ms gives 60000; 1000L keeps the product
        // in long.
        if (maxDuration > 0) time = Math.min(time, maxDuration * 1000L);
        release();
        // Anything under 1000 ms, including the 0 from a failed stop, deletes the file and skips
        // onFinished.
        if (time < 1000) {
            file.delete();
            callback.onMessage("录音时间太短");
            return;
        }
        callback.onFinished(file, time);
    }

    private void release() {
        // Needs a non-null recorder; both callers ensure it.
        recorder.release();
        recorder = null;
    }
}
