package com.garriro.race2.Widgets.Droidflakes;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.Random;

/**
 * One falling coin: position, size and speeds in pixels (per second for the speeds).
 */
class Flake {
    private static final Random random = new Random();

    float x, y;
    float width, height;
    float rotation;
    float speedY;
    float rotationSpeed;
    Bitmap bitmap;

    // Starts above the view at a random x, with a random fall speed between 50 and 150 px/s and a
    // random spin of up to 45 degrees/s either way.
    static Flake create(Context context, int viewWidth, Bitmap bitmap) {
        Flake flake = new Flake();
        flake.bitmap = bitmap;
        flake.width = bitmap.getWidth();
        flake.height = bitmap.getHeight();
        flake.x = random.nextFloat() * Math.max(0, viewWidth - flake.width);
        flake.y = 0 - flake.height - random.nextFloat() * flake.height * 4;
        flake.rotation = random.nextFloat() * 180;
        flake.speedY = 50 + random.nextFloat() * 100;
        flake.rotationSpeed = random.nextFloat() * 90 - 45;
        return flake;
    }
}
