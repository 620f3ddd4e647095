/* Stand-in for the Maps add-on that phones supply (no registry serves it): moves the centre of its MapView. */
package com.google.android.maps;

public class MapController {
	private GeoPoint oCenter = new GeoPoint(0, 0);

	public void setCenter(final GeoPoint point) {
		this.oCenter = point;
	}

	GeoPoint getCenter() {
		return this.oCenter;
	}
}
