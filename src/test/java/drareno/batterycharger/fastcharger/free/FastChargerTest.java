/*
 * Robolectric tests drive the FastCharger screen as a device would. Each test posts a sticky
 * battery broadcast, builds and starts the activity, then clicks views, presses dialog buttons or
 * sends more broadcasts. It then checks the texts, button visibility, dialogs, started intents and
 * system settings that result. Helpers idle the main looper after each step that can queue work,
 * so assertions only see handlers that have finished. Static fields on FastCharger outlive a
 * single test, so they are reset before each one.
 */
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
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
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
import org.robolectric.shadows.ShadowNetworkInfo;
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
		// These FastCharger statics carry over from one test to the next, so each is reset here.
		// The adapter must be set because bluetoothOn and the Bluetooth assertions read it through
		// FastCharger.bluetooth.
		FastCharger.wifiCheck = false;
		FastCharger.btCheck = false;
		FastCharger.mobDataCheck = false;
		FastCharger.bluetooth = BluetoothAdapter.getDefaultAdapter();
		FastCharger.savedBrightness = -1;
	}

	/** The device's sticky battery broadcast. */
	private void battery(int level, int plugged, int status) {
		// The broadcast is sticky, so a receiver registered later still gets it. Voltage is 4000
		// plus the level, so level 57 reads as 4057 mV. Temperature 357 is in tenths of a degree.
		app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, level)
				.putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
				.putExtra(BatteryManager.EXTRA_VOLTAGE, 4000 + level)
				.putExtra(BatteryManager.EXTRA_TEMPERATURE, 357)
				.putExtra(BatteryManager.EXTRA_STATUS, status));
		// Delivery to receivers that are already registered is queued on the main looper, so
		// idling lets an open screen update before the caller asserts.
		idle();
	}

	private void open(int level, int plugged, int status) {
		// The battery state must be sticky before setup runs create, start and resume, or the
		// screen would open with no reading.
		battery(level, plugged, status);
		controller = Robolectric.buildActivity(FastCharger.class).setup();
		screen = controller.get();
		idle();
	}

	/**
	 * Runs every task now queued on the main looper, so broadcasts and work posted by click
	 * handlers finish before any assertion.
	 */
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

	/**
	 * Takes the most recently created dialog rather than searching by title, so it must be called
	 * right after the step that should show that dialog.
	 */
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

	/**
	 * Passing null as the info leaves that network type with no info at all.
	 */
	private void network(int type, NetworkInfo info) {
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(type, info);
	}

	/**
	 * Reading a setting that was never written throws, hence the throws clause.
	 */
	private int brightness() throws Exception {
		return Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
	}

	@Test
	public void openingShowsTheBatteryReadings() {
		open(57, AC, CHARGING);
		assertEquals("57 %", text(R.id.tvlevel));
		assertEquals("4057 mV", text(R.id.tvvoltage));
		// 357 tenths is 35.7 degrees. The expected 35 means the fraction is cut off, not rounded
		// up to 36.
		assertEquals("35 \u00B0C", text(R.id.tvtemperature));
		assertEquals("FAST MODE, is 'OFF'", text(R.id.tvbatterystatus));
	}

	@Test
	public void openingAtFullBatteryShowsTheFullDialog() {
		open(100, AC, BatteryManager.BATTERY_STATUS_FULL);
		AlertDialog full = dialog("Battery is Full!");
		press(full, AlertDialog.BUTTON_POSITIVE);
		assertFalse(full.isShowing());
		assertTrue(shown(R.id.btnStart));
		assertFalse(shown(R.id.btnStop));
	}

	@Test
	public void startWhileChargingTurnsFastModeOn() throws Exception {
		// Bluetooth is turned on before opening so the test can see Start switch it off.
		bluetoothOn();
		open(57, AC, CHARGING);
		click(R.id.btnStart);
		assertEquals("FAST MODE, is 'ON'", text(R.id.tvbatterystatus));
		assertTrue(shown(R.id.btnStop));
		// Only the title is checked, and the dialog is left open.
		dialog("Want to turn Off Mobile Data..?");
		assertFalse(FastCharger.bluetooth.isEnabled());
		assertEquals(0, brightness());
	}

	@Test
	public void startWhileNotChargingAsksForTheCharger() {
		open(57, 0, BatteryManager.BATTERY_STATUS_DISCHARGING);
		click(R.id.btnStart);
		dialog("Plug Charger");
		assertEquals("FAST MODE, is 'OFF'", text(R.id.tvbatterystatus));
		assertTrue(shown(R.id.btnStart));
		assertFalse(shown(R.id.btnStop));
	}

	@Test
	public void stopTurnsFastModeOffAndBluetoothAndBrightnessBack() throws Exception {
		bluetoothOn();
		// Written before opening so that 150 is the value in place when Start runs. Stop must
		// restore it.
		Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 150);
		open(57, AC, CHARGING);
		click(R.id.btnStart);
		click(R.id.btnStop);
		assertEquals("FAST MODE, is 'OFF'", text(R.id.tvbatterystatus));
		assertTrue(shown(R.id.btnStart));
		assertTrue(FastCharger.bluetooth.isEnabled());
		assertEquals(150, brightness());
	}

	@Test
	public void stopTurnsBluetoothBackOnWithoutAMobileNetwork() {
		// With no mobile network info, Bluetooth must still come back on after Stop.
		network(ConnectivityManager.TYPE_MOBILE, null);
		bluetoothOn();
		open(57, AC, CHARGING);
		click(R.id.btnStart);
		click(R.id.btnStop);
		assertTrue(FastCharger.bluetooth.isEnabled());
	}

	@Test
	public void batteryChangesUpdateTheScreenAndUnpluggingEndsFastMode() {
		open(57, AC, CHARGING);
		click(R.id.btnStart);
		// USB counts as plugged, so fast mode stays on while level and voltage refresh.
		battery(61, BatteryManager.BATTERY_PLUGGED_USB, CHARGING);
		assertEquals("61 %", text(R.id.tvlevel));
		assertEquals("4061 mV", text(R.id.tvvoltage));
		assertEquals("FAST MODE, is 'ON'", text(R.id.tvbatterystatus));
		// Plugged 0 with a discharging status ends fast mode without any click.
		battery(62, 0, BatteryManager.BATTERY_STATUS_DISCHARGING);
		assertTrue(shown(R.id.btnStart));
		assertFalse(shown(R.id.btnStop));
		assertEquals("FAST MODE, is 'OFF'", text(R.id.tvbatterystatus));
		assertEquals("62 %", text(R.id.tvlevel));
	}

	@Test
	public void shareOffersTheStoreLink() {
		open(57, AC, CHARGING);
		click(R.id.share);
		// The share click wraps the send intent in a chooser, so the text is read from the inner
		// intent.
		Intent chooser = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(
				"https://play.google.com/store/apps/details?id=drareno.batterycharger.fastcharger.free"));
	}

	@Test
	public void moreAppsNeedsANetwork() {
		open(57, AC, CHARGING);
		click(R.id.more);
		assertEquals("market://search?q=pub:Example+Publisher",
				shadowOf(app).getNextStartedActivity().getDataString());
		// With no active default network, the second click must start nothing and show a toast
		// instead. The earlier getNextStartedActivity call already drained the queue, so null
		// below means no new start.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
		click(R.id.more);
		assertEquals(null, shadowOf(app).getNextStartedActivity());
		assertEquals("Please Check Internet Connection..", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backAsksBeforeQuitting() {
		open(57, AC, CHARGING);
		screen.onBackPressed();
		// Negative keeps the activity, neutral opens the store page and positive finishes it. The
		// latest dialog is fetched again after each back press.
		press(dialog("Are you sure to Quit!"), AlertDialog.BUTTON_NEGATIVE);
		assertFalse(screen.isFinishing());
		screen.onBackPressed();
		press(dialog("Are you sure to Quit!"), AlertDialog.BUTTON_NEUTRAL);
		assertEquals("https://play.google.com/store/apps/details?id=drareno.batterycharger.fastcharger.free",
				shadowOf(app).getNextStartedActivity().getDataString());
		screen.onBackPressed();
		press(dialog("Are you sure to Quit!"), AlertDialog.BUTTON_POSITIVE);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void closingUnregistersTheBatteryReceiver() {
		open(57, AC, CHARGING);
		assertTrue(shadowOf(app).hasReceiverForIntent(new Intent(Intent.ACTION_BATTERY_CHANGED)));
		// destroy takes the activity through onDestroy, after which no battery receiver may
		// remain.
		controller.destroy();
		assertFalse(shadowOf(app).hasReceiverForIntent(new Intent(Intent.ACTION_BATTERY_CHANGED)));
	}

	@Test
	public void closingAfterStopLeavesOffTheWifiTheUserTurnedOff() {
		// Wi-Fi reports connected when the screen opens. The user turns it off after Stop, and
		// closing must not turn it back on.
		network(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		open(57, AC, CHARGING);
		click(R.id.btnStart);
		click(R.id.btnStop);
		WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
		wifi.setWifiEnabled(false);
		controller.destroy();
		assertFalse(wifi.isWifiEnabled());
	}

	@Test
	public void pluggingAChargerInOpensTheScreen() {
		open(57, AC, CHARGING);
		// Opening the screen starts MyBatteryService. The test creates it from that same intent so
		// it can react to the power broadcast.
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals(MyBatteryService.class.getName(), service.getComponent().getClassName());
		Robolectric.buildService(MyBatteryService.class, service).create();
		app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
		idle();
		assertOpensTheScreenInANewTask();
	}

	@Test
	public void tappingThePlacedWidgetOpensTheScreen() {
		// Places a Widget with its layout and clicks the button in the view Robolectric builds for
		// it.
		int widget = shadowOf(AppWidgetManager.getInstance(app)).createWidget(Widget.class, R.layout.widget_layout);
		shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widget).findViewById(R.id.widget_button).performClick();
		idle();
		assertOpensTheScreenInANewTask();
	}

	private void assertOpensTheScreenInANewTask() {
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(FastCharger.class.getName(), started.getComponent().getClassName());
		// Android needs this flag when an activity is started from a context that is not an
		// activity, such as the service and widget used above.
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}
}
