/* Stand-in for the Maps add-on that phones supply (no registry serves it): holds its overlays and its centre; draws nothing. */
package com.google.android.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MapView extends View {
	private final List<Overlay> aOverlays = new ArrayList<Overlay>();
	private final MapController oController = new MapController();

	public MapView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public List<Overlay> getOverlays() {
		return this.aOverlays;
	}

	public MapController getController() {
		return this.oController;
	}

	public GeoPoint getMapCenter() {
		return this.oController.getCenter();
	}
}
