package com.garriro.race2.Widgets.Droidflakes;

/**
 * Posted by FlakeView to move its flakes one step.
 */
class FlakeUpdater implements Runnable {
    final FlakeView view;

    FlakeUpdater(FlakeView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.updateFlakes();
    }
}
