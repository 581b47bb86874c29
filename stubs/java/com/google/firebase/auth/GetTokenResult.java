// Stand-in (stubs/) for Firebase Auth's GetTokenResult, not its code: only the token.

package com.google.firebase.auth;

/**
 * An ID token as returned by FirebaseUser.getIdToken.
 */
public class GetTokenResult {
    private final String token;

    GetTokenResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
