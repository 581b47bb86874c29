/*
 * Forwards a click, with the clicked view, to one of two static methods on SelectorActivity: mode
 * 0 calls onPrimaryButtonClick and any other mode onSecondaryButtonClick. The listener keeps a
 * reference to the activity it was built with.
 */
package com.example.playtv;

import android.view.View;

public final class SelectorClickListener implements View.OnClickListener {
    public final SelectorActivity activity;
    public final int mode;

    public SelectorClickListener(SelectorActivity selectorActivity, int i) {
        this.mode = i;
        this.activity = selectorActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                SelectorActivity.onPrimaryButtonClick(this.activity, view);
                break;
            default:
                SelectorActivity.onSecondaryButtonClick(this.activity, view);
                break;
        }
    }
}
