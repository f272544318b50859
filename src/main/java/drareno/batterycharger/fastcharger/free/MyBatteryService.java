/*
 * Keeps a receiver registered for ACTION_POWER_CONNECTED while the service lives, so plugging in a
 * charger opens FastCharger. The service is started, not bound, and onBind returns null.
 */
package drareno.batterycharger.fastcharger.free;

import android.app.AlertDialog;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.IBinder;

public class MyBatteryService extends Service {
	AlertDialog.Builder builder;
	AlertDialog alertDialog;
	BatteryManager BM;
	public BroadcastReceiver batteryInfoReceiver = new MyBatteryReciever(this);

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		registerReceiver(batteryInfoReceiver, new IntentFilter(
				Intent.ACTION_POWER_CONNECTED));
	}

	@Override
	public void onDestroy() {
		// This pairs with the registration in onCreate; unregistering a receiver that is not
		// registered throws.
		unregisterReceiver(batteryInfoReceiver);
		super.onDestroy();
	}

}
