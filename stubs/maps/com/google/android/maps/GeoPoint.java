/* Stand-in for the Maps add-on that phones supply (no registry serves it): a point in microdegrees. */
package com.google.android.maps;

public class GeoPoint {
	private final int nLatE6;
	private final int nLngE6;

	public GeoPoint(final int latitudeE6, final int longitudeE6) {
		this.nLatE6 = latitudeE6;
		this.nLngE6 = longitudeE6;
	}

	public int getLatitudeE6() {
		return this.nLatE6;
	}

	public int getLongitudeE6() {
		return this.nLngE6;
	}
}
