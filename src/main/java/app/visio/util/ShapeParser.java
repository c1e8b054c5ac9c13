package app.visio.util;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.rtf.RTFEditorKit;

import app.xml.XmlElement;
import app.xml.XmlText2;
import app.util.Logger;

/**
 * Static helpers that turn model XML text into AWT geometry, colors and text.
 */
public class ShapeParser {
	/** 
	 * Reads the value of the given element.
	 */
	public static String readValue(XmlElement element) {
		XmlText2 textNode;
		// Only the first text node is read; an element without one yields null.
		if ((textNode = element.getTextNode(0)) != null) {
			return textNode.getValue();
		} else {
			return null;
		}
	}
	
	/** 
	 * Reads the value of the named child of the given element.
	 */
	public static String readNamedValue(XmlElement element, String key) {
		XmlElement objElement;
		if ((objElement = element.getChild(key, 0)) != null) {
			return readValue(objElement);
		}
		return null;
	}

	/**
	 * Gets a Point from a space-delimited string.
	 */
	public static Point parsePoint(String coord) {
		StringTokenizer toks = new StringTokenizer(coord, " ");
		// Exactly two space-separated tokens are needed, otherwise null; non-numeric tokens throw
		// NumberFormatException.
		if (toks.countTokens() == 2) {
			return new Point(
				Integer.parseInt(toks.nextToken()),
				Integer.parseInt(toks.nextToken())
			);
		}
		return null;
	}

	/**
	 * Gets a Dimension from a space-delimited string.
	 */
	public static Dimension parseSize(String coord) {
		Point point = parsePoint(coord);
		if (point != null) {
			return new Dimension(point.x, point.y);
		}
		return null;
	}

	/**
	 * Gets a Point from a comma-delimited string.
	 */
	public static Point parseParenPoint(String coord) {
		StringTokenizer toks = new StringTokenizer(coord, ",");
		if (toks.countTokens() == 2) {
			return new Point(
				Integer.parseInt(toks.nextToken().replace('(', ' ').replace(')', ' ').trim()),
				Integer.parseInt(toks.nextToken().replace('(', ' ').replace(')', ' ').trim())
			);
		}
		return null;
	}

	/**
	 * Gets a Rectangle from a comma-delimited string.
	 */
	public static Rectangle parseRect(String coord) {
		StringTokenizer toks = new StringTokenizer(coord, ",");
		// The four values are two corners, not x, y, width, height: "(10,20),(110,-30)" gives x
		// 10, y 20, width 100, height -50. Width and height stay negative when the end lies before
		// the start.
		if (toks.countTokens() == 4) {
			int sx, sy, ex, ey;
			sx = Integer.parseInt(toks.nextToken().replace('(', ' ').replace(')', ' ').trim());
			sy = Integer.parseInt(toks.nextToken().replace('(', ' ').replace(')', ' ').trim());
			ex = Integer.parseInt(toks.nextToken().replace('(', ' ').replace(')', ' ').trim());
			ey = Integer.parseInt(toks.nextToken().replace('(', ' ').replace(')', ' ').trim());
			return new Rectangle(
				sx,
				sy,
				ex - sx,
				ey - sy
			);
		}
		return null;
	}

	/**
	 * Gets a series of points from a comma-delimited string.
	 */
	public static Point[] parsePoints(String coord) {
		StringTokenizer toks;
		Collection result;
		result = null;
		toks = new StringTokenizer(coord, ",");
		int count = toks.countTokens();
		// An odd token count or empty input returns null rather than dropping the last coordinate.
		if (count > 0 && (count % 2 == 0)) {
			result = new ArrayList();
			while (toks.hasMoreTokens()) {
				result.add(
					new Point(
						Integer.parseInt(toks.nextToken().replace('(', ' ').replace(')', ' ').trim()),
						Integer.parseInt(toks.nextToken().replace('(', ' ').replace(')', ' ').trim())
					)
				);
			}
			return (Point[]) result.toArray(new Point[result.size()]);
		} else {
			return null;
		}
	}

	/**
	 * Converts a value in logical pixels from logical pixels
	 * to pixels of the screen
	 */
	private static double unitScale = (1.0 / 2540) * Toolkit.getDefaultToolkit().getScreenResolution() * 100 / 281;
	public static int toPixels(int dim) {
		// Negative values pass through unscaled in both directions.
		if (dim < 0) return dim;
		return (int) Math.round((double) dim * unitScale);
	}

	/**
	 * Converts a value in logical pixels from pixels of the screen
	 * to logical pixels
	 */
	public static int toModelUnits(int dim) {
		if (dim < 0) return dim;
		return (int) Math.round((double) dim / unitScale);
	}

	/**
	 * Maps a gradient fill mode code to an internal one
	 * 
	 * @return parsed mode, null if not a known mode
	 */
	public static Integer parseGradientFillMode(String value) {
		// Only these sixteen codes are recognised; any other string, including a numeric one,
		// gives null.
		Map map = new HashMap();
		map.put("65", new Integer(9));
		map.put("64", new Integer(10));
		map.put("67", new Integer(11));
		map.put("66", new Integer(12));
		map.put("128", new Integer(13));
		map.put("129", new Integer(14));
		map.put("131", new Integer(15));
		map.put("130", new Integer(16));
		map.put("16", new Integer(2));
		map.put("17", new Integer(1));
		map.put("18", new Integer(4));
		map.put("19", new Integer(3));
		map.put("32", new Integer(6));
		map.put("33", new Integer(5));
		map.put("34", new Integer(8));
		map.put("35", new Integer(7));
		return (Integer) map.get(value);
	}
	
	/**
	 * Converts RTF to HTML for rich notes.
	 * @return Transformed HTML: null if not RTF
	 */
	public static String rtfToHtml(String rtf) {
		try {
			String raw = rtf;
			// Only text that begins with "{\rtf" after trimming is treated as RTF.
			if (raw != null && raw.trim().startsWith("{\\rtf")) {
				RTFEditorKit editorKit = new RTFEditorKit();
				Document doc = editorKit.createDefaultDocument();
				// getBytes and new String use the platform default charset, so non-ASCII text
				// depends on that charset.
				editorKit.read(new ByteArrayInputStream(raw.getBytes()), doc, 0);
				HTMLEditorKit htmlKit = new HTMLEditorKit();
			    ByteArrayOutputStream bos = new ByteArrayOutputStream();
				htmlKit.write(bos, doc, 0, doc.getLength());
				raw = new String(bos.toByteArray());
				return raw;
			}
		} catch (Exception e) {
			Logger.logError(e);
		}
		// Non-RTF input and failed conversions both give null; callers cannot tell the two apart.
		return null;
	}

	/**
	 * Converts RTF to plain text for rich notes.
	 * @return Plain text, or the original if not RTF
	 */
	public static String rtfToText(String rtf) {
		try {
			String raw = rtf;
			if (raw != null && raw.trim().startsWith("{\\rtf")) {
				RTFEditorKit editorKit = new RTFEditorKit();
				Document doc = editorKit.createDefaultDocument();
				editorKit.read(new ByteArrayInputStream(raw.getBytes()), doc, 0);
				StringBuffer result = new StringBuffer();
				appendSectionText(doc.getDefaultRootElement(), result);
				return result.toString();
			}
		} catch (Exception e) {
			Logger.logError(e);
		}
		// Unlike rtfToHtml, non-RTF input and failed conversions give back the original text.
		return rtf;
	}
	
	/** Extracts text from RTF */
	private static void appendSectionText(Element element, StringBuffer appendTo) throws BadLocationException {
		if ("section".equals(element.getName())) {
			try {
				int s = element.getStartOffset();
				int e = element.getEndOffset();
				// Document.getText takes an offset and a length, but here it receives the end
				// offset as the length, so a section that starts past 0 asks for text beyond the
				// end. That exception is swallowed and the section adds nothing.
				appendTo.append(element.getDocument().getText(s, e));
			} catch (Exception e) {
				//** Ignore
			}
		}
		int count = element.getElementCount();
		for (int i = 0; i < count; i++) {
			appendSectionText(element.getElement(i), appendTo);
		}
	}

	/**
	 * Gets a color from an Integer colorref:
	 * 16711680 -> 0, 0, 255
	 */
	public static Color colorFromInt(int colorRef) {
		if (colorRef < 0) return null;
		
		// The colorref holds red in the low byte, green next, then blue, e.g. 16711680 gives red
		// 0, green 0, blue 255. Values at or above 2^24 are kept in range by % 256.
		return new Color(
			(colorRef >> 0) % 256,
			(colorRef >> 8) % 256,
			(colorRef >> 16) % 256
		);
	}
}
