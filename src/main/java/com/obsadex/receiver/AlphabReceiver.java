/*
 * Gives each broadcast to ActionHandler, whose constructor does the work, and catches any failure,
 * printing it only in debug mode.
 */
package com.obsadex.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mintegral.msdk.MIntegralConstans;

public class AlphabReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			new ActionHandler(intent);
		} catch (Throwable t) {
			if (MIntegralConstans.DEBUG) {
				t.printStackTrace();
			}
		}
	}

}
