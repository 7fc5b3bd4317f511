// Stand-in for RongCloud CallLib's CallHangupMessage ("RC:VCHangup"), a call event message (calls are a device; plain).
package io.rong.calllib.message;

import io.rong.calllib.RongCallCommon;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag("RC:VCHangup")
public class CallHangupMessage extends MessageContent {
    private RongCallCommon.CallDisconnectedReason hangupReason;

    public RongCallCommon.CallDisconnectedReason getHangupReason() {
        return hangupReason;
    }

    public void setHangupReason(RongCallCommon.CallDisconnectedReason hangupReason) {
        this.hangupReason = hangupReason;
    }
}
