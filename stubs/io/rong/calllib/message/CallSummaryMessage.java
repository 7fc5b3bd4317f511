// Stand-in for RongCloud CallLib's CallSummaryMessage ("RC:VCSummary"), a call event message (calls are a device; plain).
package io.rong.calllib.message;

import io.rong.calllib.RongCallCommon;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag("RC:VCSummary")
public class CallSummaryMessage extends MessageContent {
    private RongCallCommon.CallDisconnectedReason reason;

    public RongCallCommon.CallDisconnectedReason getReason() {
        return reason;
    }

    public void setReason(RongCallCommon.CallDisconnectedReason reason) {
        this.reason = reason;
    }
}
