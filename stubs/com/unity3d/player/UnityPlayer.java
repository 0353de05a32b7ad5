// Stand-in for Unity's UnityPlayer, which the engine provides: only the activity the game runs in.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
	// Set by the host to the game's activity before the game's scripts run.
	public static Activity currentActivity;
}
