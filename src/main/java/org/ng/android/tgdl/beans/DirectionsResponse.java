package org.ng.android.tgdl.beans;

import java.io.Serializable;

/**
 * The root of a directions answer: its status and its route.
 */
public class DirectionsResponse implements Serializable {

	private String status = null;
	private Route route = null;

	public Route getRoute() {
		return route;
	}

}
