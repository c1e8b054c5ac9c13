package app.report.util;

import app.support.NodeFilter;
import app.xml.XmlElement;

/**
 * Accepts xml Shape elements that have a 'model' attribute.
 */
class ShapeModelFilter implements NodeFilter {
	
	/**
	 * The DiagramIndex argument is not kept.
	 */
	ShapeModelFilter(DiagramIndex di) {
		super();
	}

	/**
	 * Both conditions are required; a Shape without a model attribute is rejected.
	 */
	public boolean accepts(XmlElement child) {
		return child.getTagName().equals("Shape") && child.hasAttribute("model");
	}
	
}
