package com.example.playtv;

/**
 * Sends an index callback to one of two player screens; the mode picks which one.
 */
public final class IndexSelectionListener implements O1.i_2 {
    public final int mode;
    public final f.l_2 target;

    public IndexSelectionListener(f.l_2 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void e(int index) {
        // Mode 0 means the target is a PlayerActivity2. Any other value means a
        // PlayerActivitySeries, and the target is cast to that type.
        switch (this.mode) {
            case 0:
                PlayerActivity2.onPlaybackStateChanged((PlayerActivity2) this.target, index);
                return;
            default:
                PlayerActivitySeries.onPlaybackStateChanged((PlayerActivitySeries) this.target, index);
                return;
        }
    }
}
