package org.ng.android.tgdl.beans;

import java.io.Serializable;

/**
 * A point as lat and lng in degrees.
 */
public class Positions implements Serializable {

	private Double lat = null;
	private Double lng = null;

	public Double getLat() {
		return lat;
	}

	public void setLat(Double lat) {
		this.lat = lat;
	}

	public Double getLng() {
		return lng;
	}

	public void setLng(Double lng) {
		this.lng = lng;
	}

}
