/* Stand-in for the Maps add-on that phones supply (no registry serves it): something a MapView holds; draws nothing. */
package com.google.android.maps;

public abstract class Overlay {
}
