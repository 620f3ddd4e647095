package org.ng.android.tgdl.beans;

import java.io.Serializable;

/**
 * A duration as its value in seconds and as text.
 */
public class Duration implements Serializable {

	private Integer value = null;
	private String text = null;

}
