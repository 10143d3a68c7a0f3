/*
 * Horizontal translate animation that, on each frame, predicts the next X offset and fires
 * one-shot callbacks when that prediction passes a caller-set threshold and when it passes the
 * destination X. applyTransformation reads the translate-X slot of the frame matrix and compares
 * the prediction in a direction fixed at construction. The Threshold and NearEnd helpers call the
 * Callback and set a flag, so each event fires at most once per instance. Callbacks run only after
 * setCallback has been called.
 */
package br.com.pellaza.fbsmobile.animations;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;

public final class TranslateCallbackAnimation extends TranslateAnimation {

    private interface Values {
        void check();
    }

    /**
     * Index of the X translation among the nine values of the 3x3 transform matrix.
     */
    private static final int X_POSITION = 2;
    private static final int DURATION = 600;
    private static final String TAG = "TranslateCallbackAnimation";

    /**
     * Matrix values of the previous frame; all zero before the first frame, so the first
     * prediction is twice the current X.
     */
    private float[] previousValues = new float[9];
    private float[] currentValues = new float[9];
    private Threshold threshold;
    private NearEnd nearEnd;
    private float destinationX = 0f;
    private float thresholdX = 0f;
    private Callback callback;
    private boolean reverse = false;
    private boolean reachThreshold = false;
    private boolean reachEnd = false;

    public TranslateCallbackAnimation(float fromXValue, float toXValue, float fromYValue, float toYValue) {
        super(fromXValue, toXValue, fromYValue, toYValue);
        callback = null;
        threshold = null;
        nearEnd = null;
        initValuesX(fromXValue, toXValue);
        initSettings();
    }

    public TranslateCallbackAnimation(int fromXType, float fromXValue, int toXType, float toXValue, int fromYType, float fromYValue, int toYType,
            float toYValue) {
        super(fromXType, fromXValue, toXType, toXValue, fromYType, fromYValue, toYType, toYValue);
        callback = null;
        threshold = null;
        nearEnd = null;
        initValuesX(fromXValue, toXValue);
        initSettings();
    }

    public TranslateCallbackAnimation(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        callback = null;
        threshold = new Threshold();
        nearEnd = new NearEnd();
        initSettings();
    }

    private void initValuesX(float fromXValue, float toXValue) {
        Log.d(TAG, "init: from " + fromXValue + ", to " + toXValue);
        destinationX = toXValue;
        reverse = getReverse(fromXValue, toXValue);
        threshold = new Threshold();
        nearEnd = new NearEnd();
    }

    private void initSettings() {
        // Fill-after keeps the view at its final position once the animation ends.
        setDuration(DURATION);
        setFillAfter(true);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        super.applyTransformation(interpolatedTime, transformation);
        if (callback != null) {
            float newValue = getNextValue(transformation);
            if (callback != null) {
                // Going from 0 to 300 gives reverse = true, so events fire when the predicted X
                // rises above the limits; going from 300 to 0, they fire when it drops below them.
                if (reverse) {
                    if (!reachThreshold)
                        checkValues(threshold, newValue, thresholdX);
                    if (!reachEnd)
                        checkValues(nearEnd, newValue, destinationX);
                } else {
                    if (!reachThreshold)
                        checkValues(threshold, thresholdX, newValue);
                    if (!reachEnd)
                        checkValues(nearEnd, destinationX, newValue);
                }
            }
            // Copied rather than referenced, because getValues overwrites currentValues in place
            // on the next frame.
            previousValues = currentValues.clone();
        }
    }

    // Extrapolates the next X translation from the current and previous frames
    private float getNextValue(Transformation transformation) {
        transformation.getMatrix().getValues(currentValues);
        // With current X 40 and previous X 30, the prediction is 50, one frame ahead at constant
        // speed.
        return (2f * currentValues[X_POSITION]) - previousValues[X_POSITION];
    }

    private void checkValues(Values callbacks, float value1, float value2) {
        // Strict comparison, so a prediction exactly equal to the limit does not fire.
        if (value1 > value2) {
            callbacks.check();
        }
    }

    public void setCallback(int value, Callback callback) {
        // The int threshold is stored as a float and compared against the predicted matrix X.
        thresholdX = value;
        this.callback = callback;
    }

    private boolean getReverse(float fromXValue, float toXValue) {
        return !(fromXValue > toXValue);
    }

    public interface Callback {
        public void onThreshold();

        public void onNearEnd();
    }

    private class Threshold implements Values {

        @Override
        public void check() {
            callback.onThreshold();
            // The flag is only ever set and never cleared, so reusing this instance will not fire
            // the callback again.
            reachThreshold = true;
        }
    }

    private class NearEnd implements Values {

        @Override
        public void check() {
            callback.onNearEnd();
            reachEnd = true;
        }
    }
}
