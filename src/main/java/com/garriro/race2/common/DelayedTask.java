package com.garriro.race2.common;

import android.os.Handler;

/**
 * Runs a task on the main thread after a delay. start(true) runs it at once as well, start(false)
 * only after the delay.
 */
public class DelayedTask {
    private final Runnable task;
    private final int delayMs;
    private final Handler handler = new Handler();

    public DelayedTask(Runnable task, int delayMs) {
        this.task = task;
        this.delayMs = delayMs;
    }

    public void start(boolean now) {
        if (now) {
            task.run();
        } else {
            handler.postDelayed(task, delayMs);
        }
    }
}
