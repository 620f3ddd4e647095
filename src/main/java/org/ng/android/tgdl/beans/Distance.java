package org.ng.android.tgdl.beans;

import java.io.Serializable;

/**
 * A distance as its value in metres and as text.
 */
public class Distance implements Serializable {

	private Integer value = null;
	private String text = null;

}
