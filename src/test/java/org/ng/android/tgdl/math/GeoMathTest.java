package org.ng.android.tgdl.math;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GeoMathTest {

	@Test
	public void oneDegreeOfLatitudeInEachUnit() {
		assertEquals(111.2, GeoMath.distance(20, -103, 21, -103, 'K'), 0.1);
		assertEquals(60.0, GeoMath.distance(20, -103, 21, -103, 'N'), 0.1);
		assertEquals(69.1, GeoMath.distance(20, -103, 21, -103, 'M'), 0.1);
		assertEquals(0, GeoMath.distance(20.67, -103.35, 20.67, -103.35, 'K'), 0);
	}
}
