// Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.GSYVideoManager (library not served; a renderer): takes the
// calls and does nothing. Letters as the callers use them: q = onPause, r = onResume, s = releaseAllVideos.
package com.shuyu.gsyvideoplayer;

public class GSYVideoManager {

    public static void q() {
    }

    public static void r() {
    }

    public static void s() {
    }
}
