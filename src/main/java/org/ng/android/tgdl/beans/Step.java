package org.ng.android.tgdl.beans;

import java.io.Serializable;

/**
 * One step of a leg, with the instructions for it.
 */
public class Step implements Serializable {

	private String html_instructions = null;
	private Duration duration = null;
	private Distance distance = null;
	private Positions start_location = null;
	private Positions end_location = null;
	private Polyline polyline = null;

	public String getHtml_instructions() {
		return html_instructions;
	}

}
