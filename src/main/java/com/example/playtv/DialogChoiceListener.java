package com.example.playtv;

import android.content.DialogInterface;

import androidx.annotation.Keep;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

/**
 * Applies a pick of PlayerActivity's quality dialog (ClickDispatcher action 2): row 0 is the
 * adaptive choice and clears the override, row k forces track k-1 of group 0. The video caps are
 * the same as in the other players.
 */
@Keep
public final class DialogChoiceListener implements DialogInterface.OnClickListener {
    public final PlayerActivity activity;
    public final int rendererIndex;
    public final TrackGroupArray trackGroups;
    public final int kind;

    public DialogChoiceListener(PlayerActivity activity, int rendererIndex, TrackGroupArray trackGroups, int kind) {
        this.activity = activity;
        this.rendererIndex = rendererIndex;
        this.trackGroups = trackGroups;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The change goes through the activity's selector, so it applies to the player that is
        // playing.
        DefaultTrackSelector trackSelector = activity.trackSelector;
        DefaultTrackSelector.Parameters.Builder builder = trackSelector.getParameters().buildUpon();
        // Set on both branches: adaptive and forced picks alike stay below 1280x720.
        builder.setMaxVideoSize(1279, 719);
        // which is the dialog row: row 0 is adaptive, and row 3 forces track 2 of group 0. Only
        // group 0 is ever forced.
        if (which == 0) {
            builder.clearSelectionOverride(rendererIndex, trackGroups);
        } else {
            // trackGroups must be the groups of this renderer, or the override does not match what
            // is playing.
            builder.setSelectionOverride(rendererIndex, trackGroups, new DefaultTrackSelector.SelectionOverride(0, which - 1));
        }
        trackSelector.setParameters(builder);
    }
}
