package app.media.player;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

/**
 * Controls the inline video players of the knowledge lists.
 */
public class PlayerController {

    /** Stops and releases every video player. */
    public static void releaseAll() {
        GSYVideoManager.releaseAllVideos();
    }
}
