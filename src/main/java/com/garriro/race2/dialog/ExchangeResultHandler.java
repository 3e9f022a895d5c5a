/*
 * Turns ExchangeFetchThread's messages into UI on the handler's looper. Message 0 closes the
 * progress and exchange dialogs and lists the won Item in a MessageDialog; message 2 shows an
 * error. Results are dropped when the fetch was cancelled or the dialog has been collected.
 */
package com.garriro.race2.dialog;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.garriro.race2.data.GameData;
import com.garriro.race2.prompt.ChestAward;
import com.garriro.race2.prompt.Item;
import com.garriro.race2.util.MessageUtil;
import com.garriro.race2.util.StringUtils;
import com.tencent.tmgp.rcyufen.R;

import java.lang.ref.WeakReference;

class ExchangeResultHandler extends Handler {

    /**
     * Weak, so a pending message does not keep the ExchangeDialog alive; a cleared reference means
     * the message is ignored.
     */
    WeakReference dialogRef;

    ExchangeResultHandler(ExchangeDialog dialog) {
        dialogRef = new WeakReference(dialog);
    }

    @Override
    public void handleMessage(Message message) {
        ExchangeDialog dialog = (ExchangeDialog) dialogRef.get();
        Item item = (Item) message.obj;
        if (dialog == null) {
            return;
        } else if (message.what == 0) {
            if (!dialog.fetchThread.cancelled) {
                if (dialog.progressDialog != null && dialog.progressDialog.isShowing()) {
                    dialog.progressDialog.dismiss();
                }
                dialog.dismiss();
                StringBuffer stringBuffer = new StringBuffer();
                // Every line ends in a newline: first extra, then each item name, the formatted
                // tag, and each option name.
                stringBuffer.append(item.getExtra() + "\n");
                MessageDialog messageDialog;
                for (int index = 0; index < item.getItems().size(); index++) {
                    ChestAward award = (ChestAward) item.getItems().get(index);
                    stringBuffer.append(award.getName() + "\n");
                }
                stringBuffer.append(StringUtils.format(item.getTag()) + "\n");
                for (int k = 0; k < item.getOptions().size(); k++) {
                    ChestAward option = (ChestAward) item.getOptions().get(k);
                    stringBuffer.append(option.getName() + "\n");
                }
                // drop the trailing line break
                stringBuffer.delete(stringBuffer.length() - 1, stringBuffer.length());
                // The trailing newline was cut above, so extra "A", one item "B", a tag formatted
                // as "C" and no options give "A\nB\nC\n", shown as "A\nB\nC".
                messageDialog = new MessageDialog(dialog.context, dialog.context.getString(R.string.tip), stringBuffer.toString());
                // Only a confirm button is shown, and DismissOnClickListener closes just this
                // message dialog.
                messageDialog.getCancelButton().setVisibility(View.GONE);
                messageDialog.setConfirmText(R.string.confirm);
                messageDialog.setOnConfirm(new DismissOnClickListener(this, messageDialog));
                messageDialog.show();
            }
        } else if (message.what == 2 && !dialog.fetchThread.cancelled) {
            if (dialog.progressDialog != null && dialog.progressDialog.isShowing()) {
                dialog.progressDialog.dismiss();
            }
            // A non-null Item is a rejected result. null comes from a null API response or an
            // ApiException and shows the exchange_no_network text filled with GameData.getTel().
            if (item != null) {
                MessageUtil.showMessage(dialog.context, item.getIcon());
            } else {
                MessageDialog messageDialog = new MessageDialog(dialog.context, dialog.context.getString(R.string.tip), dialog.context.getString(R.string.exchange_no_network, GameData.getTel()));
                messageDialog.getCancelButton().setVisibility(View.GONE);
                messageDialog.setConfirmText(R.string.confirm);
                messageDialog.show();
            }
        }
    }
}
