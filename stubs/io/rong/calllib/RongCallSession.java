// Stand-in for RongCloud CallLib's RongCallSession: one call, with its conversation, media type and
// the state of its microphone and speaker.
package io.rong.calllib;

import io.rong.imlib.model.Conversation;

public class RongCallSession {
    final Conversation.ConversationType conversationType;
    final String targetId;
    private final RongCallCommon.CallMediaType mediaType;
    boolean localAudioEnabled = true;
    boolean speakerphoneEnabled;

    RongCallSession(Conversation.ConversationType conversationType, String targetId, RongCallCommon.CallMediaType mediaType) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.mediaType = mediaType;
    }

    public RongCallCommon.CallMediaType getMediaType() {
        return mediaType;
    }
}
