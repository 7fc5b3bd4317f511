// Stand-in for RongCloud CallLib's RongCallCommon: a call's media type and the reasons a call ended
// (calls are a device; plain).
package io.rong.calllib;

public class RongCallCommon {

    public enum CallMediaType {
        AUDIO, VIDEO
    }

    public enum CallDisconnectedReason {
        CANCEL, REJECT, HANGUP, BUSY_LINE, NO_RESPONSE, ENGINE_UNSUPPORTED, NETWORK_ERROR,
        REMOTE_CANCEL, REMOTE_REJECT, REMOTE_HANGUP, REMOTE_BUSY_LINE, REMOTE_NO_RESPONSE,
        REMOTE_ENGINE_UNSUPPORTED, REMOTE_NETWORK_ERROR, INIT_VIDEO_ERROR, JOIN_ROOM_ERROR,
        SERVICE_NOT_OPENED, SERVICE_DISCONNECTED
    }
}
