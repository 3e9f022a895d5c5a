package com.threed.jpct;

/**
 * Stand-in for jPCT-AE's World, the 3D scene of a race or of the garage's car preview. It holds
 * no objects and renders nothing: the project's game logic runs outside it.
 */
public class World {
    /** The thread that may touch the engine; null releases it. The stand-in has no engine thread. */
    public static void setDefaultThread(Thread thread) {
    }

    public void setAmbientLight(int red, int green, int blue) {
    }

    public void renderScene(FrameBuffer buffer) {
    }

    public void draw(FrameBuffer buffer) {
    }

    public void dispose() {
    }
}
