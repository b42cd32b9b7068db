/*
 * Adapts a TextureView to the Agora video sink interface by handing each sink call to one
 * BaseVideoRenderer bound to that view. Callers store the EGL context, and optionally config
 * attributes and a drawer, through init, and set the buffer type and pixel format through the
 * setters. The renderer is initialized in onInitialize, started and stopped in onStart and onStop,
 * fed frames by the three consume methods and released in onDispose. The surface-texture callbacks
 * only log.
 */
package utils;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.Log;
import android.view.TextureView;

import io.agora.rtc.gl.EglBase;
import io.agora.rtc.gl.RendererCommon;
import io.agora.rtc.mediaio.BaseVideoRenderer;
import io.agora.rtc.mediaio.IVideoSink;
import io.agora.rtc.mediaio.MediaIO;

import java.nio.ByteBuffer;

public class PrivateTextureHelper implements IVideoSink, TextureView.SurfaceTextureListener {
    /**
     * The tag is TextureView's simple name, so log lines and the renderer's name both read
     * "TextureView" rather than this class's name.
     */
    private final static String TAG = TextureView.class.getSimpleName();
    private TextureView mTextureView;
    private BaseVideoRenderer mRender;

    private EglBase.Context mEglContext;
    private int[] mConfigAttributes;
    private RendererCommon.GlDrawer mDrawer;

    public PrivateTextureHelper(Context context, TextureView textureView) {
        mTextureView = textureView;
        // mRender is assigned only here, so it is never null in the other methods, and the setters
        // work before the sink is initialized.
        mRender = new BaseVideoRenderer(TAG);
        // Passes this helper, which also implements SurfaceTextureListener, together with the
        // view.
        mRender.setRenderView(mTextureView, this);
    }

    public void init(EglBase.Context eglContext) {
        // Only the context is replaced; attributes and drawer keep any values an earlier
        // three-argument call set, so onInitialize would still take the custom path.
        mEglContext = eglContext;
    }

    public void init(EglBase.Context eglContext, int[] configAttributes, RendererCommon.GlDrawer drawer) {
        // These fields are read only in onInitialize, so this must run before the engine
        // initializes the sink.
        mEglContext = eglContext;
        mConfigAttributes = configAttributes;
        mDrawer = drawer;
    }

    public void setBufferType(MediaIO.BufferType bufferType) {
        mRender.setBufferType(bufferType);
    }

    public void setPixelFormat(MediaIO.PixelFormat pixelFormat) {
        mRender.setPixelFormat(pixelFormat);
    }

    public void setMirror(boolean isMirror) {
        mRender.getEglRender().setMirror(isMirror);
    }

    // refer to doc of IVideoSink. (RTC call this method to initialize)
    @Override
    public boolean onInitialize() {
        Log.i(TAG, "onInitialize");
        // Both attributes and drawer must be non-null for the custom init; if either is missing,
        // the renderer gets the EGL context alone, which is null if init was never called.
        if (mConfigAttributes != null && mDrawer != null) {
            mRender.init(mEglContext, mConfigAttributes, mDrawer);
        } else {
            mRender.init(mEglContext);
        }
        // True is reported whatever the renderer's init did, since no result of it is checked.
        return true;
    }

    // refer to doc of IVideoSink.
    @Override
    public boolean onStart() {
        Log.i(TAG, "onStart");
        // Unlike onInitialize, this passes on the renderer's own result.
        return mRender.start();
    }

    // refer to doc of IVideoSink.
    @Override
    public void onStop() {
        Log.i(TAG, "onStop");
        mRender.stop();
    }

    // refer to doc of IVideoSink.
    @Override
    public void onDispose() {
        Log.i(TAG, "onDispose");
        mRender.release();
    }

    // refer to doc of IVideoSink.
    @Override
    public long getEGLContextHandle() {
        return mRender.getEGLContextHandle();
    }

    // get pixel format; throws if it has not been set.
    @Override
    public int getPixelFormat() {
        int fmt = mRender.getPixelFormat();
        // The engine gets an IllegalArgumentException instead of -1, so setPixelFormat must run
        // before the sink is queried.
        if (fmt == -1) {
            throw new IllegalArgumentException("Pixel format is not set");
        }
        return fmt;
    }

    // get buffer type.
    @Override
    public int getBufferType() {
        int type = mRender.getBufferType();
        // Same rule as the pixel format: setBufferType must run before this is queried.
        if (type == -1){
            throw new IllegalArgumentException("Buffer type is not set");
        }
        return type;
    }

    // notify video frame when pixel is Texture
    @Override
    public void consumeTextureFrame(int texId, int format, int width, int height, int rotation, long ts, float[] matrix) {
        Log.d(TAG, "consumeTextureFrame");

        // Frames go to the renderer unchecked; the debug log above fires once for every frame
        // delivered.
        mRender.consume(texId, format, width, height, rotation, ts, matrix);
    }

    // notify video frame when pixel is ByteBuffer
    @Override
    public void consumeByteBufferFrame(ByteBuffer buffer, int format, int width, int height, int rotation, long ts) {
        Log.d(TAG, "consumeByteBufferFrame");

        mRender.consume(buffer, format, width, height, rotation, ts);
    }

    // notify video frame when pixel is byte[]
    @Override
    public void consumeByteArrayFrame(byte[] data, int format, int width, int height, int rotation, long ts) {
        Log.d(TAG, "consumeByteArrayFrame");

        mRender.consume(data, format, width, height, rotation, ts);
    }

    // refer to android/view/TextureView.SurfaceTextureListener
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        Log.d(TAG, "onSurfaceTextureAvailable");
    }

    // refer to android/view/TextureView.SurfaceTextureListener
    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        Log.d(TAG, "onSurfaceTextureSizeChanged");
    }

    // refer to android/view/TextureView.SurfaceTextureListener
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        Log.d(TAG, "onSurfaceTextureDestroyed");
        // Returning true lets the TextureView release the SurfaceTexture itself once this callback
        // returns.
        return true;
    }

    // refer to android/view/TextureView.SurfaceTextureListener
    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        Log.d(TAG, "onSurfaceTextureUpdated");
    }
}
