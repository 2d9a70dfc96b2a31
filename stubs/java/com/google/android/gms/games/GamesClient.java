/* Stand-in for Play Games services v1 (play-services-games), which no registry serves: only the members the SDK calls. */
package com.google.android.gms.games;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class GamesClient {

    private final Activity activity;
    private final GoogleSignInAccount account;
    private View viewForPopups;

    GamesClient(Activity activity, GoogleSignInAccount account) {
        this.activity = activity;
        this.account = account;
    }

    /** Game popups (achievements, sign-in banner) would be drawn over this view. */
    public void setViewForPopups(View view) {
        this.viewForPopups = view;
    }
}
