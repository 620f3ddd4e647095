package org.ng.android.tgdl.direction;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.thoughtworks.xstream.security.ForbiddenClassException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Locale;

import org.junit.Test;
import org.ng.android.tgdl.beans.DirectionsResponse;
import org.ng.android.tgdl.beans.Leg;
import org.ng.android.tgdl.beans.Positions;

public class RouteParserTest {

	@Test
	public void directionsXmlIsMappedOntoTheBeans() {
		String cXml = "<directionsresponse><status>OK</status><route><leg>"
				+ "<step><html_instructions>Head north</html_instructions><distance><value>745</value><text>0.7 km</text></distance></step>"
				+ "<step><html_instructions>Turn east</html_instructions></step>"
				+ "<start_address>A</start_address><end_address>B</end_address>"
				+ "<start_location><lat>20.67</lat><lng>-103.35</lng></start_location></leg>"
				+ "<bounds><southwest><lat>20.67</lat><lng>-103.35</lng></southwest></bounds></route></directionsresponse>";
		Leg oLeg = new RouteParser().getRouteObject(new ByteArrayInputStream(cXml.getBytes())).getRoute().getLeg();
		assertEquals("A", oLeg.getStart_address());
		assertEquals("B", oLeg.getEnd_address());
		assertEquals("Turn east", oLeg.getStep().get(1).getHtml_instructions());
	}

	@Test
	public void directionsAreAskedForInTheDeviceLanguage() throws Exception {
		final String[] aQuery = new String[1];
		HttpServer oServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		oServer.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange oExchange) throws IOException {
				aQuery[0] = oExchange.getRequestURI().getQuery();
				oExchange.sendResponseHeaders(404, -1);
				oExchange.close();
			}
		});
		oServer.start();
		System.setProperty("org.ng.android.tgdl.directions", "http://127.0.0.1:" + oServer.getAddress().getPort() + "/");
		Locale oLocale = Locale.getDefault();
		Locale.setDefault(Locale.GERMAN);
		Positions oStart = new Positions();
		oStart.setLat(1.5);
		oStart.setLng(2.0);
		new RouteParser().getRoutefromWeb(oStart, oStart);
		Locale.setDefault(oLocale);
		oServer.stop(0);
		assertEquals("origin=1.5,2.0&destination=1.5,2.0&mode=walking&avoid=highways&unit=metric&language=de&sensor=true", aQuery[0]);
	}

	@Test(expected = ForbiddenClassException.class)
	public void xmlNamingAnotherClassIsRefused() {
		new RouteParser().getRouteObject("<java.io.File><path>/etc/passwd</path></java.io.File>");
	}

	@Test(expected = ForbiddenClassException.class)
	public void anotherClassInsideABeanIsRefused() {
		new RouteParser().getRouteObject("<directionsresponse><route class=\"java.lang.ProcessBuilder\"/></directionsresponse>");
	}
}
