package com.garriro.race2.game.chest;

import com.garriro.race2.ApiException;
import com.garriro.race2.data.GameData;
import com.garriro.race2.net.ExchangeApi;
import com.garriro.race2.prompt.ChestAward;
import com.garriro.race2.prompt.Item;
import com.garriro.race2.util.MessageUtil;

/**
 * Opens a chest. Started with fetch true, it asks the server for the awards off the main thread
 * (with a key when the player has one), then runs again on the fragment's handler: the cars owned
 * so far are noted for the cards, the awards go to GameData and the reveal starts. A failed
 * request leaves the tab ready again.
 */
class OpenChestTask extends Thread {

	final ChestFragment fragment;
	private boolean fetch;
	private boolean withKey;
	private Item item;

	OpenChestTask(ChestFragment fragment, boolean fetch) {
		this.fragment = fragment;
		this.fetch = fetch;
	}

	@Override
	public void run() {
		if (fetch) {
			withKey = GameData.getKeyCount() > 0;
			try {
				item = ExchangeApi.openChest(withKey);
			} catch (ApiException e) {
				item = null;
			}
			fetch = false;
			fragment.handler.post(this);
			return;
		}
		if (item == null) {
			MessageUtil.showToast(fragment.getActivity(), com.tencent.tmgp.rcyufen.R.string.chest_no_network);
			fragment.ready = true;
			return;
		}
		fragment.carsOwned = new boolean[GameData.getCarCount()];
		for (int i = 0; i < fragment.carsOwned.length; i++) {
			fragment.carsOwned[i] = GameData.getCar(i).isUnlocked();
		}
		for (Object award : item.getItems()) {
			GameData.addAward((ChestAward) award);
		}
		GameData.chestOpened(withKey);
		// A chest opened before has left its spins behind; they are reset for this reveal.
		if (fragment.chestInfo != null) {
			fragment.resetViews();
		}
		fragment.chestInfo = item;
		fragment.showOpenedChests();
		fragment.startAwardAnimations();
	}
}
