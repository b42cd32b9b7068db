package io.agora.rtc.gl;

/**
 * Stand-in for Agora's RendererCommon: the drawer type a renderer may be given.
 */
public final class RendererCommon {

    private RendererCommon() {
    }

    /** 把帧画到 GL 表面的画笔 */
    public interface GlDrawer {
    }
}
