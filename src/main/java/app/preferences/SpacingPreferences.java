/*
 * Holds two int spacing values, horizontal and vertical, both defaulting to 50, and keeps them in
 * step with change notifications and an XML element. Setters call firePropertyChange with the old
 * and new values boxed as Integer. writeTo adds one child per key with a value attribute, and
 * readFrom reads the values back by key, leaving a setting unchanged when its child is absent.
 */
package app.preferences;

import app.base2.XmlBoundBean;
import app.xml.XmlElement;

/**
 * Preferences for spacings.
 */
public class SpacingPreferences extends XmlBoundBean {
	public static final int DEFAULT_HORIZONTAL_SPACING = 50; // number
	public static final String HORIZONTAL_SPACING_KEY = "HorizontalSpacing"; // number
	public static final int DEFAULT_VERTICAL_SPACING = 50; // number
	public static final String VERTICAL_SPACING_KEY = "VerticalSpacing"; // number

	/**
	 * SpacingPreferences defaults.
	 */
	private int horizontalSpacing = DEFAULT_HORIZONTAL_SPACING;
	private int verticalSpacing = DEFAULT_VERTICAL_SPACING;


	/**
	 * Property Setter.
	 */
	public void setHorizontalSpacing(int horizontalSpacing) {
		// There is no range check, so a zero or negative spacing is stored and reported as given.
		int oldHorizontalSpacing = this.horizontalSpacing;
		this.horizontalSpacing = horizontalSpacing;
		firePropertyChange(HORIZONTAL_SPACING_KEY, new Integer(oldHorizontalSpacing), new Integer(horizontalSpacing));
	}

	/**
	 * Property Getter.
	 */
	public int getHorizontalSpacing() {
		return this.horizontalSpacing;
	}

	/**
	 * Property Setter.
	 */
	public void setVerticalSpacing(int verticalSpacing) {
		int oldVerticalSpacing = this.verticalSpacing;
		this.verticalSpacing = verticalSpacing;
		firePropertyChange(VERTICAL_SPACING_KEY, new Integer(oldVerticalSpacing), new Integer(verticalSpacing));
	}

	/**
	 * Property Getter.
	 */
	public int getVerticalSpacing() {
		return this.verticalSpacing;
	}

	/**
	 * Write to the XML element.
	 */
	@Override
	public void writeTo(XmlElement elem) {
		{
			int horizontalSpacing = this.horizontalSpacing;
			elem.addChild(HORIZONTAL_SPACING_KEY).setIntAttribute("value", horizontalSpacing);
		}
		{
			int verticalSpacing = this.verticalSpacing;
			elem.addChild(VERTICAL_SPACING_KEY).setIntAttribute("value", verticalSpacing);
		}
	}

	/**
	 * Read from the XML element.
	 */
	@Override
	public void readFrom(XmlElement elem) {
		{
			// Assignment is direct, so loading calls neither setter and fires no change.
			int horizontalSpacing = this.horizontalSpacing;
			XmlElement e = elem.getChild(HORIZONTAL_SPACING_KEY, 0);
			if (e != null) {
				horizontalSpacing = e.getIntAttribute("value", this.horizontalSpacing);
			}
			this.horizontalSpacing = horizontalSpacing;
		}
		{
			// For example, an element with no VerticalSpacing child keeps the vertical value at
			// whatever it was, which is 50 if it was never set.
			int verticalSpacing = this.verticalSpacing;
			XmlElement e = elem.getChild(VERTICAL_SPACING_KEY, 0);
			if (e != null) {
				verticalSpacing = e.getIntAttribute("value", this.verticalSpacing);
			}
			this.verticalSpacing = verticalSpacing;
		}
	}

}
