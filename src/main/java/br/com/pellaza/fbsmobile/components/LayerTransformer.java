/*
 * Base for per-layer view transforms: subclasses implement transform, which internalTransform
 * calls with the position and offset, and may override the empty onMeasure hook.
 */
package br.com.pellaza.fbsmobile.components;

import android.view.View;

public abstract class LayerTransformer {

    public abstract void transform(View view, float position, float offset);

    protected void onMeasure(View view, int position) {
    }

    protected void internalTransform(View view, float position, float offset, int measuredWidth) {

        transform(view, position, offset);
    }
}
