/*
 * Reads a typed exchange code and runs its lookup on a background thread while a cancelable
 * progress dialog waits. The result handler is made once per dialog and bound to it, while
 * submitCode makes a new fetch thread each time. Cancelling this dialog or the progress wait sets
 * the cancelled flag of the current thread. The fields are package-visible, not private.
 */
package com.garriro.race2.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.garriro.race2.ApiException;
import com.garriro.race2.util.Logger;
import com.garriro.race2.widget.ScaledDialog;
import com.tencent.tmgp.rcyufen.R;

/**
 * The player types an exchange code; ExchangeFetchThread asks the server and ExchangeResultHandler
 * shows the answer. Cancelling the wait drops a late answer.
 */
public class ExchangeDialog extends ScaledDialog {

    /**
     * Takes the errors of the submit step, which posts no message.
     */
    static final ErrorHandler errorHandler = new ErrorHandler();

    final ExchangeResultHandler handler;
    /**
     * Replaced on every submit, so cancelFetch can reach only the most recent thread; null until
     * the first submit.
     */
    ExchangeFetchThread fetchThread;
    ProgressDialog progressDialog;

    private final EditText codeInput;

    public ExchangeDialog(Context context) {
        super(context, R.layout.dialog_exchange);
        handler = new ExchangeResultHandler(this);
        setWidth(400);
        setHeight(220);
        setScaledTextSize((TextView) findViewById(R.id.tvExchangeTitle), 20);
        codeInput = (EditText) findViewById(R.id.etExchangeCode);
        Button confirmButton = (Button) findViewById(R.id.btnExchangeConfirm);
        Button cancelButton = (Button) findViewById(R.id.btnExchangeCancel);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitCode();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        // Both the cancel button, through cancel(), and the back key end up here, so either one
        // flags a running fetch.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                cancelFetch();
            }
        });
    }

    /**
     * Starts the fetch for the typed code and shows a cancelable wait; an empty code does nothing.
     */
    void submitCode() {
        // Trimming makes a code of spaces alone count as empty, so it starts nothing.
        String code = codeInput.getText().toString().trim();
        if (code.length() == 0) {
            return;
        }
        fetchThread = new ExchangeFetchThread(this);
        // Set before start(), so the new thread sees the code once it runs.
        fetchThread.exchangeCode = code;
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getString(R.string.exchange_waiting));
        // Cancelable, so the back key closes the wait and calls cancelFetch; the thread itself is
        // not stopped, only flagged.
        progressDialog.setCancelable(true);
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                cancelFetch();
            }
        });
        progressDialog.show();
        // Started after the progress dialog is shown, so the wait is on screen before any answer
        // can come back.
        fetchThread.start();
    }

    void cancelFetch() {
        if (fetchThread != null) {
            fetchThread.cancelled = true;
        }
    }

    /**
     * Logs only the exception's message, not its stack trace.
     */
    static class ErrorHandler {
        private static final Logger log = Logger.getLogger(ExchangeDialog.class);

        void handle(ApiException e) {
            log.error("submit failed: " + e.getMessage());
        }
    }
}
