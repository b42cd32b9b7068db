package io.agora.rtc.gl;

/**
 * Stand-in for Agora's EglBase: only the type of a shared EGL context is needed here (the
 * stand-in renderer draws nothing with GL).
 */
public abstract class EglBase {

    /** 可共享的 EGL 上下文 */
    public interface Context {
    }
}
