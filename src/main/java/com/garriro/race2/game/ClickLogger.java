package com.garriro.race2.game;

import com.garriro.race2.util.Logger;

/**
 * Records the player's clicks, each under a fixed tag such as "race3d_button".
 */
public class ClickLogger {
    private static final Logger log = Logger.getLogger(ClickLogger.class);

    public void logClick(String tag) {
        log.info("click " + tag);
    }
}
