package com.garriro.race2.game.garage.car;

import android.widget.ImageView;

/**
 * Tag of a car list row: the car it shows and its image.
 */
public class CarItemHolder {
    public int position;
    public ImageView image;
}
