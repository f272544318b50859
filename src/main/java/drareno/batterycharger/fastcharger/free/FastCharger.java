/*
 * Runs the main screen of a battery tool that shows level, voltage and temperature and offers a
 * fast mode while the device charges. onCreate puts the views into static fields, reads the level
 * once, registers FastChargerReciever for battery changes, builds the five-frame charging
 * animation and starts MyBatteryService. StartFunction samples Wi-Fi, mobile data and Bluetooth
 * into the static flags, then switches Bluetooth off, optionally mobile data, sets brightness to
 * zero and kills background processes of non-system apps. StopFunction, onDestroy and the
 * receiver's unplugged branch undo those steps from the same flags. The static fields are
 * therefore shared with FastChargerReciever and must be filled by onCreate before any broadcast
 * arrives.
 */
package drareno.batterycharger.fastcharger.free;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public class FastCharger extends Activity {
	/**
	 * These views are static so FastChargerReciever can write to them directly. They always point
	 * at the views of the most recently created instance, assigned in onCreate.
	 */
	static ImageView ivBatteries, ivBatteryUnplug;
	static TextView tvBatteryLevel, tvBatteryvoltage, tvBatterytemp,
			tvBatteryStatus;
	TextView tvFastCharger, tvPlayStop;
	static Button offBtn, onBtn;
	ImageButton imgShare, imgMore;
	public BroadcastReceiver batteryInfoReceiver;
	/**
	 * This shared static adapter is switched off by StartFunction and switched back on by the
	 * three stop paths. getDefaultAdapter returns null on a device without Bluetooth.
	 */
	static BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
	BluetoothAdapter btEnable = BluetoothAdapter.getDefaultAdapter();
	public static String batteryPlug;
	/**
	 * wifiCheck, btCheck and mobDataCheck record which radios were on when fast mode started, so
	 * the stop paths know what to turn back on. Each stop path sets back to false what it restored.
	 */
	public static boolean wifiCheck;
	static boolean btCheck = false;
	public static boolean mobDataCheck;
	/**
	 * Holds the latest created instance. FastChargerReciever uses it for system services and to
	 * turn mobile data back on.
	 */
	static FastCharger act;
	AlertDialog.Builder builder;
	AlertDialog alertDialog;
	/**
	 * Built in onCreate and null before that. It is shared with FastChargerReciever, which stops
	 * it on unplug.
	 */
	public static AnimationDrawable mBatteryAnimation;
	private PublisherInterstitialAd interstitialAd;
	/**
	 * Taken from the sticky battery intent once in onCreate, and -1 when the extra is missing.
	 */
	static int mBatteryLevel;
	/**
	 * The brightness before fast mode set it to zero; -1 when there is none for a stop path to
	 * put back.
	 */
	static int savedBrightness = -1;

	/**
	 * Puts back the brightness that fast mode saved, once; the stop paths all call it.
	 */
	static void restoreBrightness(Context context) {
		if (savedBrightness >= 0) {
			Settings.System.putInt(context.getContentResolver(),
					Settings.System.SCREEN_BRIGHTNESS, savedBrightness);
			// Clearing the saved value stops a later stop path from writing an old level over one
			// the user has set since.
			savedBrightness = -1;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before setContentView, because requesting a window feature after content
		// is set throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.fast_charger);

		// Every static view is assigned here before the live receiver is registered below, since
		// FastChargerReciever writes to them on its first broadcast.
		ivBatteryUnplug = (ImageView) findViewById(R.id.ivbatteryunplug);
		tvFastCharger = (TextView) findViewById(R.id.tvFastCharger);
		tvPlayStop = (TextView) findViewById(R.id.tvPlayStop);
		onBtn = (Button) findViewById(R.id.btnStart);
		offBtn = (Button) findViewById(R.id.btnStop);
		ivBatteries = (ImageView) findViewById(R.id.ivbatteries);
		tvBatteryLevel = (TextView) findViewById(R.id.tvlevel);
		tvBatteryvoltage = (TextView) findViewById(R.id.tvvoltage);
		tvBatterytemp = (TextView) findViewById(R.id.tvtemperature);
		tvBatteryStatus = (TextView) 
		 findViewById(R.id.tvbatterystatus);
		act = this;
        
		imgMore = (ImageButton) findViewById(R.id.more);
		imgShare = (ImageButton) findViewById(R.id.share);
		InitAdmobBanner();
		// Loaded now so that InitAdmobInterstitial has an ad ready to show when fast mode starts
		// or stops.
		interstitialAd = new PublisherInterstitialAd(this);
		interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		interstitialAd.loadAd(new PublisherAdRequest.Builder().build());

		// Batterylevel
		Intent batteryIntent = registerReceiver(null, new IntentFilter(
				Intent.ACTION_BATTERY_CHANGED));		
		
		// Registering a null receiver for ACTION_BATTERY_CHANGED returns the sticky battery intent
		// without subscribing, so this is a one-time read of the current level.
		mBatteryLevel = batteryIntent.getIntExtra(
				BatteryManager.EXTRA_LEVEL, -1);
		 
		 
		// Because the broadcast is sticky, this receiver gets the current battery state right
		// after registration and then every later change.
		batteryInfoReceiver = new FastChargerReciever(this);
		this.registerReceiver(this.batteryInfoReceiver, new IntentFilter(
				Intent.ACTION_BATTERY_CHANGED));	
		
		// Lock screen orientaion into portrait
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		imgShare.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showShareOption("Download this awesome and useful tool here ",
						getApplicationContext().getPackageName());

			}
		});

		imgMore.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				actionView("market://search?q=pub:Example+Publisher");
			}

		});

		// BATTERY ANIMAION

		BitmapDrawable frame1 = (BitmapDrawable) getResources().getDrawable(
				R.drawable.bat1);
		BitmapDrawable frame2 = (BitmapDrawable) getResources().getDrawable(
				R.drawable.bat2);
		BitmapDrawable frame3 = (BitmapDrawable) getResources().getDrawable(
				R.drawable.bat3);
		BitmapDrawable frame4 = (BitmapDrawable) getResources().getDrawable(
				R.drawable.bat4);
		BitmapDrawable frame5 = (BitmapDrawable) getResources().getDrawable(
				R.drawable.bat5);

		// Five frames of 170 ms each give an 850 ms cycle. setOneShot(false) makes it loop until
		// stop is called.
		mBatteryAnimation = new AnimationDrawable();
		mBatteryAnimation.addFrame(frame1, 170);
		mBatteryAnimation.addFrame(frame2, 170);
		mBatteryAnimation.addFrame(frame3, 170);
		mBatteryAnimation.addFrame(frame4, 170);
		mBatteryAnimation.addFrame(frame5, 170);
		mBatteryAnimation.setOneShot(false);
		  
		// Only a level of exactly 100 shows this dialog; a missing extra gives -1 and shows
		// nothing. It cannot be cancelled, so only Ok closes it.
		if (mBatteryLevel == 100) {
			AlertDialog batteryFullDialog = new AlertDialog.Builder(this)
					.create();
			batteryFullDialog.setIcon(getResources().getDrawable(
					R.drawable.icon));
			batteryFullDialog.setCancelable(false);
			batteryFullDialog.setTitle("Battery is Full!");

			batteryFullDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Ok",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							onBtn.setVisibility(View.VISIBLE);
							offBtn.setVisibility(View.GONE);

							mBatteryAnimation.stop();
							dialog.cancel();

						}
					});
			batteryFullDialog.show();
		}
		// MyBatteryService reopens this activity when power is connected. Calling startService on
		// a service that is already running does not create a second instance.
		startService(new Intent(this, MyBatteryService.class));
		
		// The font must exist in assets, because createFromAsset throws when it cannot load the
		// file.
		Typeface digiTypeface = Typeface.createFromAsset(getAssets(),
				"DS-DIGIB.TTF");
		tvFastCharger.setTypeface(digiTypeface);
		tvPlayStop.setTypeface(digiTypeface);
		tvBatteryStatus.setTextColor(Color.WHITE);
		tvBatteryStatus.setTypeface(digiTypeface);
		
	}

	// End of onCreate

	@Override
	protected void onResume() {

		super.onResume();

	}

	@Override
	public void onBackPressed() {
		// A back press asks for confirmation through quit instead of finishing at once.
		quit();
	}

	/**
	 * Opens the URI only when isConnectedToInternet finds a connected network. If no app handles
	 * the URI, the catch shows the same connection toast.
	 */
	private void actionView(String string) {
		if (isConnectedToInternet()) {
			try {
				Intent view = new Intent(Intent.ACTION_VIEW);
				view.setData(Uri.parse(string));
				startActivity(view);
			} catch (Exception e) {
				Toast.makeText(FastCharger.this,
						"Please Check Internet Connection..", Toast.LENGTH_SHORT)
						.show();
			}
		} else {
			Toast.makeText(FastCharger.this,
					"Please Check Internet Connection..", Toast.LENGTH_SHORT)
					.show();
		}
	}

	// check Internet Connectivity
	private boolean isConnectedToInternet() {
		// Returns true if any entry in getAllNetworkInfo is CONNECTED; it scans every entry
		// without stopping early. An empty list, a null manager or an exception all give false.
		boolean connected = false;
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectivityManager != null) {
				NetworkInfo[] netInfoArray = connectivityManager
						.getAllNetworkInfo();
				if (netInfoArray != null) {
					for (int i = 0; i < netInfoArray.length; i++) {
						if (netInfoArray[i].getState() == NetworkInfo.State.CONNECTED) {
							connected = true;
						}
					}
				}
			}
		} catch (Exception e) {
			connected = false;
		}
		return connected;
	}

	/**
	 * Yes finishes the activity, which runs onDestroy and its restore steps. No only closes the
	 * dialog, and Rate us opens the store page for this package.
	 */
	public void quit() {
		AlertDialog quitDialog = new AlertDialog.Builder(this).create();
		quitDialog.setIcon(getResources().getDrawable(R.drawable.icon));
		quitDialog.setCancelable(false);
		quitDialog.setTitle("Are you sure to Quit!");

		quitDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Yes",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
						finish();

					}
				});

		quitDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "No",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});

		quitDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "Rate us",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						try {
							// The store URL is built from the runtime package name, so it matches
							// the package the app is installed as.
							Intent intent = new Intent(Intent.ACTION_VIEW);
							intent.setData(Uri
									.parse("https://play.google.com/store/apps/details?id="
											+ getApplication().getPackageName()));
							startActivity(intent);
						} catch (ActivityNotFoundException anfe) {
							startActivity(new Intent(
									Intent.ACTION_VIEW,
									Uri.parse("https://play.google.com/store/apps/details?id="
											+ getApplication().getPackageName())));
						}
					}

				});

		quitDialog.show();

	}

	/**
	 * Samples radio state before fast mode changes it. The sleep blocks the calling thread, which
	 * is the UI thread when called from StartFunction, for one second. getNetworkInfo returns null
	 * for a network type the device lacks, which counts as not connected.
	 */
	public void checkNetworkStatus() {
		try {
			ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

			NetworkInfo wifiInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			// Here wifiCheck and mobDataCheck are only ever set to true, never cleared; the stop
			// paths clear them after restoring.
			if (wifiInfo != null && wifiInfo.isConnected()) {

				wifiCheck = true;
			}

			Thread.sleep(1000);
			NetworkInfo mobileInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			if (mobileInfo != null && mobileInfo.isConnectedOrConnecting()) {

				mobDataCheck = true;
			}
			// Without Bluetooth the adapter is null, and the resulting exception lands in the
			// catch, leaving btCheck as it was.
			if (BluetoothAdapter.getDefaultAdapter().isEnabled()) {
				// that means Bluetooth adapter is enable
				btCheck = true;
			} else {
				btCheck = false;
			}

		} catch (Exception e) {
			// Any failure only prints the trace, so flags already set before it stay set.
			e.printStackTrace();
		}
	}

	// Function to switch mobile data on or off
	boolean turnOnDataConnection(boolean boolDataStatus, FastCharger activity)

	{
		// Uses reflection to reach the hidden setMobileDataEnabled(boolean) on
		// ConnectivityManager's internal mService and passes boolDataStatus to it. On API level 8
		// exactly, it first calls enableDataConnectivity through the telephony interface.
		try {
			if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.FROYO) {
				TelephonyManager telephonyService = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
				Method getITelephonyMethod = Class
						.forName(telephonyService.getClass().getName())
						.getDeclaredMethod("getITelephony");

				getITelephonyMethod.setAccessible(true);

				Object ITelephonyStub = getITelephonyMethod
						.invoke(telephonyService);

				Class<?> ITelephonyClass = Class.forName(ITelephonyStub
						.getClass().getName());

				Method callMethod = ITelephonyClass
						.getDeclaredMethod("enableDataConnectivity");

				callMethod.setAccessible(false);
				callMethod.invoke(ITelephonyStub);

			}
			ConnectivityManager dataManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			Field serviceField = Class.forName(dataManager.getClass().getName())
					.getDeclaredField("mService");

			serviceField.setAccessible(true);

			Object srvObject = serviceField.get(dataManager);

			Class<?> serviceClass = Class.forName(srvObject.getClass()
					.getName());

			// The method is looked up with one primitive boolean parameter, so the lookup uses
			// Boolean.TYPE rather than Boolean.class. The value is autoboxed into the argument
			// array for invoke.
			Class<?>[] parameter = new Class[1];

			parameter[0] = Boolean.TYPE;

			Method dataConnSwitchmtd = serviceClass.getDeclaredMethod(
					"setMobileDataEnabled", parameter);

			dataConnSwitchmtd.setAccessible(true);

			Object parm[] = new Object[1];

			parm[0] = boolDataStatus;

			dataConnSwitchmtd.invoke(srvObject, parm);

		} catch (Exception e) {
			// A failure also returns true, the same as success, and the callers ignore the result.
			return true;
		}
		return true;
	}

	public void StartFunction(View v) {
		onBtn.setVisibility(View.GONE);
		offBtn.setVisibility(View.VISIBLE);
		tvPlayStop.setText("Stop");
		InitAdmobInterstitial();
		// This is the same null-receiver sticky read as in onCreate. EXTRA_STATUS defaults to -1,
		// which goes to the else branch.
		Intent batteryStatus = registerReceiver(null, new IntentFilter(
				Intent.ACTION_BATTERY_CHANGED));
		int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
		 
		// Only BATTERY_STATUS_CHARGING enters fast mode. FULL, DISCHARGING or a missing status
		// take the else branch and ask for a charger.
		if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
			ivBatteryUnplug.setVisibility(View.GONE);
			ivBatteries.setVisibility(View.VISIBLE);
			ivBatteries.setBackgroundDrawable(mBatteryAnimation);

			mBatteryAnimation.start();
			tvBatteryStatus.setText("FAST MODE, is 'ON'");
			// This must run before Bluetooth and data are switched off below, so the flags record
			// the state the user had.
			checkNetworkStatus();
			Toast.makeText(getApplicationContext(), "FAST MODE is ON",
					Toast.LENGTH_SHORT).show();

			// The dialog does not block: show returns at once, and the rest of this method runs
			// before the user answers. Positive is labelled No and negative Yes, so only the
			// negative button turns data off.
			if (mobDataCheck) {

				AlertDialog mobDataQuestion = new AlertDialog.Builder(this)
						.create();
				mobDataQuestion.setIcon(getResources().getDrawable(
						R.drawable.icon));
				mobDataQuestion.setCancelable(false);
				mobDataQuestion.setTitle("Want to turn Off Mobile Data..?");

				mobDataQuestion.setButton(DialogInterface.BUTTON_POSITIVE,
						"No", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.cancel();
							}
						});

				mobDataQuestion.setButton(DialogInterface.BUTTON_NEGATIVE,
						"Yes", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {

								// mobDataCheck stays set whichever button is chosen, so the stop
								// paths switch data on again in either case.
								turnOnDataConnection(false, FastCharger.this);
								dialog.cancel();

							}
						});

				mobDataQuestion.show();
			}

			// Bluetooth must be turned Off
			if (bluetooth.isEnabled())
				bluetooth.disable();

			// Turn Off screen, keeping the old brightness for the stop paths
			savedBrightness = Settings.System.getInt(getContentResolver(),
					Settings.System.SCREEN_BRIGHTNESS, -1);
			// The old level was read before this write; its -1 default means there is nothing
			// saved, and restoreBrightness then does nothing.
			Settings.System.putInt(getContentResolver(),
					Settings.System.SCREEN_BRIGHTNESS, 0);
			// Kill all running apps
			final PackageManager pm = getPackageManager();
			// Each installed app that is not a system app, except the named package, gets
			// killBackgroundProcesses, which affects only processes the system treats as
			// background.
			List<ApplicationInfo> packages = pm.getInstalledApplications(0);
			ActivityManager mActivityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
			for (ApplicationInfo packageInfo : packages) {
				// FLAG_SYSTEM has the bit value 1, so masking and comparing with 1 picks out
				// system apps.
				if ((packageInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1)
					continue;
				if (packageInfo.packageName.equals("mypackage"))
					continue;
				 
				mActivityManager.killBackgroundProcesses(packageInfo.packageName);

			}
		}

		else {
			// else start AlertDialog
			onBtn.setVisibility(View.VISIBLE);
			offBtn.setVisibility(View.GONE);
			tvPlayStop.setText("Play");
			ivBatteryUnplug.setVisibility(View.VISIBLE);
			ivBatteries.setVisibility(View.GONE);
			tvBatteryStatus.setText("FAST MODE, is 'OFF'");
			// The builder and dialog are kept in fields. OK with a null listener just dismisses
			// the dialog.
			builder = new AlertDialog.Builder(this);
			builder.setTitle("Plug Charger");
			builder.setIcon(R.drawable.icon);
			builder.setMessage("Please Connect Charger!");
			builder.setCancelable(false);
			builder.setPositiveButton("OK", null);
			alertDialog = builder.create();
			alertDialog.show();
		}
	}

	/**
	 * Restores the radios recorded as on when fast mode started, and the brightness.
	 */
	public void StopFunction(View v) {
		onBtn.setVisibility(View.VISIBLE);
		offBtn.setVisibility(View.GONE);
		tvPlayStop.setText("Play");
		ivBatteryUnplug.setVisibility(View.VISIBLE);

		// stop the Bettery Animation
		mBatteryAnimation.stop();
		ivBatteries.setVisibility(View.GONE);
		// As on start, this may show a full-screen ad and always queues the next one.
		InitAdmobInterstitial();
		tvBatteryStatus.setText("FAST MODE, is 'OFF'");
		Toast.makeText(getApplicationContext(), "FAST MODE is OFF",
				Toast.LENGTH_SHORT).show();

		// Each flag is cleared right after its restore, so the same radio is not switched on again
		// when onDestroy or the receiver runs later.
		if (wifiCheck == true) {

			WifiManager mainWifiObj = (WifiManager) getSystemService(Context.WIFI_SERVICE);

			mainWifiObj.setWifiEnabled(true);
			wifiCheck = false;
		}

		if (btCheck == true) {
			bluetooth.enable();
			btCheck = false;
		}
		if (mobDataCheck) {
			turnOnDataConnection(true, act);
			mobDataCheck = false;
		}
		restoreBrightness(this);
		 
	}

	@Override
	protected void onDestroy() {
		// Runs the same undo sequence as StopFunction, minus the toast and ad, so leaving the
		// activity restores the recorded radios and brightness.
		onBtn.setVisibility(View.VISIBLE);
		offBtn.setVisibility(View.GONE);
		tvPlayStop.setText("Play");
		ivBatteryUnplug.setVisibility(View.VISIBLE);
		// stop the Bettery Animation
		mBatteryAnimation.stop();
		ivBatteries.setVisibility(View.GONE);

		tvBatteryStatus.setText("FAST MODE, is 'OFF'");
		if (wifiCheck == true) {

			WifiManager mainWifiObj = (WifiManager) getSystemService(Context.WIFI_SERVICE);

			mainWifiObj.setWifiEnabled(true);
			wifiCheck = false;
		}

		if (btCheck == true) {
			bluetooth.enable();
			btCheck = false;
		}
		if (mobDataCheck) {
			turnOnDataConnection(true, act);
			mobDataCheck = false;
		}
		restoreBrightness(this);
		// This pairs with the registration in onCreate and comes before super, so no later battery
		// broadcast is delivered through this activity's receiver.
		unregisterReceiver(batteryInfoReceiver);
		super.onDestroy();
	}

	private void InitAdmobBanner() {
		AdView adView = (AdView) findViewById(R.id.adViewBottom);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}

	/**
	 * Shows the interstitial only if one has finished loading, then requests the next one in both
	 * cases. Each start or stop therefore shows at most one ad.
	 */
	private void InitAdmobInterstitial() {
		// Interstitial ads from Admob
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
			interstitialAd.loadAd(new PublisherAdRequest.Builder().build());
		} else {
			interstitialAd.loadAd(new PublisherAdRequest.Builder().build());
		}
	}

	// Function to share app
	private String showShareOption(String string, String packageName) {
		// Builds the message from a greeting, the caller's text, the store URL for packageName and
		// a feature parameter, then opens a chooser. The click listener in onCreate ignores the
		// returned text.
		String inviteMessage = "";
		inviteMessage += "Hey,\n";
		inviteMessage += string;
		inviteMessage += "https://play.google.com/store/apps/details?id=";
		inviteMessage += packageName;
		inviteMessage += "&feature=search_result";
		Intent i = new Intent(Intent.ACTION_SEND);
		i.setType("text/plain");
		i.putExtra(Intent.EXTRA_TEXT, inviteMessage);
		startActivity(Intent.createChooser(i, "Share using"));

		return inviteMessage;
	}
}
