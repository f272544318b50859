package drareno.batterycharger.fastcharger.free;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * Test host: on a device a sticky broadcast reaches a newly registered receiver through the main
 * looper, after the registering call (here onCreate) returns; Robolectric delivers it inside
 * registerReceiver. This registers the receiver first and posts the delivery, as a device does.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME)
public class ShadowStickyAfterRegistering extends ShadowContextImpl {
	@RealObject
	private Context context;

	@Implementation
	@Override
	protected Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
		Intent sticky = super.registerReceiver(null, filter);
		if (receiver != null) {
			IntentFilter afterRegistering = new IntentFilter();
			super.registerReceiver(receiver, afterRegistering);
			for (int i = 0; i < filter.countActions(); i++) {
				afterRegistering.addAction(filter.getAction(i));
			}
			if (sticky != null) {
				new Handler(Looper.getMainLooper()).post(() -> receiver.onReceive(context, sticky));
			}
		}
		return sticky;
	}
}
