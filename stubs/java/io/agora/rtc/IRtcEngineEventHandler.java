package io.agora.rtc;

/**
 * Stand-in for Agora's IRtcEngineEventHandler: engine events, called on the main thread.
 * Override the ones needed; the rest do nothing.
 */
public abstract class IRtcEngineEventHandler {

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }
}
