/*
 * Static helpers that read text, numbers, colors and lengths out of Visio XML elements and their
 * named Cell children. Bad or missing data yields 0, null or the caller's default instead of an
 * exception. Lengths pass through toPixels, which multiplies by the screen resolution in dots per
 * inch and then applies UiScale. Colors are either "#" hex literals or ids resolved through a
 * VisioDocumentReader.
 */
package app.diagram6;

import java.awt.Color;
import java.awt.Toolkit;
import java.util.Iterator;

import app.util.Logger;
import app.util.UiScale;
import app.xml.XmlElement;
import app.xml.XmlText2;

public class VisioUtil implements DiagramNames {

	public static double readDouble(XmlElement element) {
		double width = 0;
		if (element != null) {
			String value = VisioUtil.readString(element);
			if (value != null)
				try {
					// A parse failure is swallowed, so "2.5" gives 2.5 but "abc" or a missing text
					// node gives 0.
					width = Double.parseDouble(value);
				} catch (Exception ex) {
				}
		}
		return width;
	}

	/**
	 * Get integer contained in an element
	 * @param element Xml element containing the integer
	 * @return integer value
	 */
	public static int readInt(XmlElement element) {
		int val = 0;
		if (element != null) {
			String value = VisioUtil.readString(element);
			if (value != null)
				try {
					// Integer.parseInt rejects decimals, so "1.5" returns 0.
					val = Integer.parseInt(value);
				} catch (Exception ex) {
				}
		}
		return val;
	}
	public static java.awt.Color readColor(XmlElement element, VisioDocumentReader reader) {
		java.awt.Color color = null;
		if (element != null) {
			// Only the first text node is read; readTextChildren, by contrast, concatenates all of
			// them.
			XmlText2 text = element.getTextNode(0);
			if (text != null) {
				color = parseColor(text.getValue(), reader);
			}
		}
		return color;
	}
	public static java.awt.Color parseColor(String value, VisioDocumentReader reader) {
		java.awt.Color color = null;
		if (value != null) {
			// For example "#FF0000" is decoded as 0xFF0000, which is red; a bad hex string is
			// logged and yields null. Any other value is treated as a color id, which needs a
			// reader or yields null.
			if (value.startsWith("#")) {
				try {
					color = java.awt.Color.decode("0x" + value.substring(1));
				} catch (Exception ex) {
					Logger.logException(ex);
				}
			} else if (reader != null)
				color = reader.getColorById(value);
		}
		return color;
	}

	/**
	 * Read a string contained in an element
	 * @param element Xml element containing the string
	 * @return string value
	 */
	public static String readString(XmlElement element) {
		String text = null;
		if (element != null) {
			XmlText2 data = element.getTextNode(0);
			if (data != null) {
				text = data.getValue();
				if (text != null) {
					text = text.trim();
				}
			}
		}
		return text;
	}

	/**
	 * Convert length value to pixels
	 * @param rawValue Double
	 * @param lengthUnit unit of measure of the value
	 * @param defaultUOM is the default unit of measure to use if the uom is not specified
	 * @return Pixel size of the value
	 */
	public static double toPixels(double rawValue, String lengthUnit, String defaultUOM) {
		double pixels = rawValue;
		String uom = null;
		// Units outside this set, such as "CM" or "", count as unspecified, so defaultUOM or
		// inches applies.
		if (lengthUnit == null || lengthUnit.equals("IN") || lengthUnit.equals("Inh")
				|| lengthUnit.equals("PT") || lengthUnit.equals("P") || lengthUnit.equals("C")
				|| lengthUnit.equals("D") || lengthUnit.equals("MM")) {

			uom = lengthUnit;
		}
		if (uom == null || uom.trim().equals("")) {
			if (defaultUOM != null)
				uom = defaultUOM;
			else
				uom = "IN";
		}
		if ("IN".equals(uom) || "Inh".equals(uom)) {
			// At 96 dpi, 1.5 inches gives 144 pixels before scaling, and 72 points gives 96.
			pixels = rawValue * Toolkit.getDefaultToolkit().getScreenResolution();
		} else if ("PT".equals(uom)) {
			// Point unit: ( value / 72 ) * resolution
			pixels = (rawValue / 72) * Toolkit.getDefaultToolkit().getScreenResolution();
		} else if ("P".equals(uom)) {
			// Pica unit: ( value / 6 ) * resolution
			pixels = (rawValue / 6) * Toolkit.getDefaultToolkit().getScreenResolution();
		} else if ("C".equals(uom)) {
			// Cicero unit: ( value / 5.6444 ) * resolution
			pixels = (rawValue / 5.6444) * Toolkit.getDefaultToolkit().getScreenResolution();
		} else if ("D".equals(uom)) {
			// Didot unit: ( value / 67.7333 ) * resolution
			pixels = (rawValue / 67.7333) * Toolkit.getDefaultToolkit().getScreenResolution();
		} else if ("MM".equals(uom)) {
			// Millimeter unit: ( value * 0.0393700787402 ) * resolution
			pixels = (rawValue * 0.0393700787402) * Toolkit.getDefaultToolkit().getScreenResolution();
		}
		// The scaling applies even when the unit matched no branch, in which case the raw value
		// itself is scaled.
		pixels = UiScale.getInstance().scale(pixels);
		
		return pixels;
	}

	/**
	 * Read value from an element and convert to pixels.
	 * @param element Xml Element containing a double data value
	 * @return Pixels equivalent
	 * @see #toPixels(double, String, String)
	 */
	public static double readPixels(XmlElement element) {
		double result = 0;
		if (element != null) {
			double size = VisioUtil.readDouble(element);
			// The value is taken as inches and multiplied by the screen resolution; UiScale is not
			// applied here, unlike toPixels.
			result = size * Toolkit.getDefaultToolkit().getScreenResolution();
		}
		return result;
	}

	public static double readLength(XmlElement element, String defaultUomForTextBlocks) {
		double value = 0;
		if ( element != null) {
			double rawValue = readDouble(element);
			// A zero value skips conversion; otherwise the unit comes from the element's Unit
			// attribute.
			if ( rawValue != 0 ) {
				value = toPixels(rawValue, element.getAttribute("Unit", (String)null), null);
			}
		}
		return value;
	}

	public static String readTrimmedText(XmlElement el) {
		String text = readText(el);
		if ( text != null )
			text = text.trim();
		return text;
	}
	public static String readText(XmlElement el) {
		return readTextChildren(el, "Text");
	}

	public static String readTextChildren(XmlElement el, String elementName) {
		String content = null;
		// Only the first child with that name is read. Its non-null text nodes are joined in
		// order, and el itself must not be null.
		XmlElement texts = el.getChild(elementName, 0);
		if ( texts != null ) {
			Iterator<XmlText2> it = texts.getTextNodes();
			if ( it != null )
				for ( ; it.hasNext(); ) {
					XmlText2 text = it.next();
					String snippet = text.getValue();
					if ( snippet != null ) {
						if ( content == null )
							content = snippet;
						else
							content += snippet;
					}
				}
		}
		// Whitespace-only content is reported as null.
		if ( content != null && content.trim().equals("") )
			content = null;
		return content;
	}

	public static String[] parseTaggedPair( String text ) {
		String[] pair = null;
		if ( text != null ) {
			text = text.trim();
			// "<<stereo>> Name" gives {"stereo", "Name"}, and "<<stereo>>" gives {"stereo", null}.
			// Text without a leading "<<" and a later ">>" gives null, and the key is not trimmed.
			if ( text.startsWith("<<") ) {
				int ind = text.indexOf(">>");
				if ( ind != -1 ) {
					String key = text.substring(2, ind);
					String val = text.substring(ind+2).trim();
					if ( val.equals(""))
						val = null;
					pair = new String[] { key, val };
				}
			}
		}
		return pair;
	}
	
	public static boolean hasCellNamed(XmlElement el, String... names) {
		// Returns true at the first Cell whose N attribute equals any of the given names.
		for ( Iterator<XmlElement> it = el.getChildren("Cell"); it.hasNext(); ) {
			XmlElement prop = it.next();
			String pname = prop.getAttribute("N", (String) null );
			for ( String name: names ) {
				if ( name.equals(pname))
					return true;
			}
		}
		return false;
	}

	public static XmlElement findCell(XmlElement el, String tagName, String propName) {
		for ( Iterator<XmlElement> it = el.getChildren(tagName); it.hasNext(); ) {
			XmlElement prop = it.next();
			// Calling equals on propName tolerates cells without an N attribute, but propName
			// itself must be non-null.
			if ( propName.equals(prop.getAttribute("N", (String) null)))
				return prop;
		}
		return null;
	}

	public static String getCellString(XmlElement el, String propName, String dft) {
		XmlElement prop = findCell(el, "Cell", propName);
		return prop != null? prop.getAttribute("V", dft): dft;
	}

	public static double getCellDouble(XmlElement el, String propName, double dft) {
		XmlElement prop = findCell(el, "Cell", propName);
		return prop != null? prop.getDoubleAttribute("V",  dft): dft;
	}

	public static int getCellInt(XmlElement el, String propName, int dft) {
		XmlElement prop = findCell(el, "Cell", propName);
		return prop != null? prop.getIntAttribute("V",  dft): dft;
	}

	public static Boolean getCellBoolean(XmlElement el, String propName, Boolean dft) {
		XmlElement prop = findCell(el, "Cell", propName);
		// A found cell is true only when V is 1. A missing V falls back to dft, or to 0 when dft
		// is null, and with no cell dft is returned unchanged, possibly null.
		return prop != null? prop.getIntAttribute("V",  dft==null?0:(dft? 1: 0)) == 1: dft;
	}

	public static double getCellLength(XmlElement el, String propName, double dft) {
		XmlElement prop = findCell(el, "Cell", propName);
		// The unit comes from the F attribute. When no cell is found or V is absent, dft is
		// returned unconverted, as a pixel value.
		return prop != null && prop.hasAttribute("V") ? toPixels(prop.getDoubleAttribute("V",  dft), prop.getAttribute("F", (String) null), null): dft;
	}

	public static java.awt.Color getCellColor(XmlElement el, String propName, VisioDocumentReader reader) {
		java.awt.Color color = null;
		String colorId = getCellString(el, propName, null);
		if ( colorId != null )
			color = parseColor(colorId, reader);
		return color;
	}


}
