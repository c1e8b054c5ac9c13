package app.melvobex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.awt.Color;
import java.awt.Font;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import app.style.FontStyle;
import app.view.DiagramNode;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

public class XmiFormatUtilsTest {

	@Test
	public void geometryTokensAreReadInTurnAndABadOrMissingValueKeepsTheDefault() {
		StringBuffer points = new StringBuffer("10,20;30,40");
		assertEquals("10", XmiFormatUtils.readToken(points, ","));
		assertEquals("20", XmiFormatUtils.readToken(points, ";"));
		assertEquals("30", XmiFormatUtils.readToken(points, ","));
		// the last value has no delimiter after it
		assertEquals("40", XmiFormatUtils.readToken(points, ";"));
		assertNull(XmiFormatUtils.readToken(points, ","));

		StringBuffer bounds = new StringBuffer("30,x,90");
		int[] rect = new int[4];
		int[] current = {1, 2, 3, 4};
		for (int i = 0; i < 4; i++)
			rect[i] = XmiFormatUtils.parseIntOr(XmiFormatUtils.readToken(bounds, ","), current[i]);
		assertEquals("[30, 2, 90, 4]", java.util.Arrays.toString(rect));
		assertEquals(7, XmiFormatUtils.parseIntOr(" 7 ", 0));

		assertEquals(13, XmiFormatUtils.parseDoubleAsInt("12.6", 0));
		assertEquals(-2, XmiFormatUtils.parseDoubleAsInt("-2.0", 0));
		assertEquals(5, XmiFormatUtils.parseDoubleAsInt("wide", 5));
		assertEquals(5, XmiFormatUtils.parseDoubleAsInt(null, 5));
	}

	@Test
	public void childTextIsTheTextOfTheFirstChildOfThatName() {
		XmlElement range = xmi("<UML:MultiplicityRange><UML:MultiplicityRange.lower>1</UML:MultiplicityRange.lower>"
				+ "<UML:MultiplicityRange.upper>-1</UML:MultiplicityRange.upper>"
				+ "<UML:MultiplicityRange.upper>9</UML:MultiplicityRange.upper></UML:MultiplicityRange>");
		assertEquals("1", XmiFormatUtils.childText(range, "UML:MultiplicityRange.lower"));
		assertEquals("-1", XmiFormatUtils.childText(range, "UML:MultiplicityRange.upper"));
		assertNull(XmiFormatUtils.childText(range, "UML:ModelElement.name"));
		assertNull(XmiFormatUtils.childText(null, "UML:ModelElement.name"));
		assertNull(XmiFormatUtils.textOf(null));
	}

	@Test
	public void documentationTurnsIntoEscapedHtmlParagraphsAndBackIntoItsText() {
		String text = "a < b & c\nsecond line";
		String html = XmiFormatUtils.toHtml(text);
		assertEquals("<html><body><p>a &lt; b &amp; c</p><p>second line</p></body></html>", html);
		assertEquals(text, XmiFormatUtils.format(html));
		assertEquals("one\ntwo > 1", XmiFormatUtils.format("<html>\n<head>\n</head>\n<body>\none<br>two &gt; 1\n</body>\n</html>"));
		// plain text is kept as it is
		assertEquals("x < y", XmiFormatUtils.format("x < y"));
		assertNull(XmiFormatUtils.toHtml(null));
		assertNull(XmiFormatUtils.format(null));
	}

	@Test
	public void fillLineAndFontWrittenForAShapeAreReadBackOntoAnother() {
		Map<String, Object> source = new HashMap<>();
		source.put("supportsFill", true);
		source.put("supportsLine", true);
		source.put("getFillColor", new Color(255, 200, 0));
		source.put("getBorderColor", Color.BLUE);
		FontStyle font = new FontStyle();
		font.setName("Serif");
		font.setSize(14);
		font.setBold(true);
		source.put("getFont", font);
		XmlElement element = xmi("<UML:DiagramElement/>");
		XmiFormatUtils.writeElementFill(node(source), element);
		XmiFormatUtils.writeElementLine(node(source), element);
		XmiFormatUtils.writeElementFont(node(source), element);

		Map<String, Object> target = new HashMap<>();
		target.put("supportsFill", true);
		XmiFormatUtils.readElementFill(element, node(target));
		XmiFormatUtils.readElementLine(element, node(target));
		XmiFormatUtils.readElementFont(element, node(target));
		assertEquals(new Color(255, 200, 0), target.get("setFillColor"));
		assertEquals(Color.BLUE, target.get("setLineColor"));
		assertEquals(new Font("Serif", Font.BOLD, 14), target.get("elementFont"));

		// a connector takes the line colour but no fill
		Map<String, Object> connector = new HashMap<>();
		connector.put("supportsFill", false);
		XmiFormatUtils.readElementColor(element, node(connector));
		assertEquals(Color.BLUE, connector.get("setLineColor"));
		assertFalse(connector.containsKey("setFillColor"));

		// a shape without a fill of its own writes none
		source.put("supportsFill", false);
		XmlElement empty = xmi("<UML:DiagramElement/>");
		XmiFormatUtils.writeElementFill(node(source), empty);
		assertEquals(0, empty.getChildCount());
	}

	private static XmlElement xmi(String xml) {
		return new XmlDocument2().parse("<XMI xmlns:UML='org.omg/UML1.3'>" + xml + "</XMI>").getRootElement().getChildAt(0);
	}

	/** A diagram node whose getters answer from the map and whose setters record into it. */
	private static DiagramNode node(Map<String, Object> values) {
		return (DiagramNode) Proxy.newProxyInstance(DiagramNode.class.getClassLoader(), new Class<?>[] {DiagramNode.class},
				(proxy, method, args) -> {
					String name = method.getName();
					if (name.equals("setProperty"))
						return values.put((String) args[0], args[1]);
					if (name.startsWith("set"))
						return values.put(name, args[0]);
					Object value = values.get(name);
					return value == null && method.getReturnType() == boolean.class ? false : value;
				});
	}
}
