package org.ng.android.tgdl.beans;

import java.io.Serializable;

/**
 * The encoded points of a path.
 */
public class Polyline implements Serializable {

	private String points = null;

}
