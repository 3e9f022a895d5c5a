/*
 * Runs one exchange request for exchangeCode off the UI thread and reports to the dialog's
 * ExchangeResultHandler. It sends message 0 with the Item on success, message 2 with the Item for
 * a rejected result, or an empty message 2 when the API returns null or throws. On success it also
 * updates GameData, records today's exchange date and, for enabled items, starts an
 * ExchangeSubmitThread. exchangeCode must be set before start().
 */
package com.garriro.race2.dialog;

import android.os.Message;

import com.garriro.race2.GameApplication;
import com.garriro.race2.ApiException;
import com.garriro.race2.data.GameData;
import com.garriro.race2.data.LocalStore;
import com.garriro.race2.prompt.Item;
import com.garriro.race2.net.ExchangeApi;
import com.garriro.race2.net.NetUtils;
import com.garriro.race2.util.DateUtil;

/**
 * Background worker thread that fetches the exchange item from the remote API,
 * can submit results back, and handles errors.
 */
class ExchangeFetchThread extends Thread {

    final ExchangeDialog dialog;

    /**
     * Set from outside to stop the work; it is read again before each side effect, and the handler
     * reads it to drop late results.
     */
    boolean cancelled;
    String exchangeCode;

    ExchangeFetchThread(ExchangeDialog dialog) {
        this.dialog = dialog;
    }

    public void run() {
        Item item;
        try {
            // With no network nothing is sent, so the handler receives no message at all.
            if (!cancelled && NetUtils.isNetworkAvailable((GameApplication) dialog.context.getApplicationContext())) {
                // perform the exchange and get the result
				item = ExchangeApi.exchange((GameApplication) dialog.context.getApplicationContext(), exchangeCode);
                if (item == null) {
                    dialog.handler.sendEmptyMessage(2);
                } else {
                    if (!cancelled) {
                        LocalStore localStore = LocalStore.getInstance(dialog.context);
						GameData.setTitle(item.getTitle());
						GameData.subtitle = item.getSubtitle();

                        // Only icon values "0" and "1" count as success; any other icon goes back
                        // as message 2, and the handler shows it through MessageUtil.
                        if ("0".equals(item.getIcon()) || "1".equals(item.getIcon())) {
                            localStore.setLastExchangeDate(DateUtil.today());
							Message message = new Message();
							message.obj = item;
							message.what = 0;
							// Rechecked so that a cancel arriving meanwhile suppresses the item
							// update, the submit and the message.
							if (!cancelled) {
								if (item.getItems() != null && !item.getItems().isEmpty()) {
									GameData.setItems(item.getItems());
								}
								if (item.isEnabled()) {
									// Submission runs on its own thread, so this thread can post
									// the result without waiting for it.
									new ExchangeSubmitThread(this, item).start();
								}
								dialog.handler.sendMessage(message);
							}
                        } else {
                            Message message = new Message();
                            message.obj = item;
                            message.what = 2;
                            dialog.handler.sendMessage(message);
                        }
                    }
                }
            }
        } catch (ApiException exception) {
            dialog.handler.sendEmptyMessage(2);
        }
    }
}
