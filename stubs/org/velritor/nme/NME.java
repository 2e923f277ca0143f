package org.velritor.nme;

import android.util.Log;

/**
 * Stand-in for the NME engine's native entry points: the compiled game is not in this repository,
 * so each event it would receive is logged.
 */
public class NME {
	public static void onCustomEvent(int id) {
		Log.i("NME", "onCustomEvent " + id + " on " + Thread.currentThread().getName());
	}
}
