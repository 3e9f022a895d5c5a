package com.garriro.race2.game.garage.car;

import android.content.Context;
import android.opengl.GLSurfaceView;

import com.garriro.race2.data.GameData;
import com.garriro.race2.graphics.TextureLoader;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.RGBColor;
import com.threed.jpct.Texture;
import com.threed.jpct.World;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws the selected car's preview on a transparent background through jPCT. setCar picks the car;
 * the view draws it when a render is requested.
 */
public class CarGlRenderer implements GLSurfaceView.Renderer {
    private static final RGBColor TRANSPARENT = new RGBColor(0, 0, 0, 0);
    private final Context context;
    private World world;
    private FrameBuffer buffer;
    private volatile int carIndex = -1;

    public CarGlRenderer(Context context) {
        this.context = context;
    }

    public void setCar(int index) {
        this.carIndex = index;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        world = new World();
        world.setAmbientLight(255, 255, 255);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        if (buffer != null) {
            buffer.dispose();
        }
        buffer = new FrameBuffer(width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        buffer.clear(TRANSPARENT);
        world.renderScene(buffer);
        world.draw(buffer);
        if (carIndex >= 0) {
            // The car image is loaded once and kept by name, centred in the view.
            Texture car = TextureLoader.load(context, GameData.getCar(carIndex).getImageRes(),
                    "car_preview_" + carIndex, true, true);
            buffer.blit(car, 0, 0, (buffer.getWidth() - car.getWidth()) / 2,
                    (buffer.getHeight() - car.getHeight()) / 2, car.getWidth(), car.getHeight(),
                    car.getWidth(), car.getHeight(), 255, null);
        }
        buffer.display();
    }
}
