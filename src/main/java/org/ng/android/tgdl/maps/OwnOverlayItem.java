/*
 * Map overlay item whose title comes from setTitle rather than from the constructor argument;
 * getTitle returns null until setTitle is called.
 */
package org.ng.android.tgdl.maps;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.OverlayItem;

public class OwnOverlayItem extends OverlayItem {
	private String _cTitle;

	public OwnOverlayItem(final GeoPoint point, final String title,
			final String snippet) {
		super(point, title, snippet);
	}

	public void setTitle(final String cTitle) {
		this._cTitle = cTitle;
	}

	@Override
	public String getTitle() {
		return this._cTitle;
	}
}
