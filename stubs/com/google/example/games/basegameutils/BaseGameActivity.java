/*
 * Stand-in for the Play Games sign-in base activity, which is not served in a registry: no Google
 * account is reached. beginUserInitiatedSignIn() signs in at once and reports success; the
 * GamesClient keeps what the app sends in memory.
 */
package com.google.example.games.basegameutils;

import android.support.v4.app.FragmentActivity;

import com.google.android.gms.games.GamesClient;

public abstract class BaseGameActivity extends FragmentActivity {
	private final GamesClient gamesClient = new GamesClient();
	private boolean signedIn = false;

	public abstract void onSignInFailed();

	public abstract void onSignInSucceeded();

	public void beginUserInitiatedSignIn() {
		signedIn = true;
		onSignInSucceeded();
	}

	public void signOut() {
		signedIn = false;
	}

	public boolean isSignedIn() {
		return signedIn;
	}

	public GamesClient getGamesClient() {
		return gamesClient;
	}
}
