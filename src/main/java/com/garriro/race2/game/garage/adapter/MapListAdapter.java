/*
 * Gives the map list one ImageView per GameData level; count, item, selection and lock state are
 * read from GameData on every call, so notifyDataSetChanged is what makes new state appear.
 */
package com.garriro.race2.game.garage.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.garriro.race2.data.GameData;
import com.garriro.race2.data.LevelInfo;
import com.garriro.race2.game.garage.StandardModeView;

/**
 * The standard mode's maps as pictures, as high as the map list: the selected one framed, locked
 * ones dimmed.
 */
public class MapListAdapter extends BaseAdapter {
    private final Context context;
    private final StandardModeView owner;

    public MapListAdapter(Context context, StandardModeView owner) {
        this.context = context;
        this.owner = owner;
    }

    public int getCount() {
        return GameData.getLevels().length;
    }

    public Object getItem(int position) {
        return GameData.getLevels()[position];
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is an ImageView; anything else is replaced.
        ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        LevelInfo level = GameData.getLevels()[position];
        int height = owner.mapList.getLayoutParams().height;
        // Width is four thirds of the list's layout height: a height of 150 gives 150 * 4 / 3 =
        // 200 wide.
        image.setLayoutParams(new ViewGroup.LayoutParams(height * 4 / 3, height));
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        image.setImageResource(level.getImageRes());
        image.setPadding(6, 6, 6, 6);
        // Padding of 6 leaves the coloured background visible as a frame around the selected map
        // only.
        image.setBackgroundColor(position == GameData.getSelectedMapIndex() ? 0xFFFFD54F : Color.TRANSPARENT);
        // Locked maps are drawn at half opacity.
        image.setAlpha(level.isUnlocked() ? 1f : 0.5f);
        return image;
    }
}
