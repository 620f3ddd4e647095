/*
 * Serializable holder for a rectangle given by its southwest and northeast corner Positions. Both
 * corners stay null until their setters are called.
 */
package org.ng.android.tgdl.beans;

import java.io.Serializable;

public class Bounds implements Serializable {

	private Positions southwest = null;
	private Positions northeast= null;
	
	public Positions getSouthwest() {
		return southwest;
	}
	
	public void setSouthwest(Positions southwest) {
		this.southwest = southwest;
	}
	
	public Positions getNortheast() {
		return northeast;
	}
	
	public void setNortheast(Positions northeast) {
		this.northeast = northeast;
	}
	
}
