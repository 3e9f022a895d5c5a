package com.garriro.race2.widget;

import android.content.Context;
import android.opengl.GLSurfaceView;

/**
 * The GL surface of the car preview; CarSelectView sets its format, config and renderer.
 */
public class CarGlSurfaceView extends GLSurfaceView {

    public CarGlSurfaceView(Context context) {
        super(context);
    }
}
