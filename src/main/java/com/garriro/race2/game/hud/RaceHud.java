/*
 * Builds and drives the in-race heads-up display on top of a jPCT World: textures are loaded
 * through TextureLoader, each widget is scaled from a fixed layout rectangle by DisplayHelper, and
 * it is added to the shared Scene. The constructor only stores its collaborators, and
 * build(numCars) creates every widget, so it must run before any other public method. After that,
 * callers push race state in through setters such as setLap, setRank, setSpeedText and
 * setTimeText. They also drive an item roulette by calling setItemWithDelay and then tickItems
 * each frame. Most widgets are created only when Config.hudDisabled is false, and most public
 * methods check that flag before touching them.
 */
package com.garriro.race2.game.hud;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.garriro.race2.config.Config;
import com.garriro.race2.config.LayoutIds;
import com.garriro.race2.config.Palette;
import com.garriro.race2.data.GameData;
import com.garriro.race2.game.ItemType;
import com.garriro.race2.graphics.TextureLoader;
import com.garriro.race2.level.LapConfig;
import com.garriro.race2.ui.AnimatedSprite;
import com.garriro.race2.ui.FlashEffect;
import com.garriro.race2.ui.Gauge;
import com.garriro.race2.ui.GaugeDirection;
import com.garriro.race2.ui.PopupText;
import com.garriro.race2.ui.RaceCallback;
import com.garriro.race2.ui.Scene;
import com.garriro.race2.ui.ShowAnimation;
import com.garriro.race2.ui.Sprite;
import com.garriro.race2.ui.TextLabel;
import com.garriro.race2.ui.TextStyle;
import com.garriro.race2.ui.TouchButton;
import com.garriro.race2.util.DisplayHelper;
import com.garriro.race2.util.Logger;
import com.tencent.tmgp.rcyufen.R;
import com.threed.jpct.RGBColor;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;
import com.threed.jpct.World;

public class RaceHud
{
	private static Logger log = Logger.getLogger(RaceHud.class);

	/**
	 * Obtained once in the constructor from DisplayHelper.getInstance, and used by every load
	 * method to turn layout rectangles and points into screen coordinates.
	 */
	DisplayHelper display = null;	

	// Item buttons
	// 物品按钮-道具
	private TouchButton missileItem, shieldItem, accelerateItem, 
						accelerateTouch, shieldTouch, missileTouch,
						turnLeftButton, turnRightButton;
	
	/**
	 * Four mutually exclusive roulette slots. Slot 0 is the empty-item image, and slots 1, 2 and 3
	 * show accelerate, shield and missile, in the order highlightItem and getCurrentItem map them;
	 * at most one slot is meant to be visible at a time.
	 */
	private TouchButton[] itemButtons = new TouchButton[4];
	
	TouchButton autoControl, manualControl;
	
	private Sprite   speedBg, speedUnit, missilePrompt, shieldPrompt, acceleratePrompt;
	private AnimatedSprite chestSprite, countdown, accAnimation, 
						weightUpButton, touchButton, pointUpButton, pointDownButton, pointExtraButton;
	private PopupText[] popupTexts = new PopupText[5];
	/**
	 * Cooldown gauges for the three items, sized and given a starting value in loadCooldowns and
	 * repositioned in relayout.
	 */
	public Gauge speedCooldown, safeCooldown, rocketCooldown;
	
	// Minimap background
	Sprite minimap;

	private Sprite markerIcons[] = new Sprite[6];
	/**
	 * Filled by loadCarMarkers with one marker per opponent followed by the player's own marker in
	 * the last slot, so its length is numCars + 1.
	 */
	private Sprite[] carMarkers;
	
	// Text Labels
	private TextLabel timeText, accelerateCountText, shieldCountText, missileCountText,
					  lapText, rankText, speedText;
	Sprite lapIcon, rankIcon;
	
	// Skip flash animation
	// 跳跃闪光动画
	private ShowAnimation skipAnimation;

	private Context context;

	private RaceCallback callback;
	
	/**
	 * The four flash banners, created together in loadFlashes and shown one at a time by the
	 * showXxx methods.
	 */
	private FlashEffect shootingFlash, shieldFlash, driverPerfectFlash, driverDangerFlash;

	private Scene scene;
	private World world;
	
	// Semi-transparent black overlay
	private Sprite blackout;

	/**
	 * Used only by build to set the scene viewport; widget placement goes through DisplayHelper
	 * instead.
	 */
	int screenWidth, screenHeight;



	/**
	 * Creates no widgets; build must be called before any of the show, set, tick or getter
	 * methods, because they dereference fields that only build assigns.
	 */
	public RaceHud(Context context, RaceCallback callback, World world, 
			Scene scene, int screenWidth, int screenHeight)
	{
		log.info("Create start UI");
		this.world = world;
		this.scene = scene;
		this.context = context;
		this.callback = callback;
		display = DisplayHelper.getInstance(context);
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
	}

	/** skip animation */
	private void loadSkipAnimation()
	{
		Texture texSkipAnim = TextureLoader.load(context, 
				R.drawable.img_skip_ani, "img_skip_ani", true, true);
		
		TextureManager.getInstance().
			addTexture("texture_img_skip_ani", texSkipAnim);
		
		// The skip animation covers the whole 800×480 layout space after scaling, and it is kept
		// in the scene so that showSkipAnimation and hideSkipAnimation can toggle it later.
		skipAnimation = new ShowAnimation(display.scaleRect(new Rect(0, 0, 800, 480)), 1000, texSkipAnim);
		scene.add(skipAnimation);
	}

	
	/** Controls */
	private void loadControls() {
		// Only the weight, touch and point textures whose handles are needed for sizing are kept
		// in variables; the others are loaded so that the animated sprites below can find them by
		// name.
		TextureLoader.load(context, R.drawable.img_new_weight_up, "img_new_weight_up", true, true);
		TextureLoader.load(context, R.drawable.img_new_weight_down, "img_new_weight_down", true, true);
		
		TextureLoader.load(context, R.drawable.img_touch_up, "img_touch_up", true, true);
		Texture texTouchDown = TextureLoader.load(context, 
				R.drawable.img_touch_down, "img_touch_down", true, true);
		
		TextureLoader.load(context, R.drawable.img_point_up, "img_point_up", true, true);
		Texture texPointDown = TextureLoader.load(context, 
				R.drawable.img_point_down, "img_point_down", true, true);
		
		Texture texRockets = TextureLoader.load(context, 
				R.drawable.img_rockets_prompt, "img_rockets_prompt", true, true);		
		// The three prompt sprites start hidden and are exposed through getters, so callers decide
		// when each one appears.
		missilePrompt = new Sprite(world, display.textureRect(texRockets, LayoutIds.ROCKET_PROMPT),
								-97, "img_rockets_prompt");
		scene.add(missilePrompt);
		missilePrompt.setVisible(false);

		Texture texShield = TextureLoader.load(context, R.drawable.img_shield_prompt, "img_shield_prompt", true, true);		
		shieldPrompt = new Sprite(world, display.textureRect(texShield, LayoutIds.SHIELD_PROMPT),
								-97, "img_shield_prompt");
		scene.add(shieldPrompt);
		shieldPrompt.setVisible(false);

		Texture texAccelerate = TextureLoader.load(context, R.drawable.img_accelerate_the_prompt, "img_accelerate_the_prompt", true, true);		
		acceleratePrompt = new Sprite(world, display.textureRect(texAccelerate, LayoutIds.ACCELERATE_PROMPT), 
						-97, "img_accelerate_the_prompt");
		scene.add(acceleratePrompt);
		acceleratePrompt.setVisible(false);

		
		TextureLoader.load(context, R.drawable.it_daodan_ico, "daodan", true, true);		
		Texture texDaodanDown = TextureLoader.load(context, 
				R.drawable.it_daodan_ico_down, "daodanDown", true, true);	
		texDaodanDown.setClamping(true);
		// These guide-mode item buttons reuse the same texture names and layout rectangles as the
		// in-race item buttons from loadCooldowns, but they start hidden and are reached through
		// the getXxxTouch getters.
		missileTouch = new TouchButton(world, display.textureRect(texDaodanDown, LayoutIds.MISSILE_BUTTON), 
				2, "daodanDown", "daodan");
		scene.add(missileTouch);
		missileTouch.setVisible(false);

		TextureLoader.load(context, R.drawable.it_baohu, "baohu", true, true);		
		Texture texBaohuDown = TextureLoader.load(context, 
				R.drawable.it_baohu_down, "baohuDown", true, true);
		texBaohuDown.setClamping(true);
		shieldTouch = new TouchButton(world, display.textureRect(texBaohuDown, LayoutIds.SHIELD_BUTTON), 
				3, "baohuDown", "baohu");
		scene.add(shieldTouch);
		shieldTouch.setVisible(false);

		TextureLoader.load(context, R.drawable.it_jiasu_ico, "jiasu", true, true);		
		Texture texJiasuDown = TextureLoader.load(context, 
				R.drawable.it_jiasu_icon_down, "jiasuDown", true, true);
		accelerateTouch = new TouchButton(world, display.textureRect(texJiasuDown, LayoutIds.ACCELERATE_BUTTON), 
				1, "jiasuDown", "jiasu");
		scene.add(accelerateTouch);
		accelerateTouch.setVisible(false);

		// 配重增多按钮
		weightUpButton =  new AnimatedSprite(world, display.textureRect(texTouchDown, LayoutIds.TOUCH_HINT),
											9527, 500, 
											new String[]{"img_new_weight_up", "img_new_weight_down"});
		// Looping with a duration of Integer.MAX_VALUE keeps the two-frame blink running until
		// stopWeightUp is called; the same setup is repeated for each hint sprite below.
		weightUpButton.setLoop(true);
		weightUpButton.setDuration(Integer.MAX_VALUE);
		weightUpButton.setTouchable(true);
		scene.add(weightUpButton);
		weightUpButton.start();
		
		// 触摸提示
		touchButton =  new AnimatedSprite(world, display.textureRect(texTouchDown, LayoutIds.TOUCH_HINT), 
											9527, 500, 
											new String[]{"img_touch_up", "img_touch_down"});
		touchButton.setLoop(true);
		touchButton.setDuration(Integer.MAX_VALUE);
		touchButton.setTouchable(true);
		scene.add(touchButton);
		touchButton.start();
				
		// 支线箭头向上
		pointUpButton = new AnimatedSprite(world, display.textureRect(texPointDown, LayoutIds.POINT_UP), 
											9528, 500, 
											new String[]{"img_point_up", "img_point_down"});
		pointUpButton.setLoop(true);
		pointUpButton.setDuration(Integer.MAX_VALUE);
		pointUpButton.setTouchable(true);
		scene.add(pointUpButton);
		pointUpButton.start();
		
		// 支线箭头向下
		pointDownButton = new AnimatedSprite(world, display.textureRect(texPointDown, LayoutIds.POINT_DOWN), 
											9529, 500, 
											new String[]{"img_point_up", "img_point_down"});
		pointDownButton.setLoop(true);
		pointDownButton.setDuration(Integer.MAX_VALUE);
		pointDownButton.setTouchable(true);
		scene.add(pointDownButton);
		pointDownButton.start();
		
		// The three arrow hints share one pair of frames and differ only in their layout rectangle
		// and id.
		pointExtraButton = new AnimatedSprite(world, display.textureRect(texPointDown, LayoutIds.POINT_EXTRA), 
											9530, 500, 
											new String[]{"img_point_up", "img_point_down"});
		pointExtraButton.setLoop(true);
		pointExtraButton.setDuration(Integer.MAX_VALUE);
		pointExtraButton.setTouchable(true);
		scene.add(pointExtraButton);
		pointExtraButton.start();
	}

	
	/** treasure chest and gold coin popups */
	private void loadChestAndEffects() {
		Texture texChest =  TextureLoader.load(context, R.drawable.baoxiang_ico, "baoxiang_ico",
				true, true);
		
		// 宝箱
		chestSprite = new AnimatedSprite(world, display.textureRect(texChest, LayoutIds.CHEST),
					-1, 500, 1, "baoxiang_ico", 
					toScreenPoint(LayoutIds.CHEST), 
					toScreenPoint(LayoutIds.CHEST));
		// The chest plays once for 500 ms; its start and end points are both the same scaled
		// top-left corner of the CHEST rectangle, so it animates in place.
		chestSprite.setLoop(false);
		chestSprite.setDuration(500);
		scene.add(chestSprite);
		chestSprite.start();
		
		Texture texDigFont = TextureLoader.load(context, R.drawable.gold_dig_font, "gold_dig_font",
				true, true);
		texDigFont.setClamping(true);
		
		// +1 文字
		TextStyle style = new TextStyle(16);
		// Five "+1" popups are pre-built into a pool so that several coin pickups can be shown at
		// the same time; getPopupTexts hands the pool to callers.
		for (int i = 0; i < 5; i++) {
			TextLabel text = new TextLabel(world, -1, "gold_dig_font",
					"+1", display.scaleRect(LayoutIds.GOLD_TEXT), 2, display.getScaleX(),
					display.getScaleY(), style, Palette.GOLD);
			text.setSpacing(3);
	
			// Each popup starts at the scaled top-left corner of GOLD_TEXT, is given an offset of
			// 150 layout units along x and a time of 1000 ms, and is eased by a decelerating
			// interpolator.
			popupTexts[i] = 
				new PopupText(scene, world,
								-1,
								text, toScreenPoint(LayoutIds.GOLD_TEXT),
								display.scalePoint(150, 0), 1000);
			scene.add(popupTexts[i]);
			popupTexts[i].setVisible(false);
			popupTexts[i].setInterpolator(new DecelerateInterpolator(1f));
		}
		
		loadFlashes();
		
		TextureLoader.load(context, R.drawable.acc_ani_ui_0, "acc_ani_ui_0",
				true, true);
		TextureLoader.load(context, R.drawable.acc_ani_ui_1, "acc_ani_ui_1",
				true, true);
		
		// 全屏加速动画
		String[] accAniTextures = new String[]{"acc_ani_ui_0", "acc_ani_ui_1"};
		// The acceleration overlay covers the full display at 50 ms per frame and loops, and it
		// stays hidden until startAccAnimation is called; relayout resizes it when the display
		// size changes.
		accAnimation = new AnimatedSprite(world, 
				new Rect(0, 0, DisplayHelper.getInstance(context).getWidth(), 
						   DisplayHelper.getInstance(context).getHeight()), 
						10002, 50, accAniTextures);
		accAnimation.setLoop(true);
		accAnimation.setDuration(2000);
		accAnimation.setVisible(false);
		scene.add(accAnimation);
	}
	
	
	/**
	 * All four flashes share the same layout rectangle, points and timings, so only the texture
	 * differs, and the order of the two arrays fixes which flash field each one lands in.
	 */
	private void loadFlashes() {
		FlashEffect flashes[] = new FlashEffect[4];
		int[] textureIds = new int[]{
				R.drawable.race_get_shooting,
				R.drawable.race_shield_perfect,
				R.drawable.race_driver_perfect,
				R.drawable.race_driver_danger,
		};
		String[] textureNames = new String[]{
				"race_get_shooting",
				"race_shield_perfect",
				"race_driver_perfect",
				"race_driver_danger",
		};
		// textureIds and textureNames must stay in the same order and length, because index i
		// pairs a resource with the name that the sprite looks it up by.
		for(int i=0;i<flashes.length;i++){
			Texture texFlash = TextureLoader.load(context, textureIds[i], textureNames[i],
					true, true);
			texFlash.setClamping(true);
			Sprite sp = new Sprite(world,display.textureRect(texFlash, LayoutIds.FLASH),
					 -1,textureNames[i]);
			flashes[i] = new FlashEffect(scene, world, 
					-1,
					sp, 
					display.scalePoint(800, 117), display.scalePoint(500, 117), display.scalePoint(500, 117)
						, 300, 1000);
			scene.add(flashes[i]);
			flashes[i].setVisible(false);
			flashes[i].setInterpolator(new AccelerateInterpolator(1f));
		}
		// The indices here follow the order of the arrays above: shooting, shield, driver perfect,
		// driver danger.
		shootingFlash = flashes[0];
		shieldFlash = flashes[1];
		driverPerfectFlash = flashes[2];
		driverDangerFlash = flashes[3];
	}
	
	/**
	 * When the HUD is disabled, this early return also skips loadItemButtons, so itemButtons stays
	 * full of nulls in that mode.
	 */
	private void loadAutoControls() {
		if(Config.hudDisabled) return;
		
		// 自动控制按钮- 中立
		Texture tex = TextureLoader.load(context, R.drawable.zhongli, "ctrl_auto", true, true);
		tex.setClamping(true);
		// Both mode buttons sit on the same CONTROL_MODE rectangle; updateControls shows one and
		// hides the other through their ids 6 and 7.
		autoControl = new TouchButton(world, display.textureRect(tex, LayoutIds.CONTROL_MODE),
				6, "ctrl_auto", "ctrl_auto");
		scene.add(autoControl);

		tex = TextureLoader.load(context, R.drawable.chuping, "ctrl_manual", true, true);
		tex.setClamping(true);
		manualControl = new TouchButton(world, display.textureRect(tex, LayoutIds.CONTROL_MODE),
							7, "ctrl_manual", "ctrl_manual");
		scene.add(manualControl);
		
		// The item slots are created here rather than directly in build, which ties their
		// existence to the HUD-enabled check above.
		loadItemButtons();
	}
	
	private void loadItemButtons() {
		Texture tex = TextureLoader.load(context, R.drawable.item_n, "item_n", true, true);
		// All four slots share the id 8 and the ITEM_SLOT rectangle, so they stack in one place
		// and only the visible slot is seen.
		itemButtons[0] = new TouchButton(world, display.textureRect(tex, LayoutIds.ITEM_SLOT),
				8, "item_n", "item_n");
		scene.add(itemButtons[0]);
		
		tex = TextureLoader.load(context, R.drawable.jiasu_r, "jiasu_r", true, true);
		itemButtons[1] = new TouchButton(world, display.textureRect(tex, LayoutIds.ITEM_SLOT),
				8, "jiasu_r", "jiasu_r");
		scene.add(itemButtons[1]);
		
		tex = TextureLoader.load(context, R.drawable.baohu_r, "baohu_r", true, true);
		itemButtons[2] = new TouchButton(world, display.textureRect(tex, LayoutIds.ITEM_SLOT),
				8, "baohu_r", "baohu_r");
		scene.add(itemButtons[2]);
				
		tex = TextureLoader.load(context, R.drawable.daodan_r, "daodan_r", true, true);
		itemButtons[3] = new TouchButton(world, display.textureRect(tex, LayoutIds.ITEM_SLOT),
				8, "daodan_r", "daodan_r");
		scene.add(itemButtons[3]);
		
		// Shows slot 0 straight away, because a zero delay makes setItemWithDelay call
		// highlightItem, so the roulette starts in the empty state.
		setItemWithDelay(ItemType.Type_end,0);
	}
	
	/** Race time text */
	private void loadTimer() {
		if(Config.hudDisabled) return;
				
		Texture tex = TextureLoader.load(context, R.drawable.number_small, "number_small", true, true);
		tex.setClamping(true);
		TextStyle s = new TextStyle(18);
		// "00:00.00" is only placeholder text until the first setTimeText call.
		timeText = new TextLabel(world, -1, "number_small",
				"00:00.00", display.scaleRect(LayoutIds.TIME), 1, display.getScaleX(), display.getScaleY(),
				s,Palette.DEFAULT);

		tex.setClamping(true);
		scene.add(timeText);
	}
	
	private void loadLapText() {
		if(Config.hudDisabled) return;
		
		Texture tex = TextureLoader.load(context, R.drawable.number_small, "number_small",
				true, true);
		tex.setClamping(true);
		TextStyle s = new TextStyle(18);
		// The initial text is lap 1 over GameData.getLapCount(), matching what setLap(1) would
		// produce.
		lapText = new TextLabel(world, -1, "number_small",
				"1/" + GameData.getLapCount(), display.scaleRect(LayoutIds.LAP_TEXT), 0, display.getScaleX(), display.getScaleY(),
				s,Palette.DEFAULT);
		tex.setClamping(true);
		scene.add(lapText);
		
		tex =  TextureLoader.load(context, R.drawable.quan, "quan", true, true);
		tex.setClamping(true);
		lapIcon = new Sprite(world, 
				display.textureRect(tex, LayoutIds.LAP_ICON),
				-1, "quan");
		scene.add(lapIcon);
	}
	
	private void loadRankText() {
		if(Config.hudDisabled) return;
		
		Texture tex = TextureLoader.load(context, R.drawable.number_small,
				"number_small", true, true);
		tex.setClamping(true);
		
		TextStyle s = new TextStyle(18);
		// The placeholder "8/8" is overwritten by setRank(8) at the end of this method, which
		// formats it the same way.
		rankText = new TextLabel(world, -1,
				"number_small",
				"8/8",
				display.scaleRect(LayoutIds.RANK_TEXT),0, display.getScaleX(), display.getScaleY(),
				s, Palette.DEFAULT);

		scene.add(rankText);
		
		tex =  TextureLoader.load(context, R.drawable.ming_ci_wei, "ming_ci_wei", true, true);
		tex.setClamping(true);
		rankIcon = new Sprite(world, 
				display.textureRect(tex, LayoutIds.RANK_ICON),
				-2, "ming_ci_wei");
		scene.add(rankIcon);
		
		setRank(8);
	}
	
	/** Speed text */
	//速度内容
	private void loadSpeedText() {
		if(Config.hudDisabled) return;
				
		Texture tex = TextureLoader.load(context, R.drawable.speed_bg,"speed_bg", true, true);
		tex.setClamping(true);
		speedBg = new Sprite(world, 
				display.textureRect(tex, LayoutIds.SPEED_BG),
				-1, "speed_bg");
		scene.add(speedBg);
		
		// 速度
		tex =  TextureLoader.load(context, R.drawable.number_big, "number_big", true, true);
		tex.setClamping(true);
		TextStyle s = new TextStyle(25);
		
		// "000" is only a placeholder; setSpeedText replaces it with text the caller formats.
		speedText = new TextLabel(world, -1, "number_big", "000", display.scaleRect(LayoutIds.SPEED_TEXT), 1, display.getScaleX(), display.getScaleY(),
				s,Palette.DEFAULT);
		scene.add(speedText);
		
		tex =  TextureLoader.load(context, R.drawable.speed_km, "speed_text_km", true, true);
		tex.setClamping(true);
		speedUnit = new Sprite(world, 
				display.textureRect(tex, LayoutIds.SPEED_UNIT),
				-1, "speed_text_km");
		scene.add(speedUnit);
		tex.setClamping(true);
	}
	
	private void loadExtraWidgets() {

	}

	private void loadExtraOverlays() {
		
	}
	
	private void loadCooldowns() {
		if(Config.hudDisabled) return;
		
		// The cooldown array is indexed as 0 for shield, 1 for speed and 2 for rocket, as the
		// gauges below read it.
		float[] cdowns = GameData.getCooldowns();
		Texture tex = TextureLoader.load(context, R.drawable.number, "number_yellow", true, true);
		tex.setClamping(true);
		TextStyle s = new TextStyle(12);
		
		//Rocket CD
		TextureLoader.load(context, R.drawable.rocketcd_lanse, "rocketcdDown", true, true);
		// The cast binds to cdowns[2] before the arithmetic. With cdowns[2] = 10.7, the maximum is
		// 10*3/2 = 15 and the starting value is 10/2 = 5, so the rocket gauge starts one third
		// full; the speed and safe gauges below start at half of a maximum of twice the cooldown.
		rocketCooldown = new Gauge(world, R.drawable.rocketcd_lanse, "rocketcdDown",  
				display.scaleRect(new Rect(692, 357, 820, 485)),
				(int)cdowns[2]*3/2, GaugeDirection.UP);
		rocketCooldown.setValue((int)cdowns[2]/2);
		rocketCooldown.refresh();
		scene.add(rocketCooldown);
		
		//Speed CD
		TextureLoader.load(context, R.drawable.speedcd_lanse, "speedcdDown", true, true);
		// The raw rectangles here are repeated verbatim in relayout, so any change must be made in
		// both places.
		speedCooldown = new Gauge(world, R.drawable.speedcd_lanse, "speedcdDown",  
				display.scaleRect(new Rect(472, 412, 600, 540)),
				(int)cdowns[1]*2, GaugeDirection.UP);
		speedCooldown.setValue((int)cdowns[1]);
		speedCooldown.refresh();
		scene.add(speedCooldown);
		
		//Safe CD
		TextureLoader.load(context, R.drawable.safecd_lanse, "safecdDown", true, true);
		safeCooldown = new Gauge(world, R.drawable.safecd_lanse, "safecdDown", 
				display.scaleRect(new Rect(587, 412, 715, 540)), 
				(int)cdowns[0]*2, GaugeDirection.UP);
		safeCooldown.setValue((int)cdowns[0]);
		safeCooldown.refresh();
		scene.add(safeCooldown);
		
		//ROCKET
		TextureLoader.load(context, R.drawable.it_daodan_ico, "daodan", true, true);		
		Texture texDaodanDown = TextureLoader.load(context, R.drawable.it_daodan_ico_down,
				"daodanDown", true, true);
				
		texDaodanDown.setClamping(true);
		missileItem = new TouchButton(world, 
				display.textureRect(texDaodanDown, LayoutIds.MISSILE_BUTTON),
				2, "daodanDown", "daodan");
		scene.add(missileItem);
		
		// The count labels are filled from GameData when they are built and refreshed later
		// through the refreshXxxCount methods.
		missileCountText = new TextLabel(world, -1,
				"number_yellow", GameData.getMissileCount(),
				display.scaleRect(LayoutIds.MISSILE_COUNT),2, display.getScaleX(), display.getScaleY(),
				s,Palette.DEFAULT);

		texDaodanDown.setClamping(true);

		scene.add(missileCountText);
		
		//SHIELD
		TextureLoader.load(context, R.drawable.it_baohu, "baohu", true, true);		
		Texture texBaohuDown = TextureLoader.load(context, R.drawable.it_baohu_down,
				"baohuDown", true, true);
		
		texBaohuDown.setClamping(true);
		shieldItem = new TouchButton(world, 
				display.textureRect(texBaohuDown, LayoutIds.SHIELD_BUTTON),
				3, "baohuDown", "baohu");
		scene.add(shieldItem);
		
		shieldCountText = new TextLabel(world, -1,
				"number_yellow", GameData.getShieldCount(),
				display.scaleRect(LayoutIds.SHIELD_COUNT), 2, display.getScaleX(), display.getScaleY(),
				s,Palette.DEFAULT);

		scene.add(shieldCountText);
		
		//ACCEL
		TextureLoader.load(context, R.drawable.it_jiasu_ico, "jiasu", true, true);		
		Texture texJiasuDown = TextureLoader.load(context, R.drawable.it_jiasu_icon_down,
				"jiasuDown", true, true);
		accelerateItem = new TouchButton(world, 
				display.textureRect(texJiasuDown, LayoutIds.ACCELERATE_BUTTON),
				1, "jiasuDown", "jiasu");
		scene.add(accelerateItem);
		
		accelerateCountText = new TextLabel(world, -1, 
				"number_yellow", GameData.getAccelerateCount(),
				display.scaleRect(LayoutIds.ACCELERATE_COUNT), 2, display.getScaleX(), display.getScaleY(),
				s,Palette.DEFAULT);
		scene.add(accelerateCountText);
		
	}


	/** Countdown */
	private void loadCountdown() {
		TextureLoader.load(context, R.drawable.start_djs_4, 
				"start_djs_4", true, true);
		TextureLoader.load(context, R.drawable.start_djs_3, 
				"start_djs_3", true, true);
		TextureLoader.load(context, R.drawable.start_djs_2, 
				"start_djs_2", true, true);
		TextureLoader.load(context, R.drawable.start_djs_1, 
				"start_djs_1", true, true);
		Texture texStartDjsGo = TextureLoader.load(context, R.drawable.start_djs_go, 
				"start_djs_go", true, true);
		String[] startDjsTextures = new String[]{"start_djs_4", "start_djs_3", "start_djs_2",
										"start_djs_1", "start_djs_go"};
		// Five frames over 5000 ms gives 1000 ms per frame: 4, 3, 2, 1 and then "go". The sprite
		// is sized from the "go" texture.
		countdown = new AnimatedSprite(world,
				display.textureRect(texStartDjsGo, LayoutIds.COUNTDOWN),
				10001,
				5000 / startDjsTextures.length,
				startDjsTextures,
				startDjsTextures.length);
		countdown.setLoop(false);
		// The race callback is handed to the countdown sprite here; the countdown stays hidden and
		// idle until startCountdown is called.
		countdown.setCallback(callback);
		countdown.setDuration(5000);
		countdown.setVisible(false);
		scene.add(countdown);
	}
	
	/** touch turn button */
	private void loadTurnButtons() {	
		if(Config.hudDisabled) return;
		
		Texture texTurnLeft = TextureLoader.load(context, R.drawable.turn_left, 
				"turn_left", true, true);
		texTurnLeft.setClamping(true);

		Texture texTurnLeftPress = TextureLoader.load(context, R.drawable.turn_left_pressed, 
				"turn_left_pressed", true, true);
		texTurnLeftPress.setClamping(true);
		// Each turn button is drawn at its own layout rectangle, but setTouchArea widens its hit
		// box to half of the 800×480 layout space, so a press anywhere on the left or right half
		// steers.
		turnLeftButton = new TouchButton(world, 
				display.textureRect(texTurnLeftPress, LayoutIds.TURN_LEFT),
				9, "turn_left_pressed", "turn_left");
		turnLeftButton.setTouchArea(display.scaleBounds(0, 0, 400, 480));
		scene.add(turnLeftButton);
		
		TextureLoader.load(context, R.drawable.turn_right, 
				"turn_right", true, true);
		
		Texture texTurnRightPress = TextureLoader.load(context, R.drawable.turn_right_pressed, 
				"turn_right_pressed", true, true);
		
		turnRightButton = new TouchButton(world,
				display.textureRect(texTurnRightPress, LayoutIds.TURN_RIGHT),
				10, "turn_right_pressed", "turn_right");
		turnRightButton.setTouchArea(display.scaleBounds(400, 0, 800, 480));
		scene.add(turnRightButton);
	}
	
	/**
	 * Returns true when no slot is visible, for example after hideHud, and tickItems uses it to
	 * freeze the roulette while the HUD is hidden.
	 */
	private boolean noItemActive() {
		for(int i=0; i<itemButtons.length;i++) {
			if(itemButtons[i].isVisible()) return false;
		}
		return true;
	}
	
	/**
	 * The minimap resource and name come from GameData, so this depends on the current track data
	 * being set before build runs.
	 */
	private void loadCarMarkers(int numCars) {
		if(Config.hudDisabled) return;
		
		Texture tex = TextureLoader.load(context, GameData.getMinimapResId(), 
				GameData.getMinimapName(), true, true);
		tex.setClamping(true);
		minimap = new Sprite(world, 
				display.scaleRect(LayoutIds.MINIMAP), 
				-1, GameData.getMinimapName());
		scene.add(minimap);

		// One extra slot holds the player's own marker, which is added last and therefore drawn
		// after the opponents.
		carMarkers = new Sprite[numCars + 1];
		
		// car position on map
		// 地图上面的车的一个位置
		Texture carMapTex = TextureLoader.load(context, R.drawable.car_my_pos,  "car_my_pos",
				true, true);
		carMapTex.setClamping(true);

		Texture carMapOtherTex = TextureLoader.load(context, R.drawable.car_other_pos,  "car_other_pos",
				true, true);
		carMapOtherTex.setClamping(true);
		
		// Every marker starts on the same CAR_MARKER rectangle; callers reposition them through
		// getCarMarkers.
		for (int i = 0; i < numCars; i++) {
			Sprite sp = new Sprite(world,
					display.scaleRect(LayoutIds.CAR_MARKER),  
					-1, "car_other_pos");
			scene.add(sp);
			carMarkers[i] = sp;
		}
		
		Sprite sp = new Sprite(world, 
				display.scaleRect(LayoutIds.CAR_MARKER),
				-1, "car_my_pos");
		scene.add(sp);
		carMarkers[numCars] = sp;
	}
	
	// True accessors, wrap the Sprites
	
	public void pauseChest() {
		chestSprite.stop();
	}
		
	public void refreshAccelerateCount(){
		accelerateCountText.setText(GameData.getAccelerateCount());		
	}
	
	public void refreshShieldCount(){
		shieldCountText.setText(GameData.getShieldCount());		
	}
	
	public void refreshMissileCount(){
		missileCountText.setText(GameData.getMissileCount());		
	}

	public Sprite[] getCarMarkers() {
		return carMarkers;
	}
	
	public PopupText[] getPopupTexts() {
		return popupTexts;
	}

	public int getSteerDirection() {
		boolean leftPressed = false, rightPressed = false;
		if (turnLeftButton != null) {
			leftPressed = turnLeftButton.isPressed();
		}
		if (turnRightButton != null) {
			rightPressed = turnRightButton.isPressed();
		}
		
		// Left alone gives -5 and right alone gives 5. When neither is pressed, or when the
		// buttons are null because the HUD is disabled, the result stays 0.
		int result = 0;
		// pressing both sides at once gives no steering
		if(!leftPressed || !rightPressed) {
			if (leftPressed) {
				result = -5;
			} else if (rightPressed) {
				result = 5;
			} 
		}
		return result;
	}
	
	public ShowAnimation getSkipAnimation() {
		return skipAnimation;
	}
	
	public TouchButton getTurnLeftButton() {
		return turnLeftButton;
	}
	
	public TouchButton getTurnRightButton() {
		return turnRightButton;
	}

	public TouchButton getAutoControl() {
		return autoControl;
	}

	public TouchButton getManualControl() {
		return manualControl;
	}

	public TouchButton getMissileButton() {
		return missileItem;
	}
	
	public TouchButton getAccelerateButton() {
		return accelerateItem;
	}
	
	public TouchButton getShieldButton() {
		return shieldItem;
	}
	
	public Sprite getBlackout() {
		return blackout;
	}

	public TouchButton getAccelerateTouch() {
		return accelerateTouch;
	}

	public TouchButton getShieldTouch() {
		return shieldTouch;
	}

	public TouchButton getMissileTouch() {
		return missileTouch;
	}

	public Sprite getMissilePrompt() {
		return missilePrompt;
	}

	public Sprite getShieldPrompt() {
		return shieldPrompt;
	}

	public Sprite getAcceleratePrompt() {
		return acceleratePrompt;
	}
	
	// Main accessors, wrap the Sprites
	
	public void showHud() {
		// Requires the widgets that build creates only when the HUD is enabled, since each one is
		// dereferenced without a null check.
		speedText.setVisible(true);
		accelerateCountText.setVisible(true);
		shieldCountText.setVisible(true);
		missileCountText.setVisible(true);
		lapText.setVisible(true);
		rankText.setVisible(true);
		accelerateItem.setVisible(true);
		shieldItem.setVisible(true);
		missileItem.setVisible(true);
		speedBg.setVisible(true);
		speedUnit.setVisible(true);
		// Only the empty slot 0 is shown; the roulette brings up the other slots.
		itemButtons[0].setVisible(true);
		minimap.setVisible(true);
		timeText.setVisible(true);
		lapIcon.setVisible(true);
		rankIcon.setVisible(true);
		rocketCooldown.setVisible(true);
		speedCooldown.setVisible(true);
		safeCooldown.setVisible(true);
		
		// The control-mode and turn buttons are left to updateControls, so that their visibility
		// follows the current input settings.
		updateControls();
	}
	
	/**
	 * Like showHud, this dereferences every HUD widget, so it relies on build having run with the
	 * HUD enabled.
	 */
	public void hideHud() {
		speedText.setVisible(false);
		accelerateCountText.setVisible(false);
		shieldCountText.setVisible(false);
		missileCountText.setVisible(false);
		lapText.setVisible(false);
		rankText.setVisible(false);
		accelerateItem.setVisible(false);
		shieldItem.setVisible(false);
		missileItem.setVisible(false);
		speedBg.setVisible(false);
		speedUnit.setVisible(false);
		turnLeftButton.setVisible(false);
		turnRightButton.setVisible(false);
		minimap.setVisible(false);
		timeText.setVisible(false);
		lapIcon.setVisible(false);
		rankIcon.setVisible(false);
		
		autoControl.setVisible(false);
		manualControl.setVisible(false);
		
		rocketCooldown.setVisible(false);
		speedCooldown.setVisible(false);
		safeCooldown.setVisible(false);
		
		// Hiding all four slots makes noItemActive true, which pauses tickItems until a slot is
		// shown again.
		for(TouchButton b : itemButtons)
			b.setVisible(false);
	}
	
	/**
	 * Scales only the rectangle's top-left corner; the width and height are ignored.
	 */
	public Point toScreenPoint(Rect r)
	{
		return display.scalePoint(r.left, r.top);
	}
	
	public Scene getScene()
	{
		return scene;
	}

	/**
	 * The viewport must be set before anything is added, and the scene starts hidden so that
	 * nothing is drawn until the caller shows it.
	 */
	public void build(int numCars)
	{
		scene.setViewport(new Rect(0, 0, screenWidth, screenHeight), Color.argb(127, 0xff, 0, 0xff));
		scene.setVisible(false);
		
		// The load order fixes the order in which elements are added to the scene. The blackout is
		// added after the turn buttons, and the guide sprites are added last.
		loadSkipAnimation();
		loadCountdown();
		loadCarMarkers(numCars);
		loadTimer();
		loadAutoControls();
		loadLapText();
		loadRankText();
		loadSpeedText();
		loadCooldowns();
		loadChestAndEffects();
		loadExtraWidgets();
		loadExtraOverlays();
		loadTurnButtons();
		// A 16×16 black texture with alpha 128 gives a half-transparent layer. It is registered
		// under a name before the sprite that refers to that name is created.
		Texture black = new Texture(16, 16, new RGBColor(0, 0, 0, 128));
    	TextureManager.getInstance().addTexture("textureheiping", black);
		blackout = new Sprite(world, display.scaleRect(LayoutIds.MASK), -1, "textureheiping");
		scene.add(blackout);
		blackout.setVisible(false);
		// guide prompts and touch hints
		if(GameData.isGuideEnabled()){
			// Without the guide, the prompt, touch and hint fields stay null, so the matching
			// start, stop and getter methods should only be used in guide mode.
			loadControls();
		}
	}

	public void relayout(int orientation, int natural)
	{
		
		// Without this return, the setBounds calls below would dereference widgets that build
		// skips creating when the HUD is disabled.
		if(Config.hudDisabled) return;
		
		// Sets the orientation on the DisplayHelper instance before any rectangle is recomputed,
		// so every scaleRect and textureRect below uses the new orientation.
		DisplayHelper h = DisplayHelper.getInstance(context);
		h.setOrientation(orientation);

		// Button sizes come from each element's first texture, so they keep the texture's
		// proportions at the new scale.
		accelerateItem.setBounds(h.textureRect(accelerateItem.getTextures()[0], LayoutIds.ACCELERATE_BUTTON));
		shieldItem.setBounds(h.textureRect(shieldItem.getTextures()[0], LayoutIds.SHIELD_BUTTON));
		missileItem.setBounds(h.textureRect(missileItem.getTextures()[0], LayoutIds.MISSILE_BUTTON));
		
		accelerateCountText.setBounds(h.scaleRect(LayoutIds.ACCELERATE_COUNT));
		shieldCountText.setBounds(h.scaleRect(LayoutIds.SHIELD_COUNT));
		missileCountText.setBounds(h.scaleRect(LayoutIds.MISSILE_COUNT));
		
		speedBg.setBounds(h.textureRect(speedBg.getTextures()[0], LayoutIds.SPEED_BG));
		speedText.setBounds(h.scaleRect(LayoutIds.SPEED_TEXT));
		speedUnit.setBounds(h.textureRect(speedUnit.getTextures()[0], LayoutIds.SPEED_UNIT));
		
		turnRightButton.setBounds(h.textureRect(turnRightButton.getTextures()[0], LayoutIds.TURN_RIGHT));
		turnLeftButton.setBounds(h.textureRect(turnLeftButton.getTextures()[0], LayoutIds.TURN_LEFT));
		
		accAnimation.setBounds(new Rect(0, 0, h.getWidth(), h.getHeight()));
		
		// These are the same raw rectangles used in loadCooldowns.
		speedCooldown.setBounds(h.scaleRect(new Rect(472, 412, 600, 540)));
		safeCooldown.setBounds(h.scaleRect(new Rect(587, 412, 715, 540)));
		rocketCooldown.setBounds(h.scaleRect(new Rect(692, 357, 820, 485)));
	}
	
	/**
	 * Stores the final item first, so that tickItems knows where the roulette must stop whichever
	 * branch is taken.
	 */
	public void setItemWithDelay(ItemType t, int delay) {
		if(Config.hudDisabled) return;

		currentItem = t;
		// With no delay, the slot is switched at once. Setting totalTicks to 1 and remainingTicks
		// to 0 means the next tickItems call only re-highlights if the visible slot differs from
		// currentItem.
		if(delay <= 0) { 
			//show the current active item
			totalTicks = 1;
			remainingTicks = 0;
			highlightItem(t);
			
		} else {
			// A positive delay restarts the roulette: a fresh easing curve, no pending skip, and
			// the full delay left to count down.
			interpolator = new DecelerateInterpolator(1f);
			skipTicks = 0;
			totalTicks = delay;
			remainingTicks = totalTicks;
		}
	}
	
	public void setTimeText(String text) {
		if(Config.hudDisabled) return;
		timeText.setText(text);
	}

	public void updateControls() {
		if(Config.hudDisabled) return;
		
		// 设置一下控制
		if (GameData.isSensorEnabled() || GameData.isKeyboardEnabled()) {
			// Ids 4 and 5 swap depending on whether sensor or keyboard input is on; both are
			// looked up in the scene by number, because no field here holds them.
			scene.setElementVisible(5, false);
			scene.setElementVisible(4, true);
		} else {
			scene.setElementVisible(5, true);
			scene.setElementVisible(4, false);
		}
		// Mode 0 shows the auto button and hides ids 7, 9 and 10, which are the ids given to
		// manualControl and the turn buttons. Mode 1 shows manual and the turn buttons and hides
		// id 6, which is autoControl. Any other mode changes neither.
		if (GameData.controlMode == 0) {
			autoControl.setVisible(true);
			scene.setElementVisible(7, false);
			scene.setElementVisible(9, false);
			scene.setElementVisible(10, false);
		} else if (GameData.controlMode == 1) {
			manualControl.setVisible(true);
			scene.setElementVisible(6, false);
			turnLeftButton.setVisible(true);
			turnRightButton.setVisible(true);
		}
	}
	
	public void setLap(int lapNum) {
		if(Config.hudDisabled) return;
		
		// Clamps the lap to the range 1 to LapConfig.getMaxLap(). For example, 0 shows as "1/…"
		// and a value past the maximum shows as the maximum, while the number after the slash
		// always comes from GameData.getLapCount().
		if (lapNum <= 0)
			lapNum = 1;
		else if (lapNum >= LapConfig.getMaxLap())
			lapNum = LapConfig.getMaxLap();
		
		lapText.setText(new StringBuilder().append(lapNum).append("/").append
				(GameData.getLapCount()).toString());
	}
	
	public void setSpeedText(String text) {
		if(Config.hudDisabled) return;
		speedText.setText(text);
	}
	
	public void showSkipAnimation() {
		skipAnimation.show();
	}
	
	public void setRank(int rank) {
		if(Config.hudDisabled) return;
		// The total after the slash is fixed at 8, whatever the number of cars passed to build.
		rankText.setText(new StringBuilder().append(rank).append("/8").toString());
	}
	
	
	public void hideSkipAnimation() {
		skipAnimation.hide();
	}

	public void onDisplayChange(int natural) {
		if (Config.hudDisabled)
			return;
	}

	public void showShieldFlash() {
		shieldFlash.setVisible(true);
	}

	/**
	 * Roulette state shared between setItemWithDelay and tickItems. The interpolator stays null
	 * until the first positive delay, and until then tickItems advances the roulette on every
	 * call.
	 */
	private DecelerateInterpolator interpolator;
	/**
	 * totalTicks is the length of the current roll and remainingTicks counts down towards zero.
	 * skipTicks is how many more calls to wait before moving the highlight again.
	 */
	private int totalTicks = 1, remainingTicks = 1, skipTicks = 0;
	/**
	 * The item the roulette must land on; getCurrentItem reports what is actually shown.
	 */
	private ItemType currentItem = ItemType.Type_end;

	// Item roulette: cycles the highlighted slot until the delay has run out,
	// then settles on the current item
	public void tickItems(int ticks) {
		// Disabled HUD means itemButtons holds nulls, so this return also keeps noItemActive from
		// dereferencing them.
		if(Config.hudDisabled) return;
		
		// Zero or negative ticks, or a hidden HUD with no visible slot, leave all roulette state
		// untouched.
		if(ticks > 0 && !noItemActive()) {
			remainingTicks -= ticks;
			// Once the delay is used up, the highlight is moved to currentItem at most once, and
			// the method returns before any further cycling.
			if(remainingTicks <= 0){
				if(getCurrentItem() != currentItem)
					highlightItem(currentItem);
				return;
			}
				
			if(interpolator != null) {
				// Progress from 0 to 1 through the roll. For example, with totalTicks 10 and
				// remainingTicks 9, linear is 0.1.
				float linear = (totalTicks - remainingTicks)/(float)totalTicks;
				float interp = interpolator.getInterpolation(linear);
				// With a factor of 1, Android's DecelerateInterpolator gives 1 - (1 - x)². At
				// linear 0.1 that is 0.19, so the wait is (int)(1 / 0.81) = 1 and the highlight
				// moves on this call. At linear 0.8 it is 0.96, so the wait is (int)(1 / 0.04) =
				// 24 calls, which slows the roll near its end; the tiny constant stops a division
				// by zero when interp reaches 1.
				if(skipTicks <= 0) skipTicks = (int)(1.0f / (1.0f - interp + 0.000001f));
				skipTicks--;
				// While a wait is pending, each call only uses up one skip tick and leaves the
				// highlight where it is.
				if(skipTicks > 0) return; //return without changing the first active
			}
			
			if(remainingTicks > 0) {
				//LOOP
				ItemType t = null;
				// itemCycle runs 1, 2, 3 for accelerate, shield and missile, and it wraps back to
				// 1 after the missile, so the slots are shown in a repeating order.
				if(itemCycle == 1) t = ItemType.Accelerator;
				else if(itemCycle == 2) t = ItemType.Shield;
				else if(itemCycle == 3) t = ItemType.Rocket;
				itemCycle++;
				highlightItem(t);
				if(itemCycle > 3) itemCycle = 1;
			} else
				remainingTicks = -1000;
		}
	}
	/**
	 * Persists across rolls, so a new roll resumes the cycle where the last one stopped rather
	 * than from accelerate.
	 */
	private int itemCycle = 1;
	
	/** Highlights the item slot for the given type */
	private void highlightItem(ItemType t) {
		if(Config.hudDisabled) return;
		
		// Accelerator, Shield and Rocket map to slots 1, 2 and 3. Any other value, including
		// Type_end or null, maps to the empty slot 0.
		int index = (t == ItemType.Accelerator) ? 1 : (
				t == ItemType.Shield ? 2 : (
						t == ItemType.Rocket ? 3 : 0));
		// Exactly one slot ends up visible, which is the invariant that getCurrentItem and
		// noItemActive rely on.
		for(int i=0;i<itemButtons.length;i++){
			if(i == index)
				itemButtons[i].setVisible(true);
			else
				itemButtons[i].setVisible(false);
		}
	}
	
	public void showShootingFlash() {
		shootingFlash.setVisible(true);
	}

	public void showDriverPerfect() {
		driverPerfectFlash.setVisible(true);
	}

	public void showDriverDanger() {
		driverDangerFlash.setVisible(true);
	}
	
	public void stopCountdown() {
		countdown.stop();
	}
	
	public void startCountdown() {
		countdown.start();
	}

	public void stopAccAnimation() {
		accAnimation.stop();
	}
	
	public void startAccAnimation() {
		accAnimation.start();
	}	

	public AnimatedSprite getAccAnimation() {
		return accAnimation;
	}

	public void stopWeightUp() {
		weightUpButton.stop();
	}
	public void startWeightUp() {
		weightUpButton.start();
	}	

	public void stopTouch() {
		touchButton.stop();
	}
	public void startTouch() {
		touchButton.start();
	}	

	public void stopPointUp() {
		pointUpButton.stop();
	}
	public void startPointUp() {
		pointUpButton.start();
	}	

	public void stopPointDown() {
		pointDownButton.stop();
	}
	public void startPointDown() {
		pointDownButton.start();
	}	

	public void stopPointExtra() {
		pointExtraButton.stop();
	}
	public void startPointExtra() {
		pointExtraButton.start();
	}	

	public void pauseCountdown() {
		countdown.pause();
	}

	public void resumeCountdown() {
		countdown.resume();
	}
	
	/**
	 * Returns null when the HUD is disabled, and otherwise the item for the lowest-numbered
	 * visible slot, or Type_end when slot 0 or no slot is visible.
	 */
	public ItemType getCurrentItem(){
		if(Config.hudDisabled) return null;
		
		ItemType activeType = ItemType.Type_end;
		for(int i=0; i<itemButtons.length;i++){
			if(itemButtons[i].isVisible()){
				if(i == 0)
					activeType = ItemType.Type_end;
				else if(i == 1)
					activeType = ItemType.Accelerator;
				else if(i == 2)
					activeType = ItemType.Shield;
				else if(i == 3)
					activeType = ItemType.Rocket;
				// Stops at the first visible slot, so if several were visible the lowest index
				// would win.
				break;
			}
		}
		return activeType;
	}

}
