package com.garriro.race2.game.chest.control;

import com.garriro.race2.model.GameTab;

/**
 * What a garage tab asks of the garage: show a tab, or act on it (code and value depend on the tab).
 */
public interface GameController {
    // code that starts a race from the standard-mode and championship tabs
    int START = 1;

    void onAction(GameTab tab, int code, long value);
}
