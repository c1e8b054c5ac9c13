package app.melvobex;

import java.awt.Color;
import java.awt.Font;

import app.diagram.Diagram2;
import app.diagram.DiagramComment;
import app.diagram.DiagramComments;
import app.diagram.DiagramElement;
import app.diagram.ShapeGroup;
import app.shapes.CompartmentShape;
import app.style.FontStyle;
import app2.shapes.CompartmentElement;
import app2.styles.CompartmentColorModel;
import app.view.DiagramNode;
import app.xmi.UmlXmiNames;
import app.xml.XmlElement;

/**
 * Text helpers shared by the XMI readers and writers: child element text, comma or semicolon
 * separated geometry tokens, lenient number parsing, the plain text and HTML forms of
 * documentation, the fill, line and font children of a diagram element, and a diagram's comments
 * and shape groups.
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

	/** Adds the diagram's comments, each with its id, summary, author, time and text. */
	public static void writeComments(Diagram2 diagram, XmlElement diagramNode, Object exporter) {
		DiagramComments comments = diagram.getComments(false);
		if (comments == null)
			return;
		XmlElement list = diagramNode.addChild("diagramComments");
		for (DiagramComment comment : comments.getComments()) {
			XmlElement node = list.addChild("diagramComment");
			node.setAttribute("id", comment.getId());
			node.setAttribute("summary", comment.getSummary());
			node.setAttribute("author", comment.getAuthor());
			node.setAttribute("dateTime", comment.getDateTime());
			node.setAttribute("content", comment.getContent());
		}
	}

	/** Reads the comments writeComments wrote; a comment of an id the diagram has is updated. */
	public static void readComments(Diagram2 diagram, XmlElement diagramNode, Object importer) {
		XmlElement list = diagramNode.getChild("diagramComments", 0);
		if (list == null)
			return;
		DiagramComments comments = diagram.getComments(true);
		for (java.util.Iterator<XmlElement> it = list.getChildren("diagramComment"); it.hasNext();) {
			XmlElement node = it.next();
			String id = node.getAttribute("id", (String) null);
			DiagramComment comment = comments.findComment(id);
			if (comment == null) {
				comment = new DiagramComment(diagram);
				comment.setId(id);
				comments.addComment(comment);
			}
			comment.setSummary(node.getAttribute("summary", comment.getSummary()));
			comment.setAuthor(node.getAttribute("author", comment.getAuthor()));
			comment.setDateTime(node.getAttribute("dateTime", comment.getDateTime()));
			comment.setContent(node.getAttribute("content", comment.getContent()));
		}
	}

	/** Adds the diagram's shape groups, each by its key and the key of the group it is in. */
	public static void writeShapeGroups(Diagram2 diagram, XmlElement diagramNode) {
		ShapeGroup[] groups = diagram.getShapeGroups();
		if (groups == null || groups.length == 0)
			return;
		XmlElement list = diagramNode.addChild("shapeGroups");
		for (ShapeGroup group : groups) {
			XmlElement node = list.addChild("shapeGroup");
			node.setAttribute("id", group.getKey());
			if (group.getParent() != null)
				node.setAttribute("parentId", group.getParent().getKey());
		}
	}

	/**
	 * Reads the shape groups writeShapeGroups wrote; the nesting is made once every group exists,
	 * as a group may be listed before the group it is in.
	 */
	public static void readShapeGroups(Diagram2 diagram, XmlElement diagramNode) {
		XmlElement list = diagramNode.getChild("shapeGroups", 0);
		if (list == null)
			return;
		java.util.Map<ShapeGroup, String> parents = new java.util.LinkedHashMap<ShapeGroup, String>();
		for (java.util.Iterator<XmlElement> it = list.getChildren("shapeGroup"); it.hasNext();) {
			XmlElement node = it.next();
			String id = node.getAttribute("id", (String) null);
			if (id == null)
				continue;
			ShapeGroup group = diagram.findShapeGroup(id);
			if (group == null) {
				group = new ShapeGroup();
				group.setId(id);
				diagram.addShapeGroup(group);
			}
			String parentId = node.getAttribute("parentId", (String) null);
			if (parentId != null)
				parents.put(group, parentId);
		}
		for (java.util.Map.Entry<ShapeGroup, String> entry : parents.entrySet()) {
			ShapeGroup parent = diagram.findShapeGroup(entry.getValue());
			if (parent != null)
				parent.addChild(entry.getKey());
		}
	}

	/** Adds the key of the shape group that holds the shape, where one does. */
	public static void writeShapeGroupRef(DiagramNode node, XmlElement element) {
		ShapeGroup group = node.getShapeGroup();
		if (group != null)
			element.setAttribute("shapeGroup", group.getKey());
	}

	/** Puts the shape into the diagram's shape group that writeShapeGroupRef named. */
	public static void readShapeGroupRef(DiagramNode node, XmlElement element) {
		String key = element.getAttribute("shapeGroup", (String) null);
		Diagram2 diagram = node.getDiagram();
		ShapeGroup group = key == null || diagram == null ? null : diagram.findShapeGroup(key);
		if (group != null)
			group.addNode(node);
	}

	/**
	 * Adds the compartment font of a compartment shape ("none" for no font) and the colours of its
	 * compartments, each by the compartment it colours.
	 */
	public static void writeCompartmentFont(CompartmentElement element, XmlElement node) {
		if (element instanceof CompartmentShape) {
			Font font = ((CompartmentShape) element).getCompartmentFont();
			XmlElement fontNode = node.addChild(UmlXmiNames.compartmentFont);
			if (font == null) {
				fontNode.setAttribute("value", "none");
			} else {
				fontNode.setAttribute(UmlXmiNames.nameAttr, font.getName());
				fontNode.setAttribute(UmlXmiNames.style, font.getStyle());
				fontNode.setAttribute(UmlXmiNames.size, font.getSize());
			}
		}
		CompartmentColorModel[] models = element.getCompartmentColorModels();
		if (models == null || models.length == 0)
			return;
		XmlElement list = node.addChild(UmlXmiNames.compartmentColorModels);
		for (CompartmentColorModel model : models) {
			XmlElement modelNode = list.addChild(UmlXmiNames.compartmentColorModel);
			modelNode.setAttribute("proxy", model.getProxy());
			if (model.getForeground() != null)
				modelNode.setColor("foreground", model.getForeground());
			if (model.getBackground() != null)
				modelNode.setColor("background", model.getBackground());
		}
	}

	/** Reads what writeCompartmentFont wrote back onto the shape. */
	public static void readCompartmentFonts(XmlElement node, CompartmentShape shape, Object context) {
		XmlElement fontNode = node.getChild(UmlXmiNames.compartmentFont, 0);
		if (fontNode != null) {
			if ("none".equals(fontNode.getAttribute("value")))
				shape.setCompartmentFont(null);
			else if (fontNode.getAttribute(UmlXmiNames.nameAttr) != null)
				shape.setCompartmentFont(new Font(fontNode.getAttribute(UmlXmiNames.nameAttr),
						parseIntOr(fontNode.getAttribute(UmlXmiNames.style), Font.PLAIN),
						parseIntOr(fontNode.getAttribute(UmlXmiNames.size), 12)));
		}
		XmlElement list = node.getChild(UmlXmiNames.compartmentColorModels, 0);
		if (list == null || !(shape instanceof CompartmentElement))
			return;
		CompartmentElement element = (CompartmentElement) shape;
		for (java.util.Iterator<XmlElement> it = list.getChildren(UmlXmiNames.compartmentColorModel); it.hasNext();) {
			XmlElement modelNode = it.next();
			String proxy = modelNode.getAttribute("proxy");
			CompartmentColorModel model = null;
			CompartmentColorModel[] models = element.getCompartmentColorModels();
			if (models != null)
				for (CompartmentColorModel kept : models)
					if (proxy == null ? kept.getProxy() == null : proxy.equals(kept.getProxy()))
						model = kept;
			if (model == null) {
				model = new CompartmentColorModel(element, proxy);
				element.addCompartmentColorModel(model);
			}
			model.setForeground(modelNode.getColor("foreground"));
			model.setBackground(modelNode.getColor("background"));
		}
	}

	private static Color childColor(XmlElement element, String name, String attribute) {
		XmlElement child = element.getChild(name, 0);
		return child == null ? null : child.getColor(attribute);
	}
}
