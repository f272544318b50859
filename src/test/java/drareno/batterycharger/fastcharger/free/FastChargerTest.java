package drareno.batterycharger.fastcharger.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FastChargerTest {
	private static final int AC = BatteryManager.BATTERY_PLUGGED_AC;
	private static final int CHARGING = BatteryManager.BATTERY_STATUS_CHARGING;
	private final Application app = RuntimeEnvironment.getApplication();
	private ActivityController<FastCharger> controller;
	private FastCharger screen;

	@Before
	public void resetStatics() {
		FastCharger.wifiCheck = false;
		FastCharger.btCheck = false;
		FastCharger.mobDataCheck = false;
		FastCharger.bluetooth = BluetoothAdapter.getDefaultAdapter();
	}

	/** The device's sticky battery broadcast. */
	private void battery(int level, int plugged, int status) {
		app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, level)
				.putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
				.putExtra(BatteryManager.EXTRA_VOLTAGE, 4000 + level)
				.putExtra(BatteryManager.EXTRA_TEMPERATURE, 357)
				.putExtra(BatteryManager.EXTRA_STATUS, status));
		idle();
	}

	private void open(int level, int plugged, int status) {
		battery(level, plugged, status);
		controller = Robolectric.buildActivity(FastCharger.class).setup();
		screen = controller.get();
		idle();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String text(int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private boolean shown(int id) {
		return screen.findViewById(id).getVisibility() == View.VISIBLE;
	}

	private void click(int id) {
		screen.findViewById(id).performClick();
		idle();
	}

	private static AlertDialog dialog(String title) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(title, shadowOf(dialog).getTitle().toString());
		return dialog;
	}

	private static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		idle();
	}

	private void bluetoothOn() {
		shadowOf(FastCharger.bluetooth).setEnabled(true);
	}

	@Test
	public void openingShowsTheBatteryReadings() {
		open(57, AC, CHARGING);
		assertEquals("57 %", text(R.id.tvlevel));
		assertEquals("4057 mV", text(R.id.tvvoltage));
		assertEquals("35 \u00B0C", text(R.id.tvtemperature));
		assertEquals("FAST MODE, is 'OFF'", text(R.id.tvbatterystatus));
	}











}
