package io.agora.rtc.mediaio;

import java.nio.ByteBuffer;

/**
 * Stand-in for Agora's IVideoSink: what the engine calls on a remote video renderer. The engine
 * calls onInitialize and onStart when the sink is set, onStop and onDispose when it is dropped.
 */
public interface IVideoSink {
    boolean onInitialize();

    boolean onStart();

    void onStop();

    void onDispose();

    long getEGLContextHandle();

    int getPixelFormat();

    int getBufferType();

    void consumeTextureFrame(int texId, int format, int width, int height, int rotation, long ts, float[] matrix);

    void consumeByteBufferFrame(ByteBuffer buffer, int format, int width, int height, int rotation, long ts);

    void consumeByteArrayFrame(byte[] data, int format, int width, int height, int rotation, long ts);
}
