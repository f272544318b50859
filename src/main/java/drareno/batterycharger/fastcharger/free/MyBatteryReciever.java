/*
 * Opens FastCharger in a new task whenever a broadcast it is registered for arrives;
 * MyBatteryService registers it for power connection.
 */
package drareno.batterycharger.fastcharger.free;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MyBatteryReciever extends BroadcastReceiver {

	MyBatteryReciever(MyBatteryService service) {
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The incoming intent is replaced. Starting an activity from a non-activity context needs
		// FLAG_ACTIVITY_NEW_TASK.
		intent = new Intent(context, FastCharger.class);

		// start it in a new task

		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

}
