/*
 * Declares two no-argument callbacks, one for single and one for double taps.
 */
package utils;

public interface OnScalingTextureViewTapDetectorListener {
    public void onSingleTapOnTextureView();
    public void onDoubleTapOnTextureView();

}
