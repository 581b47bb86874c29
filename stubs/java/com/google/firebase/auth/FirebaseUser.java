// Stand-in (stubs/) for Firebase Auth's FirebaseUser, not its code: an account of the in-memory
// FirebaseAuth stand-in.

package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * A signed-up account; its ID token is only given while it is the signed-in user.
 */
public class FirebaseUser {
    private final String uid;
    private final String email;
    private int tokenCount;

    FirebaseUser(String uid, String email) {
        this.uid = uid;
        this.email = email;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    /**
     * A fresh opaque token on each call; fails once the user is signed out.
     */
    public synchronized Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        if (FirebaseAuth.getInstance().getCurrentUser() != this) {
            return Tasks.forException(new Exception("Please sign in before trying to get a token."));
        }
        // Ignores forceRefresh; Firebase reuses a cached token unless refresh is forced.
        tokenCount++;
        return Tasks.forResult(new GetTokenResult("standin-token-" + uid + "-" + tokenCount));
    }
}
