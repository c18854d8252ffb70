/*
 * Checks that the app's receiver sets ReceiverState.received for its one known action and for
 * nothing else.
 */
package com.obsadex.receiver;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.obsadex.ReceiverState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AlphabReceiverTest {

	private void send(String action) {
		Context context = RuntimeEnvironment.getApplication().getApplicationContext();
		// setPackage limits delivery to this app's own receivers.
		Intent intent = new Intent(action).setPackage(context.getPackageName());
		context.sendBroadcast(intent);
		// Idling the main looper delivers the broadcast before the assertions run.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void onlyTheKnownActionSetsReceived() {
		// Reset first, because the static flag outlives earlier tests.
		ReceiverState.received = false;
		send("com.obsadex.receiver.OTHER");
		assertFalse(ReceiverState.received);

		send(ReceiverState.IntentActions.action);
		assertTrue(ReceiverState.received);
	}
}
