/*
 * Closes the short-of-gold prompt and opens the payment step with it, so its Alipay check picks
 * the payment code and result 3 can reopen it.
 */
package com.garriro.race2.dialog;

class UpgradeConfirmListener implements DialogCallback {
    final DriverUpgradeDialog dialog;

    UpgradeConfirmListener(DriverUpgradeDialog parentDialog) {
        super();
        this.dialog = parentDialog;
    }

    @Override
    public void onAction(FeeAlertDialog feeDialog) {
        feeDialog.dismiss();
        dialog.showUpgradeConfirm(dialog.pendingCost, dialog.pendingScore,
                feeDialog);
    }
}
