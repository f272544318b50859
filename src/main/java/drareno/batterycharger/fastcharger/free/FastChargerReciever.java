/*
 * Receives battery-change broadcasts for FastCharger and writes level, voltage and temperature
 * into its static views. When the plug type is neither AC nor USB, it also ends fast mode using
 * the same static flags and undo steps as StopFunction, with FastCharger.act for system services.
 * It relies on FastCharger.onCreate having filled those views and built the animation before
 * registering it.
 */
package drareno.batterycharger.fastcharger.free;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.view.View;

public class FastChargerReciever extends BroadcastReceiver {
	/**
	 * Holds the last level seen, or 0 when the extra is missing.
	 */
	public static int batteryLevel;

	public FastChargerReciever(FastCharger fastCharger) {

	}

	@Override
	public void onReceive(Context context, Intent intent) {
		batteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
		int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
		int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
		int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);

		// Only AC and USB count as plugged. Any other value, including 0 for unplugged, ends fast
		// mode and turns the recorded radios and the brightness back on.
		switch (plugged) {
		case BatteryManager.BATTERY_PLUGGED_AC:
		case BatteryManager.BATTERY_PLUGGED_USB:
			// Temperature arrives in tenths of a degree Celsius, and integer division truncates
			// it, so 315 shows as 31 °C.
			FastCharger.tvBatteryLevel.setText(batteryLevel + " %");
			// Voltage display
			FastCharger.tvBatteryvoltage.setText(voltage + " mV");
			// Temperaturedisplay
			FastCharger.tvBatterytemp.setText(temperature / 10 + " \u00B0C");
			break;

		default:
			FastCharger.onBtn.setVisibility(View.VISIBLE);
			FastCharger.offBtn.setVisibility(View.GONE);

			FastCharger.mBatteryAnimation.stop();
			FastCharger.ivBatteryUnplug.setVisibility(View.VISIBLE);
			FastCharger.ivBatteries.setVisibility(View.GONE);

			if (FastCharger.wifiCheck == true) {

				WifiManager mainWifiObj = (WifiManager) FastCharger.act
						.getSystemService(Context.WIFI_SERVICE);

				mainWifiObj.setWifiEnabled(true);
				FastCharger.wifiCheck = false;
			}

			if (FastCharger.btCheck == true) {
				FastCharger.bluetooth.enable();
				FastCharger.btCheck = false;

			}
			if (FastCharger.mobDataCheck) {
				FastCharger.act.turnOnDataConnection(true, FastCharger.act);
				FastCharger.mobDataCheck = false;
			}
			// Uses the broadcast's context. Brightness comes back only if fast mode saved a value.
			FastCharger.restoreBrightness(context);

			FastCharger.tvBatteryStatus.setText("FAST MODE, is 'OFF'");
			// Batterylevelin %
			FastCharger.tvBatteryLevel.setText(batteryLevel + " %");
			// Voltage display
			FastCharger.tvBatteryvoltage.setText(voltage + " mV");
			// Temperaturedisplay
			FastCharger.tvBatterytemp.setText(temperature / 10 + " \u00B0C");
			break;

		}
	}

}
