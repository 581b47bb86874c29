/*
 * Routes the completion of a Play services Task to LoginActivity by kind: 0 goes to
 * handleLoginResult and any other kind to handleDeviceRegistration.
 */
package com.example.playtv;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class LoginTaskListener implements OnCompleteListener {
    public final int kind;
    public final LoginActivity activity;

    public LoginTaskListener(final LoginActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onComplete(final Task task) {
        final int kind = this.kind;
        final LoginActivity activity = this.activity;
        // The default branch is listed first but still catches every kind except 0, e.g. 1 or -1.
        switch (kind) {
            default: {
                LoginActivity.handleDeviceRegistration(activity, task);
                return;
            }
            case 0: {
                LoginActivity.handleLoginResult(activity, task);
                return;
            }
        }
    }
}
