package app.table;

import app.support.NodeFilter;
import app.xml.XmlElement;

/**
 * Accepts only Shape elements that have a Model child; the owner is not used here.
 */
class ShapeFilter implements NodeFilter {

	final DiagramFilter owner;
	
	ShapeFilter(DiagramFilter owner) {
		this.owner = owner;
	}
	
	public boolean accepts(XmlElement el) {
		return el.getType().equals("Shape") && el.hasChild("Model");
	}
	
}
