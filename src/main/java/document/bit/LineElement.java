/*
 * Describes a horizontal rule by stroke width, width and colour, and on initialize adds a matching
 * HorizontalRule to a Report. Any other target receives nothing. The colour is set directly or
 * parsed from an "r,g,b" string, which is how load applies the "color" attribute. createElement
 * always returns null, so the line offers no item list.
 */
package document.bit;

import java.awt.Color;
import java.util.StringTokenizer;

import app.html.table.HorizontalRule;
import app.html.table.Report;
import app.xml.XmlElement;

/**
 * Draws a horizontal line in the document.
 */
public class LineElement extends AbstractReportElement {
	/**
	 * Passed as the first HorizontalRule argument, ahead of width and colour.
	 */
	private float graphicWidth = 1.0f;
	private float width = 100.0f;
	private Color color = Color.black;

	public LineElement() {
		setFactory(new DefaultElementFactory());
	}

	public LineElement(final float graphicWidth, final float width,
			final Color color) {
		setFactory(new DefaultElementFactory());
		setGraphicWidth(graphicWidth);
		setWidth(width);
		setColorValue(color);
	}

	/**
	 * Only a Report target gets the rule; the values are read at this moment, so setters must run
	 * before.
	 */
	public void initialize(final app.html.table.ReportElement reportElement) {
		if (reportElement instanceof Report) {
			final HorizontalRule hr = new HorizontalRule(graphicWidth, width,
					color);
			((Report)reportElement).addChild(hr);
		}
	}

	public String getAlignment() {
		return "Underfined";
	}

	public void setGraphicWidth(final float graphicWidth) {
		this.graphicWidth = graphicWidth;
	}

	public float getGraphicWidth() {
		return this.graphicWidth;
	}

	public void setWidth(final float width) {
		this.width = width;
	}

	public float getWidth() {
		return this.width;
	}

	/**
	 * Parses "r,g,b", e.g. "0,0,255" gives blue; missing parts stay 0 and extra parts are ignored.
	 * A non-numeric part aborts silently and keeps the old colour.
	 */
	public void setColorFromString(final String color) {
		final StringTokenizer tokenizer = new StringTokenizer(color, ",");
		int i = 0;
		int red = 0, green = 0, blue = 0;
		try {
			while (tokenizer.hasMoreTokens()) {
				final int part = Integer.parseInt(tokenizer.nextToken());
				if (i == 0) {
					red = part;
				} else if (i == 1) {
					green = part;
				} else if (i == 2) {
					blue = part;
				}
				i++;
			}
			setRgb(red, green, blue);
		} catch (final Exception e) {
		}
	}

	/**
	 * Parts outside 0..255 make Color throw; that is logged and the old colour stays.
	 */
	public void setRgb(final int red, final int green, final int blue) {
		try {
			this.setColorValue(new Color(red, green, blue));
		} catch (final Exception e) {
			app.util.Logger.error("trying to set color with invalidRGB value");
		}
	}

	public void setColorValue(final Color color) {
		this.color = color;
	}

	public Color getColor() {
		return this.color;
	}

	/**
	 * Absent or unparsable numbers keep current values; for "isShowWhenEmpty" only "false" hides
	 * the line.
	 */
	public void load(final XmlElement element) {
		super.load(element);
		String value;
		value = element.getAttribute("graphicWidth");
		if (value != null) {
			try {
				setGraphicWidth(Float.parseFloat(value));
			} catch (final Exception e) {
			}
		}
		value = element.getAttribute("width");
		if (value != null) {
			try {
				this.setWidth(Float.parseFloat(value));
			} catch (final Exception e) {
			}
		}
		value = element.getAttribute("color");
		if (value != null) {
			this.setColorFromString(value);
		}
		value = element.getAttribute("isShowWhenEmpty");
		if (value != null) {
			if (value.equals("false")) {
				this.setVisible(false);
			} else {
				this.setVisible(true);
			}
		}
	}

	public ElementList createElement(final String label, final Object item) {
		return null;
	}
}
