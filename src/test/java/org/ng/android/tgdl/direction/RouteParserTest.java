package org.ng.android.tgdl.direction;

import static org.junit.Assert.assertEquals;

import com.thoughtworks.xstream.security.ForbiddenClassException;

import java.io.ByteArrayInputStream;

import org.junit.Test;
import org.ng.android.tgdl.beans.DirectionsResponse;
import org.ng.android.tgdl.beans.Leg;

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

	@Test(expected = ForbiddenClassException.class)
	public void xmlNamingAnotherClassIsRefused() {
		new RouteParser().getRouteObject("<java.io.File><path>/etc/passwd</path></java.io.File>");
	}

	@Test(expected = ForbiddenClassException.class)
	public void anotherClassInsideABeanIsRefused() {
		new RouteParser().getRouteObject("<directionsresponse><route class=\"java.lang.ProcessBuilder\"/></directionsresponse>");
	}
}
