package org.ng.android.tgdl.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing a Leg also serializes its Step, Duration, Distance and Positions fields, so each
 * must be Serializable.
 */
public class Leg implements Serializable{

	private List<Step> step = null;
	private String start_address = null;
	private String end_address = null;
	private Duration duration = null;
	private Distance distance = null;
	private Positions start_location = null;
	private Positions end_location = null;
	
	
	
	/**
	 * @return the start_address
	 */
	public String getStart_address() {
		return start_address;
	}
	/**
	 * @param startAddress the start_address to set
	 */
	public void setStart_address(String startAddress) {
		start_address = startAddress;
	}
	/**
	 * @return the end_address
	 */
	public String getEnd_address() {
		return end_address;
	}
	/**
	 * @param endAddress the end_address to set
	 */
	public void setEnd_address(String endAddress) {
		end_address = endAddress;
	}
	/**
	 * @return the step
	 */
	public List<Step> getStep() {
		// Returns the stored list itself, so changes by the caller show in this Leg.
		return step;
	}
	/**
	 * @param step the step to set
	 */
	public void setStep(List<Step> step) {
		this.step = step;
	}
	
}
