package io.agora.rtc.mediaio;

import android.view.TextureView;

import io.agora.rtc.gl.EglBase;
import io.agora.rtc.gl.RendererCommon;

import java.nio.ByteBuffer;

/**
 * Stand-in for Agora's BaseVideoRenderer, the renderer behind a TextureView. Plain: it keeps the
 * state (formats, started, mirror on the view); it draws nothing (no GL here), so its EGL context
 * handle is 0.
 */
public class BaseVideoRenderer {
    private final EglRender eglRender = new EglRender();
    private TextureView view;
    private int bufferType = -1;
    private int pixelFormat = -1;
    private boolean initialized;
    private boolean started;

    public BaseVideoRenderer(String tag) {
    }

    public void setRenderView(TextureView view, TextureView.SurfaceTextureListener listener) {
        this.view = view;
        view.setSurfaceTextureListener(listener);
    }

    public void setBufferType(MediaIO.BufferType type) {
        bufferType = type.intValue();
    }

    public void setPixelFormat(MediaIO.PixelFormat format) {
        pixelFormat = format.intValue();
    }

    /** -1 until setBufferType */
    public int getBufferType() {
        return bufferType;
    }

    /** -1 until setPixelFormat */
    public int getPixelFormat() {
        return pixelFormat;
    }

    public EglRender getEglRender() {
        return eglRender;
    }

    public void init(EglBase.Context sharedContext) {
        initialized = true;
    }

    public void init(EglBase.Context sharedContext, int[] configAttributes, RendererCommon.GlDrawer drawer) {
        initialized = true;
    }

    /** false until init */
    public boolean start() {
        started = initialized;
        return started;
    }

    public void stop() {
        started = false;
    }

    public void release() {
        started = false;
        initialized = false;
    }

    public long getEGLContextHandle() {
        return 0;
    }

    public void consume(int texId, int format, int width, int height, int rotation, long ts, float[] matrix) {
    }

    public void consume(ByteBuffer buffer, int format, int width, int height, int rotation, long ts) {
    }

    public void consume(byte[] data, int format, int width, int height, int rotation, long ts) {
    }

    /**
     * The drawing side of the renderer; mirroring flips the view horizontally.
     */
    public class EglRender {
        public void setMirror(boolean mirror) {
            if (view != null) {
                view.setScaleX(mirror ? -1f : 1f);
            }
        }
    }
}
