// Stand-in for Google Sign-In (GoogleSignIn): there is no Google account here, so a sign-in ends
// cancelled, unless a test has set the account the next sign-in returns (setAccountForTest).
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public final class GoogleSignIn {
    /** The status code of a cancelled sign-in. */
    public static final int SIGN_IN_CANCELLED = 12501;

    private static GoogleSignInAccount testAccount;

    private GoogleSignIn() {
    }

    /** Test hook: the account the next sign-in returns (null: sign-in is cancelled). */
    public static void setAccountForTest(GoogleSignInAccount account) {
        testAccount = account;
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (testAccount != null) return Task.forResult(testAccount);
        return Task.forException(new ApiException(SIGN_IN_CANCELLED, "Sign-in cancelled"));
    }
}
