/*
 * Builds the View group for a shape. Fill, Line and Font are created only when the element enables
 * colour, lines or fonts, while Connection point, Transparency and Opaque are always created, in
 * that order.
 */
package app.diagram2;

import app.propertyeditor.PropertyPanel;
import app.property.ParentProperty;
import app.property.PropertyFactory;
import app.diagram.DiagramElement;

/**
 * The type Shape properties.
 */
public class ShapeProperties extends StyledElementProperties {
	/**
     * Instantiates a new Shape properties.
     *
     * @param host the host
     */
    public ShapeProperties(PropertyPanel host) {
		super(host);
	}
	
	@Override
    protected void describeProperties(ParentProperty cat) {
		DiagramElement elem = getElement();
		PropertyFactory fact = PropertyFactory.getInstance();
		if (elem.isColorEnabled()) {
	        fact.createProperty(cat, "Fill", "", "FillColor");
		}
		if (elem.isLineEnabled()) {
	        fact.createProperty(cat, "Line", "", "LineModel");
		}
		// This is the same element as elem, fetched again.
		if (getElement().isFontEnabled()) {
		    fact.createProperty(cat, "Font", "", "ElementFont");
		}
	    // These three entries appear whatever the element enables.
	    fact.createProperty(cat, "Connection point", "", "StringSelection");
        fact.createProperty(cat, "Transparency", "", "Transparency");
		fact.createProperty(cat, "Opaque", "", "Boolean");
	}
}
