package org.ng.android.tgdl.recorder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.ng.android.tgdl.GeoUpdateHandler;
import org.ng.android.tgdl.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RecorderTest {

	@Test
	public void fixesHalfAKilometreFromTheLastLoggedPointAreRecorded() throws Exception {
		fix(20.6700, -103.35);
		ActivityController<Recorder> oRecorder = Robolectric.buildActivity(Recorder.class).setup();
		fix(20.6750, -103.35); // 0.556 km from the start
		fix(20.6790, -103.35); // 0.445 km on
		fix(20.6796, -103.35); // 0.512 km on
		assertEquals("20.675;-103.35#20.6796;-103.35#", log());
		assertEquals("Lat:20.675*", ((TextView) oRecorder.get().findViewById(R.id.lat)).getText().toString());
		oRecorder.pause().stop().destroy();
		fix(20.69, -103.35);
		assertEquals("20.675;-103.35#20.6796;-103.35#", log());
	}

	@Test
	public void withoutStorageFixesAreShownAndNotLogged() throws Exception {
		new File(Environment.getExternalStorageDirectory(), "dir1").createNewFile();
		fix(20.67, -103.35);
		Activity oRecorder = Robolectric.buildActivity(Recorder.class).setup().get();
		fix(20.68, -103.35);
		assertEquals("Lat:20.67", ((TextView) oRecorder.findViewById(R.id.lat)).getText().toString());
	}

	@Test
	public void nothingIsRecordedWithoutAStartPoint() throws Exception {
		GeoUpdateHandler oHandler = new GeoUpdateHandler();
		Location oFix = new Location(LocationManager.GPS_PROVIDER);
		oFix.setLatitude(21);
		oHandler.onLocationChanged(oFix);
		assertEquals("", log());
	}

	private static void fix(double nLat, double nLng) {
		Location oFix = new Location(LocationManager.GPS_PROVIDER);
		oFix.setLatitude(nLat);
		oFix.setLongitude(nLng);
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(oFix);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String log() throws Exception {
		return new String(Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "dir1/dir2/positionFile.txt").toPath()));
	}
}
