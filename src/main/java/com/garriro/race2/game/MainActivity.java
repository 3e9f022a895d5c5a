package com.garriro.race2.game;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.garriro.race2.activity.NextActivity;
import com.garriro.race2.config.LayoutIds;
import com.garriro.race2.constant.ItemInfo;
import com.garriro.race2.data.GameData;
import com.garriro.race2.game.hud.RaceHud;
import com.garriro.race2.model.Car;
import com.garriro.race2.prompt.CarInfo;
import com.garriro.race2.ui.Gauge;
import com.garriro.race2.ui.RaceCallback;
import com.garriro.race2.ui.Scene;
import com.garriro.race2.ui.Sprite;
import com.garriro.race2.ui.TouchButton;
import com.garriro.race2.util.DisplayHelper;
import com.tencent.tmgp.rcyufen.R;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.RGBColor;
import com.threed.jpct.World;

import java.util.Locale;
import java.util.Random;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The standard race. The selected car, driver and map come from GameData. The race loop runs on
 * a Handler, one step each TICK_MS; the GL surface only draws the World and the HUD scene. The
 * countdown's end starts the race, the finish line opens NextActivity with the result.
 */
public class MainActivity extends Activity implements Runnable, RaceCallback,
		GLSurfaceView.Renderer, View.OnTouchListener {

	/** Set when the player leaves a race result for the garage; the garage then shows the car tab. */
	public static boolean selectCarOnResume = false;

	static final int TICK_MS = 50;
	/** The countdown's id in RaceHud. */
	static final int COUNTDOWN_ID = 10001;
	static final int OPPONENTS = 7;
	/** Metres of one lap, and between two cars on the starting grid. */
	static final float LAP_LENGTH = 1000f, GRID_GAP = 8f;
	/** Item boxes lie at these metres of each lap, one in each lane (-1 left edge, 1 right edge). */
	static final float[] BOX_POSITIONS = {250f, 750f};
	static final float[] LANES = {-0.6f, 0f, 0.6f};
	/** A box or a coin is taken within this lane distance. */
	static final float REACH = 0.3f;
	static final int ROULETTE_TICKS = 30;
	static final int SHIELD_MS = 5000, STUN_MS = 1500, BOOST_MS = 1000;
	/** A cooldown gauge gains one unit each COOLDOWN_STEP_MS of race time. */
	static final int COOLDOWN_STEP_MS = 500;
	/** Chance per tick that an opponent just behind fires a rocket at the player. */
	static final float FIRE_CHANCE = 0.002f;

	GLSurfaceView surface;
	World world;
	Scene scene;
	RaceHud hud;
	private FrameBuffer frameBuffer;
	Car car;
	CarInfo driver;
	final Handler loop = new Handler();
	final Random random = new Random();

	boolean racing, paused, finished;
	/** Race time in ms, counted while racing and not paused. */
	long raceTime;
	/** Metres from the start line (negative on the grid), lane -1..1 and speed in km/h. */
	float distance, lane, speed;
	float topSpeed;
	long boostUntil, shieldUntil, stunUntil;
	final float[] opponentDistance = new float[OPPONENTS];
	final float[] opponentSpeed = new float[OPPONENTS];
	final float[] opponentTop = new float[OPPONENTS];
	final long[] opponentStun = new long[OPPONENTS];
	private int rouletteTicks;
	private ItemType wonItem;
	private final boolean[] wasPressed = new boolean[3];
	private boolean controlWasPressed;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.race_main);
		surface = (GLSurfaceView) findViewById(R.id.race_surface);
		surface.setRenderer(this);
		surface.setOnTouchListener(this);

		car = GameData.getSelectedCar();
		driver = GameData.getSelectedDriver();
		topSpeed = 120 + car.getMaxSpeed() * 1.2f;
		// Opponents get faster with the map's difficulty; the player starts last on the grid.
		int difficulty = GameData.getCurrentLevel().getDifficulty();
		for (int i = 0; i < OPPONENTS; i++) {
			opponentDistance[i] = -GRID_GAP * i;
			opponentTop[i] = 130 + difficulty * 8 + i * 6;
		}
		distance = -GRID_GAP * OPPONENTS;

		DisplayHelper display = DisplayHelper.getInstance(this);
		world = new World();
		scene = new Scene();
		hud = new RaceHud(this, this, world, scene, display.getWidth(), display.getHeight());
		hud.build(OPPONENTS);
		scene.setVisible(true);
		hud.showHud();
		moveMarkers();
		hud.startCountdown();
		loop.post(this);
	}

	/** One tick of the race loop: the HUD's animations, then a race step while racing. */
	@Override
	public void run() {
		scene.update();
		if (racing && !paused) {
			step(TICK_MS);
		}
		if (!finished) {
			loop.postDelayed(this, TICK_MS);
		}
	}

	/** The countdown has played: the race starts. */
	@Override
	public void onAnimationEnd(int id) {
		if (id != COUNTDOWN_ID) return;
		racing = true;
		// The guide's touch hints show during the countdown only.
		if (GameData.isGuideEnabled()) {
			hud.stopWeightUp();
			hud.stopTouch();
			hud.stopPointUp();
			hud.stopPointDown();
			hud.stopPointExtra();
		}
	}

	void step(int ms) {
		raceTime += ms;
		float top = topSpeed * (raceTime < boostUntil ? 1.5f : 1f) * (raceTime < stunUntil ? 0.5f : 1f);
		float accel = 1f + car.getAcceleration() / 25f;
		speed = speed < top ? Math.min(top, speed + accel) : Math.max(top, speed - 2 * accel);
		// Full steering crosses the road in about 40 ticks, sooner with better handling.
		float turn = hud.getSteerDirection() / 5f * (0.02f + car.getHandling() / 2500f);
		lane = Math.max(-1f, Math.min(1f, lane + turn));
		float before = distance;
		distance += speed / 3.6f * ms / 1000f;

		for (int i = 0; i < OPPONENTS; i++) {
			float t = opponentTop[i] * (raceTime < opponentStun[i] ? 0.5f : 1f);
			opponentSpeed[i] = opponentSpeed[i] < t ? Math.min(t, opponentSpeed[i] + 3f) : t;
			opponentDistance[i] += opponentSpeed[i] / 3.6f * ms / 1000f;
			float behind = distance - opponentDistance[i];
			if (behind > 0 && behind < 40 && random.nextFloat() < FIRE_CHANCE) {
				rocketHit();
			}
		}

		pickItemBox(before);
		tickRoulette();
		useItems();
		switchControl();
		if (raceTime % COOLDOWN_STEP_MS == 0) {
			fillGauge(hud.speedCooldown);
			fillGauge(hud.safeCooldown);
			fillGauge(hud.rocketCooldown);
		}

		onStep(before);
		hud.setSpeedText(String.format(Locale.US, "%03d", (int) speed));
		updateTimeText();
		hud.setLap((int) (Math.max(distance, 0) / LAP_LENGTH) + 1);
		hud.setRank(getRank());
		moveMarkers();
		if (distance >= GameData.getLapCount() * LAP_LENGTH) {
			onFinishLine();
		}
	}

	/** Called after each race step with the distance before it; the gold race adds its coins. */
	void onStep(float before) {
	}

	void updateTimeText() {
		hud.setTimeText(formatTime(raceTime));
	}

	/** "mm:ss.cc" */
	static String formatTime(long ms) {
		return String.format(Locale.US, "%02d:%02d.%02d", ms / 60000, ms / 1000 % 60, ms / 10 % 100);
	}

	/** True when the player passed the metre mark of a lap between before and distance. */
	boolean passed(float before, float mark) {
		return Math.floor((distance - mark) / LAP_LENGTH) > Math.floor((before - mark) / LAP_LENGTH);
	}

	/** A box in reach spins the roulette, unless it is already spinning. */
	private void pickItemBox(float before) {
		if (rouletteTicks > 0) return;
		for (float box : BOX_POSITIONS) {
			if (!passed(before, box)) continue;
			for (float boxLane : LANES) {
				if (Math.abs(lane - boxLane) < REACH) {
					wonItem = ItemType.values()[random.nextInt(3)];
					hud.setItemWithDelay(wonItem, ROULETTE_TICKS);
					rouletteTicks = ROULETTE_TICKS;
					return;
				}
			}
		}
	}

	/** When the roulette settles, the item it shows joins the player's stock. */
	private void tickRoulette() {
		hud.tickItems(1);
		if (rouletteTicks > 0 && --rouletteTicks == 0) {
			GameData.addAward(propOf(wonItem), 1);
			refreshCounts();
		}
	}

	private static ItemInfo propOf(ItemType item) {
		return item == ItemType.Accelerator ? ItemInfo.KEY_SPEED
				: item == ItemType.Shield ? ItemInfo.KEY_SAFE : ItemInfo.KEY_ROCKET;
	}

	private void refreshCounts() {
		hud.refreshAccelerateCount();
		hud.refreshShieldCount();
		hud.refreshMissileCount();
	}

	/** A press on an item button uses one of the stock once its gauge is full. */
	private void useItems() {
		TouchButton[] buttons = {hud.getAccelerateButton(), hud.getShieldButton(), hud.getMissileButton()};
		Gauge[] gauges = {hud.speedCooldown, hud.safeCooldown, hud.rocketCooldown};
		ItemType[] items = {ItemType.Accelerator, ItemType.Shield, ItemType.Rocket};
		for (int i = 0; i < buttons.length; i++) {
			boolean pressed = buttons[i].isPressed();
			if (pressed && !wasPressed[i] && gauges[i].isFull() && GameData.useProp(propOf(items[i]))) {
				gauges[i].setValue(0);
				gauges[i].refresh();
				refreshCounts();
				useItem(items[i]);
			}
			wasPressed[i] = pressed;
		}
	}

	/** A press on the shown control-mode button switches between automatic and manual control. */
	private void switchControl() {
		boolean pressed = hud.getAutoControl().isPressed() || hud.getManualControl().isPressed();
		if (pressed && !controlWasPressed) {
			GameData.controlMode = GameData.controlMode == 0 ? 1 : 0;
			GameData.save();
			hud.updateControls();
		}
		controlWasPressed = pressed;
	}

	void useItem(ItemType item) {
		if (item == ItemType.Accelerator) {
			boostUntil = raceTime + (driver != null ? driver.getAccelerateTime() : BOOST_MS);
			hud.startAccAnimation();
		} else if (item == ItemType.Shield) {
			shieldUntil = raceTime + SHIELD_MS;
			hud.showShieldFlash();
		} else {
			// The rocket slows the nearest car ahead.
			hud.showShootingFlash();
			int target = -1;
			for (int i = 0; i < OPPONENTS; i++) {
				if (opponentDistance[i] > distance
						&& (target < 0 || opponentDistance[i] < opponentDistance[target])) {
					target = i;
				}
			}
			if (target >= 0) opponentStun[target] = raceTime + STUN_MS;
		}
	}

	/** An opponent's rocket: the shield stops it, otherwise the car slows for a while. */
	void rocketHit() {
		if (raceTime < shieldUntil) {
			hud.showDriverPerfect();
		} else {
			stunUntil = raceTime + STUN_MS;
			hud.showDriverDanger();
		}
	}

	private void fillGauge(Gauge gauge) {
		if (!gauge.isFull()) {
			gauge.setValue(gauge.getValue() + 1);
			gauge.refresh();
		}
	}

	/** 1 plus the cars ahead of the player. */
	int getRank() {
		int rank = 1;
		for (float d : opponentDistance) {
			if (d > distance) rank++;
		}
		return rank;
	}

	/** The markers go round the minimap as their cars go round the lap. */
	private void moveMarkers() {
		Sprite[] markers = hud.getCarMarkers();
		Rect map = DisplayHelper.getInstance(this).scaleRect(LayoutIds.MINIMAP);
		for (int i = 0; i < markers.length; i++) {
			float d = i < OPPONENTS ? opponentDistance[i] : distance;
			double angle = 2 * Math.PI * d / LAP_LENGTH;
			Rect r = markers[i].getBounds();
			int x = map.centerX() + (int) (map.width() / 2.5 * Math.sin(angle)) - r.width() / 2;
			int y = map.centerY() - (int) (map.height() / 2.5 * Math.cos(angle)) - r.height() / 2;
			markers[i].setBounds(new Rect(x, y, x + r.width(), y + r.height()));
		}
	}

	/** The player crossed the line of the last lap. */
	void onFinishLine() {
		finished = true;
		racing = false;
		int rank = getRank();
		int prize = GameData.recordRace(rank, raceTime);
		Intent intent = new Intent(this, NextActivity.class);
		intent.putExtra(NextActivity.EXTRA_RANK, rank);
		intent.putExtra(NextActivity.EXTRA_TIME, raceTime);
		intent.putExtra(NextActivity.EXTRA_PRIZE, prize);
		startActivity(intent);
		finish();
	}

	/** Stops the clock and the countdown; dim shows the blackout. */
	void pauseRace(boolean dim) {
		paused = true;
		hud.pauseCountdown();
		if (dim) hud.getBlackout().setVisible(true);
	}

	void resumeRace() {
		paused = false;
		hud.resumeCountdown();
		hud.getBlackout().setVisible(false);
	}

	/** BACK pauses the race; BACK again while paused leaves it. */
	@Override
	public void onBackPressed() {
		if (paused || finished) {
			super.onBackPressed();
		} else {
			pauseRace(true);
		}
	}

	/** A touch resumes a paused race; otherwise it goes to the HUD's buttons. */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (paused && hud.getBlackout().isVisible()) {
			if (event.getActionMasked() == MotionEvent.ACTION_DOWN) resumeRace();
			return true;
		}
		scene.onTouchEvent(event);
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		surface.onResume();
	}

	@Override
	protected void onPause() {
		surface.onPause();
		if (!paused && !finished) pauseRace(true);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		loop.removeCallbacks(this);
		world.dispose();
		super.onDestroy();
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		if (frameBuffer != null) frameBuffer.dispose();
		frameBuffer = new FrameBuffer(width, height);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		frameBuffer.clear(new RGBColor(0, 0, 0, 255));
		world.renderScene(frameBuffer);
		world.draw(frameBuffer);
		scene.draw(frameBuffer);
		frameBuffer.display();
	}
}
