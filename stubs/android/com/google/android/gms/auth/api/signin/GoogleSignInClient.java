// Stand-in for Google Sign-In (GoogleSignInClient): gives the intent that starts a sign-in.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

public final class GoogleSignInClient {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    GoogleSignInClient() {
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN);
    }

    /** No account is kept here, so signing out completes at once. */
    public Task<Void> signOut() {
        return Task.forResult(null);
    }
}
