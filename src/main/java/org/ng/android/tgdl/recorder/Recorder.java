package org.ng.android.tgdl.recorder;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.TextView;

import org.ng.android.tgdl.GeoUpdateHandler;
import org.ng.android.tgdl.R;

public class Recorder extends Activity{
	private Location location;
	private LocationManager locationManager;
	private boolean lRun = true;
	private Double nPosLongitude = null;
	private Double nPosLatitude = null;
	private Double[] ownPos = null;
	private boolean lCheck = true;
	private GeoUpdateHandler oGeoHandler;

	/**
	 * Registers GeoUpdateHandler for GPS updates with zero minimum time and distance, so every fix is
	 * delivered.
	 */
	@Override
    public void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.main);

        // Acquire a reference to the system Location Manager
        this.locationManager =
            (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);

        // Define a listener that responds to location updates

        this.oGeoHandler = new GeoUpdateHandler();
        // Register the listener with the Location Manager to receive location updates
    	this.locationManager.requestLocationUpdates(
    			LocationManager.GPS_PROVIDER, 0L, 0.0F, this.oGeoHandler);

        this.oGeoHandler.setLatView((TextView) this.findViewById(R.id.lat));
        this.oGeoHandler.setLngView((TextView) this.findViewById(R.id.lng));
        // getLastKnownLocation returns null when the GPS provider has no fix yet.
        this.location = this.locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (this.location != null) {
        	this.oGeoHandler.setLat(this.location.getLatitude());
        	this.oGeoHandler.setLng(this.location.getLongitude());
        }
    }

	@Override
	protected void onDestroy() {
		this.locationManager.removeUpdates(this.oGeoHandler);
		super.onDestroy();
	}
}
