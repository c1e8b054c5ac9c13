package app.melvobex;

import java.awt.Color;
import java.awt.Font;

import app.diagram.DiagramElement;
import app.style.FontStyle;
import app.view.DiagramNode;
import app.xmi.UmlXmiNames;
import app.xml.XmlElement;

/**
 * Text helpers shared by the XMI readers and writers: child element text, comma or semicolon
 * separated geometry tokens, lenient number parsing, the plain text and HTML forms of
 * documentation, and the fill, line and font children of a diagram element.
 */
public final class XmiFormatUtils {

	private XmiFormatUtils() {
	}

	/** The text of the first child element with this name, or null when the element has none. */
	public static String childText(XmlElement element, String name) {
		if (element == null)
			return null;
		return textOf(element.getChild(name, 0));
	}

	/** All the text under the element, or null for no element. */
	public static String textOf(XmlElement element) {
		return element == null ? null : element.getText();
	}

	/**
	 * Removes the text up to the next delimiter, and the delimiter, from the buffer and returns
	 * it. Without a further delimiter the rest of the buffer is the last token; an empty buffer
	 * gives null. "10,20;30" read with ",", ";" and "," gives "10", "20" and "30".
	 */
	public static String readToken(StringBuffer buffer, String delimiter) {
		if (buffer == null || buffer.length() == 0)
			return null;
		int end = buffer.indexOf(delimiter);
		String token;
		if (end < 0) {
			token = buffer.toString();
			buffer.setLength(0);
		} else {
			token = buffer.substring(0, end);
			buffer.delete(0, end + delimiter.length());
		}
		return token;
	}

	/** The integer in the text, or the default when the text is null or not an integer. */
	public static int parseIntOr(String text, int defaultValue) {
		if (text == null)
			return defaultValue;
		try {
			return Integer.parseInt(text.trim());
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	/** The number in the text rounded to an int ("12.6" gives 13), or the default. */
	public static int parseDoubleAsInt(String text, int defaultValue) {
		if (text == null)
			return defaultValue;
		try {
			return (int) Math.round(Double.parseDouble(text.trim()));
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	/**
	 * The HTML form of plain text: markup characters escaped and each line a paragraph. Null
	 * stays null.
	 */
	public static String toHtml(String text) {
		if (text == null)
			return null;
		StringBuilder html = new StringBuilder(text.length() + 32).append("<html><body>");
		for (String line : text.split("\r\n|\r|\n", -1)) {
			html.append("<p>");
			html.append(line.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"));
			html.append("</p>");
		}
		return html.append("</body></html>").toString();
	}

	/**
	 * The plain text of documentation that may be stored as HTML: paragraphs and line breaks
	 * become line breaks, other tags are dropped and entities decoded. Text that is not an HTML
	 * document is returned as it is; null stays null.
	 */
	public static String format(String documentation) {
		if (documentation == null || !documentation.trim().regionMatches(true, 0, "<html", 0, 5))
			return documentation;
		String text = documentation.replaceAll("(?is)<head>.*?</head>", "")
				.replaceAll("\\s*[\r\n]\\s*", " ")
				.replaceAll("(?i)</p>\\s*<p[^>]*>|<br\\s*/?>", "\n")
				.replaceAll("<[^>]*>", "");
		text = text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
				.replace("&nbsp;", " ").replace("&amp;", "&");
		return text.trim();
	}

	/** Adds an elementFill child holding the fill colour of a shape that has one. */
	public static void writeElementFill(DiagramNode node, XmlElement element) {
		if (node.supportsFill() && node.getFillColor() != null)
			element.addChild(UmlXmiNames.elementFill).setColor(UmlXmiNames.color1, node.getFillColor());
	}

	/** Gives the shape the fill colour of the elementFill child, where there is one. */
	public static void readElementFill(XmlElement element, DiagramNode node) {
		Color color = childColor(element, UmlXmiNames.elementFill, UmlXmiNames.color1);
		if (color != null)
			node.setFillColor(color);
	}

	/** Adds an elementLine child holding the line colour of an element that has one. */
	public static void writeElementLine(DiagramElement diagramElement, XmlElement element) {
		if (diagramElement.supportsLine() && diagramElement.getBorderColor() != null)
			element.addChild(UmlXmiNames.elementLine).setColor(UmlXmiNames.color, diagramElement.getBorderColor());
	}

	/** Gives the element the line colour of the elementLine child, where there is one. */
	public static void readElementLine(XmlElement element, DiagramElement diagramElement) {
		Color color = childColor(element, UmlXmiNames.elementLine, UmlXmiNames.color);
		if (color != null)
			diagramElement.setLineColor(color);
	}

	/** Reads both colours of an element: its line, and its fill where it takes one. */
	public static void readElementColor(XmlElement element, DiagramElement diagramElement) {
		readElementLine(element, diagramElement);
		Color fill = childColor(element, UmlXmiNames.elementFill, UmlXmiNames.color1);
		if (fill != null && diagramElement.supportsFill())
			diagramElement.setFillColor(fill);
	}

	/** Adds an elementFont child with the name, size and style of the element's font. */
	public static void writeElementFont(DiagramElement diagramElement, XmlElement element) {
		FontStyle font = diagramElement.getFont();
		if (font != null) {
			XmlElement fontNode = element.addChild(UmlXmiNames.elementFont);
			fontNode.setAttribute(UmlXmiNames.nameAttr, font.getName());
			fontNode.setAttribute(UmlXmiNames.size, font.getSize());
			fontNode.setAttribute(UmlXmiNames.style, font.getStyle());
		}
	}

	/**
	 * Sets the elementFont property of the element from its elementFont child. A size or style
	 * that cannot be read gives 12 points and a plain face.
	 */
	public static void readElementFont(XmlElement element, DiagramElement diagramElement) {
		XmlElement fontNode = element.getChild(UmlXmiNames.elementFont, 0);
		if (fontNode == null || fontNode.getAttribute(UmlXmiNames.nameAttr) == null)
			return;
		Font font = new Font(fontNode.getAttribute(UmlXmiNames.nameAttr),
				parseIntOr(fontNode.getAttribute(UmlXmiNames.style), Font.PLAIN),
				parseIntOr(fontNode.getAttribute(UmlXmiNames.size), 12));
		diagramElement.setProperty(UmlXmiNames.elementFont, font);
	}

	private static Color childColor(XmlElement element, String name, String attribute) {
		XmlElement child = element.getChild(name, 0);
		return child == null ? null : child.getColor(attribute);
	}
}
