/* Stand-in for the Maps add-on that phones supply (no registry serves it): the items that populate() takes from createItem; draws nothing. */
package com.google.android.maps;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemizedOverlay<Item extends OverlayItem> extends Overlay {
	private final List<Item> aItems = new ArrayList<Item>();

	public ItemizedOverlay(final Drawable defaultMarker) {
	}

	protected abstract Item createItem(int i);

	public abstract int size();

	protected final void populate() {
		this.aItems.clear();
		for (int i = 0; i < this.size(); i++) {
			this.aItems.add(this.createItem(i));
		}
	}

	public final Item getItem(final int position) {
		return this.aItems.get(position);
	}
}
