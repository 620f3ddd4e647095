/* Stand-in for the Maps add-on that phones supply (no registry serves it): a titled point on the map. */
package com.google.android.maps;

public class OverlayItem {
	private final GeoPoint oPoint;
	private final String cTitle;

	public OverlayItem(final GeoPoint point, final String title, final String snippet) {
		this.oPoint = point;
		this.cTitle = title;
	}

	public GeoPoint getPoint() {
		return this.oPoint;
	}

	public String getTitle() {
		return this.cTitle;
	}
}
