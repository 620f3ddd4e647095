package org.ng.android.tgdl.beans;

import java.io.Serializable;

/**
 * A route: its leg and the box that holds it.
 */
public class Route implements Serializable {

	private Leg leg = null;
	private Bounds bounds = null;

	public Leg getLeg() {
		return leg;
	}

}
