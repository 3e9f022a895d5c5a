package com.garriro.race2.game.chest;

import android.widget.ImageView;

import com.garriro.race2.Widgets.AngleListener;

/**
 * Turns one award card. While it spins it shows its front or back image as the angle faces the
 * player or not; at the end angle the awards are shown (fillAwardIcons).
 */
class AwardAnimation implements AngleListener {

	final ChestFragment fragment;
	private final ImageView view;
	private final int frontRes;
	private final int backRes;
	private final boolean startFront;
	private final boolean startRevealed;
	private final float endDegrees;
	private boolean front;
	private boolean revealed;

	AwardAnimation(ChestFragment fragment, ImageView view, int frontRes, int backRes,
			boolean front, boolean revealed, float endDegrees) {
		this.fragment = fragment;
		this.view = view;
		this.frontRes = frontRes;
		this.backRes = backRes;
		this.startFront = front;
		this.startRevealed = revealed;
		this.endDegrees = endDegrees;
		reset();
	}

	@Override
	public void onAngleChanged(float angle) {
		if (angle >= endDegrees) {
			if (!revealed) {
				revealed = true;
				fragment.fillAwardIcons();
			}
			return;
		}
		float turn = angle % 360;
		boolean facing = turn <= 90 || turn >= 270;
		if (facing != front) {
			front = facing;
			view.setBackgroundResource(front ? frontRes : backRes);
		}
	}

	/** Back to the state of a new card, before resetViews restarts the spin. */
	void reset() {
		front = startFront;
		revealed = startRevealed;
	}
}
