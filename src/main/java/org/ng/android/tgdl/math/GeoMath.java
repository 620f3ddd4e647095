package org.ng.android.tgdl.math;

/**
 * Great-circle distances between two points given in degrees.
 */
public class GeoMath {

	/**
	 * @param unit 'K' kilometres, 'N' nautical miles, anything else statute miles
	 */
	public static double distance(final double lat1, final double lng1,
			final double lat2, final double lng2, final char unit) {
		final double nHav = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
				* Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
		final double nMiles = 2 * 3958.7613 * Math.asin(Math.sqrt(nHav));
		if (unit == 'K') {
			return nMiles * 1.609344;
		} else if (unit == 'N') {
			return nMiles * 0.8689762;
		}
		return nMiles;
	}
}
