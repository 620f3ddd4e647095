/* Stand-in for the Maps add-on that phones supply (no registry serves it): the activity that shows a MapView. */
package com.google.android.maps;

import android.app.Activity;

public abstract class MapActivity extends Activity {
	protected abstract boolean isRouteDisplayed();
}
