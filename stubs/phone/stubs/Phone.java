/*
 * Stand-in for the phone: starts a launcher entry of the manifest under Robolectric (the class
 * given as the first argument, SplashScreenActivity by default), follows the activities the app
 * starts and hands their results back, and reads typed lines until input ends:
 *   wait S | tap TEXT | menu TITLE | back | gps LAT LNG
 * After each line it prints the screen. External storage is target/sdcard; the directions
 * stand-in (DirectionsServer) runs on a free port and RouteParser is pointed at it.
 * Start: sh stubs/phone.sh [org.ng.android.tgdl.recorder.Recorder]
 */
package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(org.robolectric.RobolectricTestRunner.class)
public class Phone {
	private final List<ActivityController<? extends Activity>> aStack = new ArrayList<ActivityController<? extends Activity>>();
	private static final String HELP = "type: wait S | tap TEXT | menu TITLE | back | gps LAT LNG"
			+ " (gps lines typed first: the fix that the phone has when the app opens)";
	private final List<Intent> aRequests = new ArrayList<Intent>();

	public static void main(final String[] args) {
		System.setProperty("phone.entry", args.length > 0 ? args[0] : "org.ng.android.tgdl.SplashScreenActivity");
		System.exit(new JUnitCore().run(Phone.class).wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		final Application oApp = RuntimeEnvironment.getApplication();
		final File oCard = new File("target/sdcard").getAbsoluteFile();
		oCard.mkdirs();
		ShadowEnvironment.setExternalStorageDirectory(oCard.toPath());
		shadowOf(oApp).grantPermissions(oApp.getPackageManager().getPackageInfo(oApp.getPackageName(),
				PackageManager.GET_PERMISSIONS).requestedPermissions);
		System.setProperty("org.ng.android.tgdl.directions",
				"http://127.0.0.1:" + DirectionsServer.start(0).getAddress().getPort() + "/");
		System.out.println(HELP);
		final BufferedReader oIn = new BufferedReader(new InputStreamReader(System.in));
		String cLine = oIn.readLine();
		while (cLine != null && cLine.startsWith("gps ")) {
			this.fix(cLine.substring(4));
			cLine = oIn.readLine();
		}
		this.open(new Intent().setClassName(oApp, System.getProperty("phone.entry")), null);
		this.show();
		for (; cLine != null && !this.aStack.isEmpty(); cLine = oIn.readLine()) {
			final String[] aWords = cLine.trim().split(" ", 2);
			final Activity oTop = this.top();
			if (aWords[0].equals("wait")) {
				for (long n = Math.round(Double.parseDouble(aWords[1]) * 10); n > 0; n--) {
					Thread.sleep(100);
					shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
					this.follow();
				}
			} else if (aWords[0].equals("tap")) {
				if (!this.tap(oTop.getWindow().getDecorView(), aWords[1])) {
					System.out.println("nothing shows " + aWords[1]);
				}
			} else if (aWords[0].equals("menu")) {
				final RoboMenu oMenu = new RoboMenu(oTop);
				oTop.onCreateOptionsMenu(oMenu);
				MenuItem oItem = null;
				for (int i = 0; i < oMenu.size(); i++) {
					if (oMenu.getItem(i).getTitle().toString().equals(aWords[1])) {
						oItem = oMenu.getItem(i);
					}
				}
				if (oItem == null || !oTop.onOptionsItemSelected(oItem)) {
					System.out.println("no menu item " + aWords[1]);
				}
			} else if (aWords[0].equals("back")) {
				oTop.onBackPressed();
			} else if (aWords[0].equals("gps")) {
				this.fix(aWords[1]);
			} else if (cLine.trim().length() > 0) {
				System.out.println(HELP);
			}
			shadowOf(Looper.getMainLooper()).idle();
			this.follow();
			this.show();
		}
		System.out.println("the app has closed");
	}

	/** A GPS fix: the last known location, and the listeners get it. */
	private void fix(final String cLatLng) {
		final String[] aLatLng = cLatLng.trim().split("\\s+");
		final Location oFix = new Location(LocationManager.GPS_PROVIDER);
		oFix.setLatitude(Double.parseDouble(aLatLng[0]));
		oFix.setLongitude(Double.parseDouble(aLatLng[1]));
		oFix.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(oFix);
	}

	private Activity top() {
		return this.aStack.get(this.aStack.size() - 1).get();
	}

	private void open(final Intent oIntent, final Intent oRequest) {
		this.aStack.add(Robolectric.buildActivity(this.classOf(oIntent), oIntent).setup());
		this.aRequests.add(oRequest);
	}

	@SuppressWarnings("unchecked")
	private Class<? extends Activity> classOf(final Intent oIntent) {
		try {
			return (Class<? extends Activity>) Class.forName(oIntent.getComponent().getClassName());
		} catch (final ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Opens what the app started and closes what finished, handing its result back. */
	private void follow() {
		IntentForResult oStarted;
		while ((oStarted = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivityForResult()) != null) {
			this.open(oStarted.intent, oStarted.requestCode >= 0 ? oStarted.intent : null);
		}
		for (int i = this.aStack.size() - 1; i >= 0; i--) {
			final Activity oActivity = this.aStack.get(i).get();
			if (oActivity.isFinishing()) {
				this.aStack.remove(i).pause().stop().destroy();
				final Intent oRequest = this.aRequests.remove(i);
				if (oRequest != null && i > 0) {
					shadowOf(this.aStack.get(i - 1).get()).receiveResult(oRequest,
							shadowOf(oActivity).getResultCode(), shadowOf(oActivity).getResultIntent());
				}
				shadowOf(Looper.getMainLooper()).idle();
			}
		}
	}

	private boolean tap(final View oView, final String cText) {
		if (oView.getVisibility() != View.VISIBLE) {
			return false;
		}
		if (oView instanceof AdapterView) {
			final AdapterView<?> oList = (AdapterView<?>) oView;
			for (int i = 0; i < oList.getCount(); i++) {
				if (String.valueOf(oList.getItemAtPosition(i)).equals(cText)) {
					return oList.performItemClick(oList.getAdapter().getView(i, null, oList), i, oList.getItemIdAtPosition(i));
				}
			}
		} else if (oView instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) oView).getChildCount(); i++) {
				if (this.tap(((ViewGroup) oView).getChildAt(i), cText)) {
					return true;
				}
			}
		} else if (oView instanceof TextView && ((TextView) oView).getText().toString().equals(cText)) {
			return oView.performClick();
		}
		return false;
	}

	private void show() {
		if (this.aStack.isEmpty()) {
			return;
		}
		System.out.println("=== " + this.top().getClass().getSimpleName());
		this.print(this.top().getWindow().getDecorView());
	}

	private void print(final View oView) {
		if (oView.getVisibility() != View.VISIBLE) {
			return;
		}
		if (oView instanceof AdapterView) {
			final AdapterView<?> oList = (AdapterView<?>) oView;
			for (int i = 0; i < oList.getCount(); i++) {
				System.out.println("  - " + oList.getItemAtPosition(i));
			}
		} else if (oView instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) oView).getChildCount(); i++) {
				this.print(((ViewGroup) oView).getChildAt(i));
			}
		} else if (oView instanceof TextView && ((TextView) oView).getText().length() > 0) {
			System.out.println((oView.isClickable() ? "  [" : "  ") + ((TextView) oView).getText() + (oView.isClickable() ? "]" : ""));
		} else if (oView instanceof ImageView && ((ImageView) oView).getDrawable() != null) {
			final int nImage = shadowOf(((ImageView) oView).getDrawable()).getCreatedFromResId();
			System.out.println("  image " + (nImage > 0 ? oView.getResources().getResourceEntryName(nImage) : ""));
		} else if (oView instanceof MapView) {
			final GeoPoint oCenter = ((MapView) oView).getMapCenter();
			System.out.println("  map centred at " + oCenter.getLatitudeE6() / 1E6 + "," + oCenter.getLongitudeE6() / 1E6);
			for (final Overlay oOverlay : ((MapView) oView).getOverlays()) {
				final ItemizedOverlay<?> oPins = (ItemizedOverlay<?>) oOverlay;
				for (int i = 0; i < oPins.size(); i++) {
					final GeoPoint oPoint = oPins.getItem(i).getPoint();
					System.out.println("  pin " + oPins.getItem(i).getTitle() + " at " + oPoint.getLatitudeE6() / 1E6 + "," + oPoint.getLongitudeE6() / 1E6);
				}
			}
		}
	}
}
