/*
 * Builds a walking-route request from two positions, fetches the XML answer from a directions web
 * service and turns it into DirectionsResponse beans with XStream. The constructor sets up one
 * XStream instance that both getRouteObject overloads share: it limits which classes may be
 * created and maps lowercase XML element names to the bean classes. getRoutefromWeb stores each
 * URL parameter in a field, builds the query, opens the connection and hands the response stream
 * to getRouteObject.
 */
package org.ng.android.tgdl.direction;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Collection;
import java.util.Locale;

import org.ng.android.tgdl.beans.Bounds;
import org.ng.android.tgdl.beans.DirectionsResponse;
import org.ng.android.tgdl.beans.Distance;
import org.ng.android.tgdl.beans.Duration;
import org.ng.android.tgdl.beans.Leg;
import org.ng.android.tgdl.beans.Polyline;
import org.ng.android.tgdl.beans.Positions;
import org.ng.android.tgdl.beans.Route;
import org.ng.android.tgdl.beans.Step;

public class RouteParser {
	private String cAvoid = null;
	private String cEnd = null;
	private String cEndValue = null;
	private String cLang = null;
	private String cMode = null;
	private String cSensor = null;
	private String cStart = null;
	private String cStartValue = null;
	private String cUnit = null;
	private XStream xstream = null;
	public Integer nLang = null;

	public RouteParser() {
		this.xstream = new XStream(new DomDriver());
		// NONE first clears every type permission, so only the types allowed by the calls that
		// follow (null, primitives, String, collections and the beans) can be created from the
		// XML.
		this.xstream.addPermission(NoTypePermission.NONE);
		this.xstream.addPermission(NullPermission.NULL);
		this.xstream.addPermission(PrimitiveTypePermission.PRIMITIVES);
		this.xstream.allowTypes(new Class[] { String.class });
		this.xstream.allowTypeHierarchy(Collection.class);
		this.xstream.allowTypes(new Class[] { Bounds.class, Distance.class,
				Duration.class, Leg.class, Polyline.class, Positions.class,
				Route.class, Step.class, DirectionsResponse.class });
		this.xstream.allowTypesByWildcard(
				new String[] { "org.ng.android.tgdl.beans.*" });
		this.xstream.alias("bounds", Bounds.class);
		this.xstream.alias("distance", Distance.class);
		this.xstream.alias("duration", Duration.class);
		this.xstream.alias("leg", Leg.class);
		this.xstream.alias("polyline", Polyline.class);
		this.xstream.alias("positions", Positions.class);
		this.xstream.alias("route", Route.class);
		this.xstream.alias("step", Step.class);
		this.xstream.alias("directionsresponse", DirectionsResponse.class);
		// Step elements sit directly inside a leg element, with no wrapping list element, and are
		// gathered into the Leg field named step.
		this.xstream.addImplicitCollection(Leg.class, "step", Step.class);
	}

	public void setLanguage(final Integer lang) {
		this.nLang = lang;
	}

	public DirectionsResponse getRoutefromWeb(final Positions start,
			final Positions end) {
		// The origin and destination parts already end with "&", so they are joined directly,
		// while the later parts get an "&" between them; a start at 20.67, -103.35 gives
		// "origin=20.67,-103.35&".
		this.cStart = "origin=" + start.getLat() + "," + start.getLng() + "&";
		this.cEnd = "destination=" + end.getLat() + "," + end.getLng() + "&";
		this.cMode = "mode=walking";
		this.cAvoid = "avoid=highways";
		this.cUnit = "unit=metric";
		this.cSensor = "sensor=true";
		final String cSysLang = Locale.getDefault().getLanguage();
		// Only Spanish, English and German are passed on; any other system language, such as "fr",
		// asks for English.
		if (cSysLang.equalsIgnoreCase("es")) {
			this.cLang = "language=es";
		} else if (cSysLang.equalsIgnoreCase("en")) {
			this.cLang = "language=en";
		} else if (cSysLang.equalsIgnoreCase("de")) {
			this.cLang = "language=de";
		} else {
			this.cLang = "language=en";
		}

		// The system property org.ng.android.tgdl.directions points the requests at another server.
		final String cUrl = System.getProperty("org.ng.android.tgdl.directions",
				"https://maps.googleapis.com/maps/api/directions/")
				+ "xml?" + this.cStart + this.cEnd + this.cMode + "&" + this.cAvoid
				+ "&" + this.cUnit + "&" + this.cLang + "&" + this.cSensor;
		URL oURL = null;
		try {
			oURL = new URL(cUrl);
		} catch (final MalformedURLException e) {
			e.printStackTrace();
		}
		URLConnection oRet = null;
		try {
			oRet = oURL.openConnection();
		} catch (final IOException e) {
			e.printStackTrace();
		}

		// generate the route
		DirectionsResponse routeObject;
		// A failure while reading the response gives a null result instead of an exception.
		try {
			routeObject = this.getRouteObject(oRet.getInputStream());
		} catch (final IOException e) {
			e.printStackTrace();
			routeObject = null;
		}

		// return the route generated
		return routeObject;
	}

	/**
	 * The root element must be directionsresponse, mapped by the alias set in the constructor, or
	 * the cast fails.
	 */
	public DirectionsResponse getRouteObject(final InputStream oXML) {
		return (DirectionsResponse) this.xstream.fromXML(oXML);
	}

	public DirectionsResponse getRouteObject(final String cXML) {
		return (DirectionsResponse) this.xstream.fromXML(cXML);
	}

}
