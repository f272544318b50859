/*
 * Provides a home-screen widget whose button sends an explicit broadcast back to this provider.
 * That broadcast has no action, and onReceive treats it as a click: it reattaches the click
 * intent, opens FastCharger in a new task and pushes the layout to every instance. onUpdate only
 * attaches the same click intent.
 */
package drareno.batterycharger.fastcharger.free;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

public class Widget extends AppWidgetProvider {
	private void updateWidget(Context context) throws InterruptedException {

		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
				new Intent(context, Widget.class), 0);
		RemoteViews view = new RemoteViews(context.getPackageName(),
				R.layout.widget_layout);
		view.setOnClickPendingIntent(R.id.widget_button, pendingIntent);

		Intent i = new Intent(context, FastCharger.class);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(i);

		AppWidgetManager widgetMgr = AppWidgetManager.getInstance(context);
		// Updating by ComponentName applies the view to every instance of this provider.
		ComponentName thisWidget = new ComponentName(context, getClass());
		widgetMgr.updateAppWidget(thisWidget, view);

	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// System widget broadcasts carry an action, so only the button's action-less intent gets
		// here. super still receives every broadcast and dispatches onUpdate.
		if (intent.getAction() == null) {

			try {

				updateWidget(context);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		super.onReceive(context, intent);
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {

		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
				new Intent(context, Widget.class), 0);
		RemoteViews view = new RemoteViews(context.getPackageName(),
				R.layout.widget_layout);
		view.setOnClickPendingIntent(R.id.widget_button, pendingIntent);
		appWidgetManager.updateAppWidget(appWidgetIds, view);

	}

}
