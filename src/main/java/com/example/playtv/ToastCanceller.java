/*
 * Cancels its Toast when run.
 */
package com.example.playtv;

import android.widget.Toast;

public final class ToastCanceller implements Runnable {
    public final int kind;
    public final Toast toast;

    public ToastCanceller(final Toast toast, final int kind) {
        this.kind = kind;
        this.toast = toast;
    }

    @Override
    public final void run() {
        // Both branches cancel the toast, so kind has no effect on the result.
        switch (this.kind) {
            default: {
                this.toast.cancel();
                return;
            }
            case 0: {
                this.toast.cancel();
                return;
            }
        }
    }
}
