/*
 * Logs device positions to a text file on external storage, appending a record only when a new fix
 * lies at least 0.5 from the last logged point, as measured by GeoMath.distance with unit 'K'. The
 * constructor creates the directory and opens the file. onLocationChanged then compares each fix
 * with the anchor held in _lat/_lng, writes the fix, updates two TextViews and moves the anchor.
 * Nothing happens until both setLat and setLng have supplied a starting point, and both views must
 * be set by then.
 */
package org.ng.android.tgdl;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Environment;
import android.widget.TextView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.ng.android.tgdl.math.GeoMath;

public class GeoUpdateHandler implements LocationListener{

	/**
	 * Anchor position: the last point written, or the start point given by the setters. Null means
	 * tracking has not begun.
	 */
	private Double _lat = null;
	private Double _lng = null;
	/**
	 * Stays null if the file could not be opened, which quietly turns logging off in
	 * onLocationChanged.
	 */
	private FileOutputStream f = null;
	
	private TextView oLatView =null;
	private TextView oLngView = null;
	String FILENAME="positionFile.txt";
	
	public GeoUpdateHandler(){
		File sdcard = Environment.getExternalStorageDirectory();
		File dir = new File(sdcard.getAbsolutePath() + "/dir1/dir2");
		dir.mkdirs();
		
		File file = new File(dir, FILENAME);
		
		
		try {
			// Opened without append, so an existing file of the same name is emptied each time a
			// handler is built.
			f = new FileOutputStream(file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		
	}
	
	public void setLatView(TextView lat){
		oLatView=lat;
	}
	
	public void setLngView(TextView lng){
		oLngView = lng;
	}
	
	public Double getLat() {
		return _lat;
	}

	public void setLat(Double lat) {
		_lat = lat;
	}

	public Double getLng() {
		return _lng;
	}
	
	public void setLng(Double lng) {
		_lng = lng;
	}

	@Override
	public void onLocationChanged(Location location) {
		Double newlat = location.getLatitude();
		Double newlng = location.getLongitude();
		
		if(_lat!=null && _lng!=null){
			// Shows the anchor, not the new fix, so the views lag until a fix is far enough away
			// to be logged.
			oLatView.setText("Lat:"+_lat);
			oLngView.setText("Long:"+_lng);
			// log the new position once it is at least half a kilometre away
			if(f!=null && (GeoMath.distance(_lat, _lng, newlat, newlng, 'K')) >=.5){
				try { 
					// Records have no line breaks; a fix at 20.5, -103.25 is written as
					// "20.5;-103.25#" straight after the previous record.
					f.write((newlat + ";" + newlng + "#").getBytes());
					oLatView.setText("Lat:"+_lat+"*");
					oLngView.setText("Long:"+_lng+"*");
					// The anchor moves only after a successful write, so after a failed write
					// later fixes are still compared with the old point.
					_lat=newlat;
					_lng=newlng;
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}		
		
	}

	@Override
	public void onProviderDisabled(String provider) {
		
	}

	@Override
	public void onProviderEnabled(String provider) {
		
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		
	}

}
