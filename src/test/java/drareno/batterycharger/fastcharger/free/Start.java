/*
 * Prints what the launcher screen shows for a chosen battery state. It posts the sticky battery
 * broadcast built from system properties, opens the package's launcher activity and idles the main
 * looper. It then prints the status, level, voltage and temperature texts, which button is shown,
 * and the title of any dialog still showing.
 */
package drareno.batterycharger.fastcharger.free;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start (not part of the test suite): posts the battery broadcast a device would post, from
 * -Dlevel, -Dplugged, -Dvoltage, -Dtemperature and -Dstatus, opens the launcher activity and
 * prints what the screen shows. Run: mvn test -Dtest=Start -Dlevel=57
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Integer.getInteger reads a -D system property and falls back to the given default. With
		// no flags this is 80 % on AC, charging, at 4100 mV and 300 tenths of a degree.
		app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, Integer.getInteger("level", 80))
				.putExtra(BatteryManager.EXTRA_PLUGGED, Integer.getInteger("plugged", BatteryManager.BATTERY_PLUGGED_AC))
				.putExtra(BatteryManager.EXTRA_VOLTAGE, Integer.getInteger("voltage", 4100))
				.putExtra(BatteryManager.EXTRA_TEMPERATURE, Integer.getInteger("temperature", 300))
				.putExtra(BatteryManager.EXTRA_STATUS, Integer.getInteger("status", BatteryManager.BATTERY_STATUS_CHARGING)));
		// The activity is found from the package's launch intent rather than named, and that same
		// intent is handed to it.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity screen = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		for (int id : new int[] { R.id.tvbatterystatus, R.id.tvlevel, R.id.tvvoltage, R.id.tvtemperature }) {
			System.out.println(((TextView) screen.findViewById(id)).getText());
		}
		// Only the Start button is checked, so any other visibility is reported as Stop shown.
		System.out.println(screen.findViewById(R.id.btnStart).getVisibility() == View.VISIBLE ? "Start shown" : "Stop shown");
		// This is null when no dialog was ever created. A dismissed dialog is skipped by the
		// isShowing check.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("Dialog: " + shadowOf(dialog).getTitle());
		}
	}
}
