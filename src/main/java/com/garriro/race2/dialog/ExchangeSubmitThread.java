package com.garriro.race2.dialog;

import com.garriro.race2.GameApplication;
import com.garriro.race2.ApiException;
import com.garriro.race2.prompt.Item;
import com.garriro.race2.net.ExchangeApi;

/**
 * Sends the exchanged item's id together with the exchange code to the server
 * on its own thread.
 */
class ExchangeSubmitThread extends Thread {

    final ExchangeFetchThread parent;
    private final Item result;

    ExchangeSubmitThread(ExchangeFetchThread parent, Item result) {
        this.parent = parent;
        this.result = result;
    }

    @Override
    public void run() {
        try {
			// Reads exchangeCode from the parent thread. Errors go to ExchangeDialog.errorHandler,
			// because this thread posts no message.
			ExchangeApi.submit((GameApplication) parent.dialog.context.getApplicationContext(), result.getId(), parent.exchangeCode);
        } catch (ApiException e) {
            ExchangeDialog.errorHandler.handle(e);
        }
    }
}
