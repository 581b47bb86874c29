/*
 * Forwards a player controller's show/hide event to the screen that created the listener, casting
 * the stored activity to PlayerActivity2 when mode is 0 and to PlayerActivitySeries for any other
 * mode.
 */
package com.example.playtv;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.ui.PlayerControlView;

/**
 * Sends a visibility callback to one of two player screens; the mode picks which one.
 */
public final class IndexSelectionListener implements PlayerControlView.VisibilityListener {
    public final int mode;
    public final AppCompatActivity target;

    public IndexSelectionListener(AppCompatActivity target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onVisibilityChange(int visibility) {
        // Target and mode must be paired at construction: mode 0 with any other activity class
        // makes the cast below throw ClassCastException.
        switch (this.mode) {
            case 0:
                PlayerActivity2.onControllerVisibilityChange((PlayerActivity2) this.target, visibility);
                return;
            default:
                PlayerActivitySeries.onControllerVisibilityChange((PlayerActivitySeries) this.target, visibility);
                return;
        }
    }
}
