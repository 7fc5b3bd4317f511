/*
 * Plays one recording at a time through a single MediaPlayer field. Both play methods first call
 * stop(), which releases any earlier player, puts the earlier row's still icon back and reports
 * false to the listener. They then hand off to start(), which prepares synchronously, makes
 * completion call stop(), starts playback and reports true. The uri variant records playingId, so
 * a second play of the same message only stops it.
 */
package ext.app.main.core.common.audio;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.ImageView;

import java.io.IOException;

/**
 * Plays one voice recording at a time with MediaPlayer: a set path (record dialog) or a message's
 * uri (chat rows, whose icon animates while it plays).
 */
public class VoicePlayer {
    /**
     * Non-null from the moment a play call creates it until stop() releases it; stop() treats null
     * as nothing to do.
     */
    private MediaPlayer player;
    private String path;
    private OnPlayListener playListener;
    /**
     * -1 means no message; only the uri play sets another value.
     */
    private int playingId = -1;
    private ImageView icon;
    private int iconRes;

    public interface OnPlayListener {
        void onPlayStateChanged(boolean isPlay);
    }

    public void setPlayListener(OnPlayListener listener) {
        playListener = listener;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void play() {
        // Releases any current player first, so two recordings never play at once.
        stop();
        player = new MediaPlayer();
        try {
            player.setDataSource(path);
            start();
        } catch (IOException e) {
            e.printStackTrace();
            // Releases the half-built player; the listener gets false though it never got true.
            stop();
        }
    }

    /**
     * Plays the message's voice with animRes animating on icon, then shows iconRes. Playing the
     * message that is playing stops it.
     */
    public void play(Uri uri, int messageId, long receivedTime, ImageView icon, int animRes, int iconRes) {
        // Must be read before stop(), which resets playingId to -1. Example: playing message 7
        // sets playingId 7; playing 7 again finds same true, stops and returns.
        boolean same = player != null && playingId == messageId;
        stop();
        if (same) return;
        playingId = messageId;
        // Kept so stop(), on completion or failure, can put iconRes back on this row.
        this.icon = icon;
        this.iconRes = iconRes;
        icon.setImageResource(animRes);
        Drawable drawable = icon.getDrawable();
        // Only an AnimationDrawable is started; any other drawable is simply shown.
        if (drawable instanceof AnimationDrawable) ((AnimationDrawable) drawable).start();
        player = new MediaPlayer();
        try {
            // The Context overload is needed to open a Uri rather than a file path.
            player.setDataSource(icon.getContext(), uri);
            start();
        } catch (IOException e) {
            e.printStackTrace();
            stop();
        }
    }

    private void start() throws IOException {
        player.setOnCompletionListener(mp -> stop());
        // prepare blocks until ready, and its IOException reaches the caller's catch.
        player.prepare();
        player.start();
        if (playListener != null) playListener.onPlayStateChanged(true);
    }

    private void stop() {
        if (player == null) return;
        player.release();
        player = null;
        // Cleared so the next play of the same message starts it again instead of stopping.
        playingId = -1;
        if (icon != null) {
            icon.setImageResource(iconRes);
            icon = null;
        }
        if (playListener != null) playListener.onPlayStateChanged(false);
    }

    public void release() {
        stop();
    }
}
