/*
 * Shows the garage's car list as one square image per car, with the row count and items read from
 * GameData on each call. getView builds an ImageView on first use and stores a CarItemHolder in
 * its tag, and recycled rows reuse that holder. Each bind picks the row's picture from
 * selectedPosition and the car's unlock state.
 */
package com.garriro.race2.game.garage.car;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.garriro.race2.data.GameData;
import com.garriro.race2.util.DisplayHelper;
import com.tencent.tmgp.rcyufen.R;

/**
 * One row per car in GameData. A row shows whether its car is selected, owned or locked; four rows
 * fill the 400-wide list.
 */
public class CarListAdapter extends BaseAdapter {
    private final Context context;
    /**
     * setSelectedPosition changes only this field, so rows on screen keep their old picture until
     * getView binds them again.
     */
    private int selectedPosition;

    public CarListAdapter(Context context, int selectedPosition) {
        this.context = context;
        this.selectedPosition = selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        return GameData.getCarCount();
    }

    @Override
    public Object getItem(int position) {
        return GameData.getCar(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, since cars are addressed by their index in GameData.
        return position;
    }

    /**
     * A recycled row keeps its holder in the tag, so refreshVisibleCars can rebind it in place.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CarItemHolder holder;
        if (convertView == null) {
            holder = new CarItemHolder();
            holder.image = new ImageView(context);
            holder.image.setScaleType(ImageView.ScaleType.FIT_XY);
            holder.image.setLayoutParams(new ViewGroup.LayoutParams(
                    DisplayHelper.getInstance(context).scaleWidth(100), ViewGroup.LayoutParams.MATCH_PARENT));
            // The view and the holder point at each other, so the recycle branch below can recover
            // the holder from the tag alone.
            holder.image.setTag(holder);
            convertView = holder.image;
        } else {
            holder = (CarItemHolder) convertView.getTag();
        }
        // A recycled holder still has the position of the row it showed before, so it is
        // overwritten on every bind.
        holder.position = position;
        // Selection is checked first, so a selected car that is still locked shows the selected
        // image, not the locked one.
        if (position == selectedPosition) {
            holder.image.setImageResource(R.drawable.img_car_item_selected);
        } else if (GameData.getCar(position).isUnlocked()) {
            holder.image.setImageResource(R.drawable.img_car_item_owned);
        } else {
            holder.image.setImageResource(R.drawable.img_car_item_locked);
        }
        return convertView;
    }
}
