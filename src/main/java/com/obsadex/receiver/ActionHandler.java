/*
 * Compares an incoming intent's action with a stored action and, on a match, sets a shared
 * received flag.
 */
package com.obsadex.receiver;

import android.content.Intent;

import com.obsadex.ReceiverState;

public final class ActionHandler {

	private Intent intent;

	public ActionHandler(Intent intent) {
		super();
		this.intent = intent;
		if (ReceiverState.IntentActions.action.equals(intent.getAction())) {
			ReceiverState.received = true;
		}
	}

}
