/*
 * Turns touch gestures on a player screen into player actions, with mode 0 for PlayerActivity2 and
 * any other mode for PlayerActivitySeries. Every touch-down is claimed, a single tap toggles the
 * controller in both modes, and only mode 0 uses vertical flings to change channel.
 */
package com.example.playtv;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.ui.PlayerView;

public final class PlayerGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final int mode;
    public final AppCompatActivity target;

    public PlayerGestureListener(AppCompatActivity target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        // Returning true from onDown is what lets GestureDetector go on to report taps and flings
        // for the rest of the gesture.
        switch (this.mode) {
            case 0:
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        switch (this.mode) {
            case 0:
                // View Y grows downward, so a positive diffY means the finger moved down the
                // screen.
                float diffY = e2.getY() - e1.getY();
                // Both the distance and the speed must be over 100: a 150 px swipe at 80 px/s is
                // rejected, as is a 90 px swipe at any speed.
                if (Math.abs(diffY) <= 100.0f || Math.abs(velocityY) <= 100.0f) {
                    return false;
                }
                PlayerActivity2 activity = (PlayerActivity2) this.target;
                if (diffY > 0.0f) {
                    PlayerActivity2.handleChannelChange(activity, false);
                } else {
                    PlayerActivity2.handleChannelChange(activity, true);
                }
                return true;
            default:
                // The default implementation returns false, so in series mode flings are reported
                // as not handled.
                return super.onFling(e1, e2, velocityX, velocityY);
        }
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        switch (this.mode) {
            case 0:
                PlayerActivity2 activity = (PlayerActivity2) this.target;
                // With no player view yet, the tap is still consumed but does nothing.
                if (PlayerActivity2.getPlayerView(activity) == null) {
                    return true;
                }

                // 1. Ocultar controles si están visibles
                // A tap while the controls are visible hides them. Otherwise it shows them, so
                // each tap toggles the controls.
                if (PlayerActivity2.getPlayerView(activity).isControllerVisible()) {
                    PlayerActivity2.getPlayerView(activity).hideController();
                    return true;
                }

                // 2. Mostrar los controles
                PlayerView playerView = PlayerActivity2.getPlayerView(activity);
                playerView.showController();

                return true;

            default:
                PlayerActivitySeries seriesActivity = (PlayerActivitySeries) this.target;

                // Same null check and show/hide toggle as mode 0, applied to the series screen's
                // player view.
                if (PlayerActivitySeries.getPlayerView(seriesActivity) == null) {
                    return true;
                }

                // 1. Ocultar controles si están visibles
                if (PlayerActivitySeries.getPlayerView(seriesActivity).isControllerVisible()) {
                    PlayerActivitySeries.getPlayerView(seriesActivity).hideController();
                    return true;
                }

                // 2. Mostrar los controles al tocar
                PlayerView seriesView = PlayerActivitySeries.getPlayerView(seriesActivity);
                seriesView.showController();

                return true;
        }
    }
}
