package com.obsadex;

/**
 * What the broadcast receiver has seen: ActionHandler sets received when the one known action
 * arrives.
 */
public final class ReceiverState {

	/**
	 * Stays true once set. The receiver test resets it before sending.
	 */
	public static boolean received = false;

	public static final class IntentActions {

		// The manifest's intent-filter for AlphabReceiver names the same action.
		public static final String action = "com.obsadex.receiver.ACTION_ALPHAB";
	}

}
