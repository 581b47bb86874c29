// Stand-in (stubs/) for Firebase Auth's AuthResult, not its code: only the member used.

package com.google.firebase.auth;

/**
 * Result of a successful sign-in or account creation.
 */
public interface AuthResult {
    FirebaseUser getUser();
}
