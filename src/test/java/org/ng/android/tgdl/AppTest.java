package org.ng.android.tgdl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapView;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import org.ng.android.tgdl.db.DataBaseHelper;

import stubs.DirectionsServer;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	@Test
	public void splashOpensTheMainScreenAfterASecond() throws Exception {
		Activity oSplash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
		ImageView oImage = (ImageView) oSplash.findViewById(R.id.ImageView01);
		assertEquals(R.drawable.geobus, shadowOf(oImage.getDrawable()).getCreatedFromResId());
		Thread.sleep(1500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(TransitGDL.class.getName(), shadowOf(oSplash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(oSplash.isFinishing());
	}

	@Test
	public void aPickedRouteShowsItsStopsOnTheMap() {
		TransitGDL oMain = Robolectric.buildActivity(TransitGDL.class).setup().get();
		shadowOf(oMain).clickMenuItem(R.id.routes);
		pick(oMain, RouteSelection.class, 1, "SELECTED_ITEM");
		ItemizedOverlay<?> oPins = pins(oMain);
		assertEquals(4, oPins.size());
		assertEquals("Ruta 24", oPins.getItem(3).getTitle());
		assertEquals(20676700, oPins.getItem(3).getPoint().getLatitudeE6());
		assertEquals(-103380650, ((MapView) oMain.findViewById(R.id.mapView)).getMapCenter().getLongitudeE6());
	}

	@Test
	public void aPickedPlaceShowsOnTheMapAndAsksForAPosition() {
		TransitGDL oMain = Robolectric.buildActivity(TransitGDL.class).setup().get();
		oMain.findViewById(R.id.searchbttn).performClick();
		pick(oMain, SportSelection.class, 2, "PLACEITEM");
		assertEquals("Estadio Jalisco", pins(oMain).getItem(0).getTitle());
		assertEquals(-103328300, pins(oMain).getItem(0).getPoint().getLongitudeE6());
		assertEquals(oMain.getString(R.string.msgLocator), direction(oMain, false));
	}

	@Test
	public void aPickFromAFilteredListGivesTheItemsIndex() throws Exception {
		assertEquals(2, filteredPick(RouteSelection.class, "Tren", "SELECTED_ITEM"));
		assertEquals(4, filteredPick(SportSelection.class, "Expo", "PLACEITEM"));
	}

	@Test
	public void aMissingRowOrDatabaseGivesAnEmptyPlace() throws Exception {
		DataBaseHelper oDb = new DataBaseHelper(RuntimeEnvironment.getApplication());
		oDb.openDataBase(); // nothing copied yet
		assertEquals("EMPTY", oDb.getResults(1)[0]);
		oDb.createDataBase();
		oDb.openDataBase();
		assertEquals("EMPTY", oDb.getResults(6)[0]);
	}

	@Test
	public void aPickedPlaceGetsWalkingDirectionsFromThePosition() throws Exception {
		HttpServer oServer = DirectionsServer.start(0);
		assertTrue(directionsTo(oServer).startsWith("20.6700, -103.3500 - 20.6767, -103.3475\nHead north for 745 m"));
		oServer.stop(0);
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.msgNoDirections), directionsTo(oServer));
	}

	private String directionsTo(HttpServer oServer) throws Exception {
		System.setProperty("org.ng.android.tgdl.directions", "http://127.0.0.1:" + oServer.getAddress().getPort() + "/");
		Location oFix = new Location(LocationManager.GPS_PROVIDER);
		oFix.setLatitude(20.67);
		oFix.setLongitude(-103.35);
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(oFix);
		TransitGDL oMain = Robolectric.buildActivity(TransitGDL.class).setup().get();
		oMain.findViewById(R.id.searchbttn).performClick();
		pick(oMain, SportSelection.class, 0, "PLACEITEM");
		return direction(oMain, true);
	}

	/** Taps row nRow in the picker that oMain started, and hands its result back. */
	private static void pick(TransitGDL oMain, Class<? extends Activity> cPicker, int nRow, String cExtra) {
		IntentForResult oStarted = shadowOf(oMain).getNextStartedActivityForResult();
		assertEquals(cPicker.getName(), oStarted.intent.getComponent().getClassName());
		Activity oPicker = Robolectric.buildActivity(cPicker, oStarted.intent).setup().get();
		ListView oList = (ListView) oPicker.findViewById(android.R.id.list);
		oList.performItemClick(oList.getAdapter().getView(nRow, null, oList), nRow, nRow);
		assertTrue(oPicker.isFinishing());
		Intent oResult = shadowOf(oPicker).getResultIntent();
		assertEquals(nRow, oResult.getIntExtra(cExtra, -1));
		shadowOf(oMain).receiveResult(oStarted.intent, shadowOf(oPicker).getResultCode(), oResult);
	}

	/** Types cFilter into the picker's list, taps the first row left and returns its result. */
	private static int filteredPick(Class<? extends Activity> cPicker, String cFilter, String cExtra) throws Exception {
		Activity oPicker = Robolectric.buildActivity(cPicker).setup().get();
		ListView oList = (ListView) oPicker.findViewById(android.R.id.list);
		oList.setFilterText(cFilter);
		for (int i = 0; i < 100 && oList.getCount() != 1; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		oList.performItemClick(oList.getAdapter().getView(0, null, oList), 0, 0);
		return shadowOf(oPicker).getResultIntent().getIntExtra(cExtra, -1);
	}

	private static ItemizedOverlay<?> pins(TransitGDL oMain) {
		return (ItemizedOverlay<?>) ((MapView) oMain.findViewById(R.id.mapView)).getOverlays().get(0);
	}

	/** The Direction text, once the directions thread has answered when lWait. */
	private static String direction(TransitGDL oMain, boolean lWait) {
		TextView oDirection = (TextView) oMain.findViewById(R.id.Direction);
		for (int i = 0; lWait && i < 100 && oDirection.getText().length() == 0; i++) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
			shadowOf(Looper.getMainLooper()).idle();
		}
		return oDirection.getText().toString();
	}
}
