/*
 * Builds the standard-mode map selection screen: a ShineLightView backdrop under an inflated
 * layout whose views are kept in public fields. Each view is placed by scaling a LayoutConfig rect
 * through the inherited scaler, and its text is sized the same way. The horizontal map list gets a
 * width rounded up to a multiple of 4. It is then fed by a MapListAdapter that receives this view,
 * and starts on the map index held by GameData. setStarNum turns the five difficulty checkboxes
 * into a star rating.
 */
package com.garriro.race2.game.garage;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garriro.race2.Widgets.HorizontalListView;
import com.garriro.race2.config.LayoutConfig;
import com.garriro.race2.prompt.Rect2;
import com.tencent.tmgp.rcyufen.R;

/**
 * Map-selection screen for the standard mode. The constructor fills the view fields in initViews,
 * sizes them in applyLayout, then binds the map list. Each step reads fields set by the one
 * before, so the order cannot change.
 */
public class StandardModeView extends ScaledLayout {
	private Context hostContext;

	/**
	 * Created in the constructor before initViews, which adds it as the first child so it draws
	 * beneath the inflated layout.
	 */
	public ShineLightView backdrop;

	public TextView firstWinMoneyText;

	public TextView secondWinMoneyText;

	public TextView thirdWinMoneyText;

	public TextView gameRankingText;

	public TextView bestGoldText;

	public ImageView bgImage;

	public ImageView digMapImage;

	public ImageView digMapRoadImage;

	public ImageView digMapLockImage;

	public ImageView bestRecordBgImage;

	public ImageView bestRecordImage;

	public ImageView winnerLayImage;

	public ImageButton mapLeftButton;

	public ImageButton mapRightButton;

	public ImageButton mapLeftBgButton;

	public ImageButton mapRightBgButton;

	public ImageView mostRankingBgImage;

	public TextView mostTimeText;

	public TextView lastTimeText;

	public TextView mapDifficultyText;

	public LinearLayout mapDifficultyLayout;

	public int starCount = 4;

	/**
	 * Five entries filled in initViews; setStarNum checks a leading run of them.
	 */
	public CheckBox[] stars;

	public HorizontalListView mapList;

	public com.garriro.race2.game.garage.adapter.MapListAdapter mapAdapter;

	public ImageView startImage;

	@Override
	public void applyLayout() {
		// Needs initViews to have run first, since every field used here is found there.
		scaler.applyRect(bgImage, LayoutConfig.standardBgRect);
		scaler.applyRect(mapLeftButton, LayoutConfig.standardMapLeftRect);
		scaler.applyRect(mapRightButton, LayoutConfig.standardMapRightRect);
		scaler.applyRect(mapLeftBgButton, LayoutConfig.standardMapLeftBgRect);
		scaler.applyRect(mapRightBgButton, LayoutConfig.standardMapRightBgRect);
		scaler.applyRect(winnerLayImage, LayoutConfig.standardWinnerLayRect);
		scaler.applyRect(bestRecordImage, LayoutConfig.standardBestRecordRect);
		scaler.applyRect(bestRecordBgImage, LayoutConfig.standardBestRecordBgRect);
		scaler.applyRect(firstWinMoneyText, LayoutConfig.standardFirstWinMoneyRect);
		scaler.applyRect(secondWinMoneyText, LayoutConfig.standardSecondWinMoneyRect);
		scaler.applyRect(thirdWinMoneyText, LayoutConfig.standardThirdWinMoneyRect);
		scaler.applyRect(bestGoldText, LayoutConfig.standardBestGoldRect);
		scaler.applyRect(gameRankingText, LayoutConfig.standardGameRankingRect);
		scaler.applyRect(startImage, LayoutConfig.standardClickStartRect);
		scaler.applyRect(digMapImage, LayoutConfig.standardDigMapRect);
		scaler.applyRect(digMapLockImage, LayoutConfig.standardDigMapLockRect);
		scaler.applyRect(digMapRoadImage, LayoutConfig.standardDigMapRoadRect);
		scaler.applyRect(mostRankingBgImage, LayoutConfig.standardMostRankingBgRect);
		scaler.applyRect(mostTimeText, LayoutConfig.standardMostTimeRect);
		scaler.applyRect(lastTimeText, LayoutConfig.standardLastTimeRect);
		scaler.applyRect(mapDifficultyLayout, LayoutConfig.standardMapDifficultyLayRect);

		// The map list bypasses applyRect so that its params can carry the width adjusted by
		// getAlignedLayout.
		Rect2 mapListRect = getAlignedLayout(LayoutConfig.standardMapListRect);
		// AbsoluteLayout params take width and height first, then the x and y position.
		AbsoluteLayout.LayoutParams lp = new AbsoluteLayout.LayoutParams(mapListRect.width, mapListRect.height, mapListRect.x, mapListRect.y);
		mapList.setLayoutParams(lp);

		// These sizes are the pixel values already scaled by scaleTextSize, not sp.
		firstWinMoneyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleTextSize(11, true));
		secondWinMoneyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleTextSize(11, true));
		thirdWinMoneyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleTextSize(11, true));

		gameRankingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleTextSize(15, true));

		// Text here goes through scaleTextSize, unlike the task rows, which scale text size by
		// screen width.
		lastTimeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleTextSize(30, true));

		mapDifficultyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleTextSize(11, true));
		bestGoldText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleTextSize(15, true));
	}

	public TextView getGameRanking() {
		return gameRankingText;
	}

	public void setGameRanking(String ranking) {
		gameRankingText.setText(ranking);
	}

	/**
	 * Checks the first starNum boxes and clears the rest. For starNum 3, stars 0 to 2 are checked
	 * and 3 and 4 cleared; 0 or less clears all five, and 5 or more checks all five.
	 */
	public void setStarNum(int starNum) {
		for (int i = 0; i < stars.length; i++) {
			if (i < starNum)
				stars[i].setChecked(true);
			else
				stars[i].setChecked(false);
		}
	}

	// Widens the scaled map list rect to a multiple of 4, shifting it left where needed.
	protected Rect2 getAlignedLayout(Rect2 layout) {
		// The rect comes from LayoutConfig.standardMapListRect scaled to the screen, whatever is
		// passed in.
		Rect2 rect = scaler.scaleRect(LayoutConfig.standardMapListRect);
		int remainder = rect.width % 4;
		if (remainder > 0) {
			// The amount added reaches the next multiple of 4. For a width of 157 the remainder is
			// 1, so case 3 moves x left by 1 and adds 3, giving 160. A width of 158 takes case 2
			// and also ends at 160. A width of 159 takes case 1, adding 1 with x unchanged. A
			// width already divisible by 4 is left as is.
			switch (4 - remainder) {
				case 1:
					rect.width += 1;
					break;
				case 2:
					rect.x -= 1;
					rect.width += 2;
					break;
				case 3:
					rect.x -= 1;
					rect.width += 3;
					break;
			}
		}
		return rect;
	}

	@Override
	public void initViews() {
		// Background and backdrop come first so the backdrop sits under every view added after it.
		setBackgroundResource(R.drawable.img_check_car_background);
		addView(backdrop);

		// Inflated with no parent, so the root's XML layout params are dropped. The addView call
		// at the end makes it match the parent both ways.
		View view = LayoutInflater.from(getContext()).inflate(R.layout.lay_standard_mode, null);
		bgImage = (ImageView) view.findViewById(R.id.bgView1);
		mapList = (HorizontalListView) view.findViewById(R.id.selMapGF);
		firstWinMoneyText = (TextView) view.findViewById(R.id.firstWinMoney);
		secondWinMoneyText = (TextView) view.findViewById(R.id.secondWinMoney);
		thirdWinMoneyText = (TextView) view.findViewById(R.id.thirdWinMoney);

		bestGoldText = (TextView) view.findViewById(R.id.bestGoldNum);

		gameRankingText = (TextView) view.findViewById(R.id.game_ranking);

		mostTimeText = (TextView) view.findViewById(R.id.mostTime);

		lastTimeText = (TextView) view.findViewById(R.id.lastTime);
		mapDifficultyLayout = (LinearLayout) view.findViewById(R.id.mapDifficulty_Lay);
		mapLeftButton = (ImageButton) view.findViewById(R.id.selMapLeft);
		mapRightButton = (ImageButton) view.findViewById(R.id.selMapRight);
		mapLeftBgButton = (ImageButton) view.findViewById(R.id.selMapLeftBg);
		mapRightBgButton = (ImageButton) view.findViewById(R.id.selMapRightBg);
		winnerLayImage = (ImageView) view.findViewById(R.id.winnerLay);
		bestRecordImage = (ImageView) view.findViewById(R.id.bestRecord);
		bestRecordBgImage = (ImageView) view.findViewById(R.id.bestRecordBg);
		digMapImage = (ImageView) view.findViewById(R.id.digMap);
		digMapLockImage = (ImageView) view.findViewById(R.id.digMapLock);
		mostRankingBgImage = (ImageView) view.findViewById(R.id.mostRankingBg);
		digMapRoadImage = (ImageView) view.findViewById(R.id.digMapRoad);
		mapDifficultyText = (TextView) view.findViewById(R.id.mapDifficulty);
		startImage = (ImageView) view.findViewById(R.id.imgClickStart);

		// Sized for the five star ids in the layout; setStarNum walks the whole array.
		stars = new CheckBox[5];
		stars[0] = (CheckBox) view.findViewById(R.id.star_1);
		stars[1] = (CheckBox) view.findViewById(R.id.star_2);
		stars[2] = (CheckBox) view.findViewById(R.id.star_3);
		stars[3] = (CheckBox) view.findViewById(R.id.star_4);
		stars[4] = (CheckBox) view.findViewById(R.id.star_5);
		for (CheckBox star : stars) {
			// Each star gets a new scaled 20 by 20 size; the params are of LinearLayout type, so
			// they apply only while each star sits in a LinearLayout.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(scaler.scaleWidth(20), scaler.scaleHeight(20));
			star.setLayoutParams(layoutParams);
		}
		addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}

	public StandardModeView(Context context) {
		super(context);
		hostContext = context;
		// The backdrop must exist before initViews adds it as a child.
		backdrop = new ShineLightView(context);

		initViews();
		applyLayout();
		initMapList();
	}

	private void initMapList() {
		mapAdapter = new com.garriro.race2.game.garage.adapter.MapListAdapter(getContext(), this);
		mapList.setAdapter(mapAdapter);
		mapList.setScroll(true);
		// Selection is set after the adapter, so the list has items to select; it starts on the
		// index GameData reports as selected.
		mapList.setSelection(com.garriro.race2.data.GameData.getSelectedMapIndex());
	}
}
