package com.garriro.race2.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garriro.race2.data.GameData;
import com.garriro.race2.data.LevelInfo;
import com.garriro.race2.dialog.PopupDialog;
import com.garriro.race2.game.MainActivity;
import com.tencent.tmgp.rcyufen.R;

import java.util.Locale;

/**
 * The result of a standard race, in a PopupDialog: confirm (or cancel) races the next map,
 * primary races this map again, secondary goes back to the garage.
 */
public class NextActivity extends Activity {

	public static final String EXTRA_RANK = "rank";
	public static final String EXTRA_TIME = "time";
	public static final String EXTRA_PRIZE = "prize";

	PopupDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		long time = intent.getLongExtra(EXTRA_TIME, 0);
		String message = getString(R.string.race_result, intent.getIntExtra(EXTRA_RANK, 8),
				String.format(Locale.US, "%02d:%02d.%02d", time / 60000, time / 1000 % 60, time / 10 % 100),
				intent.getIntExtra(EXTRA_PRIZE, 0));
		dialog = new PopupDialog(this, message);
		dialog.setOnConfirm(new NextDialogConfirmListener(this, dialog));
		dialog.setOnPrimary(new NextDialogClickListener(this, true, dialog));
		dialog.setOnSecondary(new NextDialogClickListener(this, false, dialog));
		dialog.setOnCancelListener(new NextDialogCancelListener(this, dialog));
		dialog.show();
	}

	/** Races the next map, or this map again while the next is locked. */
	public void onNextAction(View view) {
		selectNextMap();
		onPrimaryAction(view);
	}

	/** Selects the map after the selected one, when there is one and it is unlocked. */
	public static void selectNextMap() {
		LevelInfo[] levels = GameData.getLevels();
		int next = GameData.getSelectedMapIndex() + 1;
		if (next < levels.length && levels[next].isUnlocked()) {
			GameData.setSelectedMapIndex(next);
		}
	}

	/** Races the selected map again. */
	public void onPrimaryAction(View view) {
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}

	/** Back to the garage, which then shows the car tab. */
	public void onSecondaryAction(View view) {
		MainActivity.selectCarOnResume = true;
		finish();
	}
}
