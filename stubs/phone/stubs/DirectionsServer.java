/*
 * Stand-in for the directions web service that RouteParser asks: a local HTTP server that answers
 * .../xml?origin=LAT,LNG&destination=LAT,LNG&... with a directionsresponse computed from the two
 * points: a walk along the meridian to the destination's latitude, then along the parallel to it.
 * Start it with DirectionsServer.start(port) and point RouteParser at it with the system property
 * org.ng.android.tgdl.directions=http://127.0.0.1:PORT/
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.ng.android.tgdl.math.GeoMath;

public class DirectionsServer {

	/** Starts the server on the port (0: a free one) and returns it. */
	public static HttpServer start(final int nPort) throws IOException {
		final HttpServer oServer = HttpServer.create(new InetSocketAddress("127.0.0.1", nPort), 0);
		oServer.createContext("/", new HttpHandler() {
			@Override
			public void handle(final HttpExchange oExchange) throws IOException {
				final Map<String, double[]> aPoints = new HashMap<String, double[]>();
				for (final String cParam : oExchange.getRequestURI().getRawQuery().split("&")) {
					final String[] aPair = cParam.split("=", 2);
					if (aPair.length == 2 && aPair[1].contains(",")) {
						final String[] aLatLng = URLDecoder.decode(aPair[1], "UTF-8").split(",");
						aPoints.put(aPair[0], new double[] { Double.parseDouble(aLatLng[0]), Double.parseDouble(aLatLng[1]) });
					}
				}
				final double[] a = aPoints.get("origin");
				final double[] b = aPoints.get("destination");
				final byte[] aBody = (a == null || b == null ? "<directionsresponse><status>INVALID_REQUEST</status></directionsresponse>"
						: answer(a, b)).getBytes(StandardCharsets.UTF_8);
				oExchange.getResponseHeaders().set("Content-Type", "application/xml; charset=UTF-8");
				oExchange.sendResponseHeaders(200, aBody.length);
				final OutputStream oOut = oExchange.getResponseBody();
				oOut.write(aBody);
				oOut.close();
			}
		});
		oServer.start();
		return oServer;
	}

	private static String answer(final double[] a, final double[] b) {
		final double[] oTurn = { b[0], a[1] };
		return "<directionsresponse><status>OK</status><route><leg>"
				+ step(a, oTurn, b[0] >= a[0] ? "north" : "south", "Head")
				+ step(oTurn, b, b[1] >= a[1] ? "east" : "west", "Turn")
				+ "<start_address>" + address(a) + "</start_address><end_address>" + address(b) + "</end_address>"
				+ measures(a, oTurn, b) + location("start_location", a) + location("end_location", b)
				+ "</leg><bounds>" + location("southwest", new double[] { Math.min(a[0], b[0]), Math.min(a[1], b[1]) })
				+ location("northeast", new double[] { Math.max(a[0], b[0]), Math.max(a[1], b[1]) })
				+ "</bounds></route></directionsresponse>";
	}

	private static String step(final double[] a, final double[] b, final String cHeading, final String cVerb) {
		final int nMetres = (int) Math.round(GeoMath.distance(a[0], a[1], b[0], b[1], 'K') * 1000);
		return "<step><html_instructions>" + cVerb + " " + cHeading + " for " + nMetres + " m to " + address(b)
				+ "</html_instructions>" + measures(a, b) + location("start_location", a)
				+ location("end_location", b) + "</step>";
	}

	/** distance and walking time (5 km/h) along the points */
	private static String measures(final double[]... aPath) {
		double nKm = 0;
		for (int i = 1; i < aPath.length; i++) {
			nKm += GeoMath.distance(aPath[i - 1][0], aPath[i - 1][1], aPath[i][0], aPath[i][1], 'K');
		}
		final long nSeconds = Math.round(nKm / 5 * 3600);
		return "<distance><value>" + Math.round(nKm * 1000) + "</value><text>" + String.format(Locale.ROOT, "%.1f km", nKm)
				+ "</text></distance><duration><value>" + nSeconds + "</value><text>" + (nSeconds + 59) / 60
				+ " min</text></duration>";
	}

	private static String location(final String cName, final double[] a) {
		return "<" + cName + "><lat>" + a[0] + "</lat><lng>" + a[1] + "</lng></" + cName + ">";
	}

	private static String address(final double[] a) {
		return String.format(Locale.ROOT, "%.4f, %.4f", a[0], a[1]);
	}
}
