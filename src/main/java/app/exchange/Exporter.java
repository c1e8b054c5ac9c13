/*
 * Base for all model exporters. Subclasses write one XML element under a parent in exportElement,
 * and the final export method records whether anything was written. Static helpers write a text
 * child, a colour as r/g/b/a attributes, a font child with optional colour, name, size and style,
 * and a named property inside one shared properties child. The exported flag stays false until
 * export is called and exportElement returns a non-null element.
 */
package app.exchange;

import java.awt.Color;
import java.awt.Font;

import app.alvotor.importer.AlvotorExporter;
import app.alvotor.importer.ElementMapping;
import app.xml.XmlElement;

public abstract class Exporter implements ElementMapping {

	private boolean exported;

	public Exporter() {
		
	}
	
	public final void export(AlvotorExporter context, XmlElement parent) {
		// unless an exporter deliberately returns null, the default logic
		// is that the element has been exported
		exported = exportElement(context, parent) != null;
	}

	protected abstract XmlElement exportElement(AlvotorExporter context, XmlElement parent);

	public boolean isExported() {
		return exported;
	}

	/**
	 * Returns the exported flag unchanged, so it is false before export has run.
	 */
	public boolean isExportable() {
		return isExported();
	}

	/**
	 * Always adds a new child, even when one with the same tag already exists; the child is
	 * returned so callers can add attributes.
	 */
	public static XmlElement writeText(XmlElement parent, String tagName, String text) {
		XmlElement child = parent.createChild(tagName);
		child.setText(text);
		return child;
	}

	protected static void writeColor(XmlElement parent, String tagName, Color color) {
		// A null colour writes nothing, so the caller's element gets no colour child.
		if (color == null)
			return;

		XmlElement child = parent.createChild(tagName);
		int r = color.getRed();
		int g = color.getGreen();
		int b = color.getBlue();
		// alpha is written as a percentage
		int a = (int) ((color.getAlpha() / 255.0f) * 100.0f);
		child.setAttribute("r", r);
		child.setAttribute("g", g);
		child.setAttribute("b", b);
		child.setAttribute("a", a);
	}

	/** The font, as the view exporter hands its parts: name, size, style, then colour. */
	protected static void writeFont(XmlElement parent, String tagName, String fontName, int fontSize, int fontStyle, Color color) {
		// Reorders the arguments into the colour-first overload, so both overloads produce the
		// same XML.
		writeFont(parent, tagName, color, fontName, fontSize, fontStyle);
	}

	/**
	 * The font child is created on demand, so it appears only when there is a colour, a name, a
	 * positive size or one of the four style values. Style 0 is PLAIN, so passing 0 always writes
	 * style plain.
	 */
	protected static void writeFont(XmlElement parent, String tagName, Color color, String fontName, int fontSize, int fontStyle) {
		XmlElement child = null;
		if (color != null) {
			child = parent.createChild(tagName);
			writeColor(child, "color", color);
		}
		if (fontName != null) {
			if (child == null) {
				child = parent.createChild(tagName);
			}
			child.setAttribute("name", fontName);
		}
		// A size of zero or below counts as unset and writes no size attribute.
		if (fontSize > 0) {
			if (child == null) {
				child = parent.createChild(tagName);
			}
			child.setAttribute("size", fontSize);
		}
		// Only the java.awt.Font values PLAIN, BOLD, ITALIC and BOLD|ITALIC (0 to 3) write a
		// style; any other int adds no style attribute.
		switch (fontStyle) {
		case Font.PLAIN:
			if (child == null) {
				child = parent.createChild(tagName);
			}
			child.setAttribute("style", "plain");
			break;
		case Font.BOLD:
			if (child == null) {
				child = parent.createChild(tagName);
			}
			child.setAttribute("style", "bold");
			break;
		case Font.ITALIC:
			if (child == null) {
				child = parent.createChild(tagName);
			}
			child.setAttribute("style", "italic");
			break;
		case Font.BOLD | Font.ITALIC:
			if (child == null) {
				child = parent.createChild(tagName);
			}
			child.setAttribute("style", "bold|italic");
			break;
		}

	}
	
	/**
	 * Adds the property to the parent's first properties child and creates that child on first
	 * use, so repeated calls share one container.
	 */
	protected static void writeProperty(String key, String value, XmlElement parent, AlvotorExporter context) {
		XmlElement propsElement = parent.getChild("properties", 0);
		if (propsElement == null) {
			propsElement = parent.createChild("properties");
		}
		XmlElement stringPropElement = propsElement.createChild("property");
		// The key is registered with the context, and the name it returns is the one written as
		// the property's name attribute.
		key = context.registerStyleName(key);
		stringPropElement.setAttribute(context.getNamespaces().attributeNames.name, key);
		writeText(stringPropElement, "value", value);
	}
}
