// Stand-in for RongCloud CallLib's IRongCallListener: the states of a call that the call screen shows.
package io.rong.calllib;

public interface IRongCallListener {

    /** The call was placed and rings on the other side. */
    void onCallOutgoing(RongCallSession callSession);

    /** The call ended, for the reason given. */
    void onCallDisconnected(RongCallSession callSession, RongCallCommon.CallDisconnectedReason reason);
}
