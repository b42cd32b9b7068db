package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import io.agora.rtc.mediaio.IVideoSink;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Stand-in for Agora's RtcEngine (the RTC video SDK). Plain: no network and no camera. It keeps the
 * channel and token it was asked to join and the sinks given for remote users, tells the handler
 * that the join succeeded (main thread), and drives the sinks' lifecycle (onInitialize/onStart
 * when set, onStop/onDispose when replaced or when leaving). No remote frames ever arrive.
 * The engine made last by create stays reachable through getInstance() until destroy().
 */
public class RtcEngine {
    private static RtcEngine instance;

    private final IRtcEngineEventHandler handler;
    private final Map<Integer, IVideoSink> remoteSinks = new HashMap<>();
    private String channel;
    private String token;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        instance = new RtcEngine(handler);
        return instance;
    }

    public static synchronized RtcEngine getInstance() {
        return instance;
    }

    /** 离开频道并丢掉当前引擎 */
    public static synchronized void destroy() {
        if (instance != null) {
            instance.leaveChannel();
            instance = null;
        }
    }

    public int enableVideo() {
        return 0;
    }

    /**
     * @param uid 0 lets the engine pick one
     * @return 0, or -2 when channelName is empty
     */
    public int joinChannel(String token, String channelName, String optionalInfo, int uid) {
        if (channelName == null || channelName.isEmpty()) {
            return -2;
        }
        long start = SystemClock.elapsedRealtime();
        this.token = token;
        this.channel = channelName;
        int localUid = uid != 0 ? uid : new Random().nextInt(Integer.MAX_VALUE - 1) + 1;
        new Handler(Looper.getMainLooper()).post(() ->
                handler.onJoinChannelSuccess(channelName, localUid, (int) (SystemClock.elapsedRealtime() - start)));
        return 0;
    }

    /**
     * Shows uid's video through sink (null removes it). A replaced sink is stopped and disposed.
     */
    public int setRemoteVideoRenderer(int uid, IVideoSink sink) {
        IVideoSink old = sink == null ? remoteSinks.remove(uid) : remoteSinks.put(uid, sink);
        if (old != null && old != sink) {
            old.onStop();
            old.onDispose();
        }
        if (sink != null && sink != old) {
            sink.onInitialize();
            sink.onStart();
        }
        return 0;
    }

    public int leaveChannel() {
        for (IVideoSink sink : remoteSinks.values()) {
            sink.onStop();
            sink.onDispose();
        }
        remoteSinks.clear();
        channel = null;
        token = null;
        return 0;
    }

    /** 当前频道，未加入或已离开时为 null */
    public String getChannel() {
        return channel;
    }

    public String getToken() {
        return token;
    }

    public IVideoSink getRemoteVideoRenderer(int uid) {
        return remoteSinks.get(uid);
    }
}
