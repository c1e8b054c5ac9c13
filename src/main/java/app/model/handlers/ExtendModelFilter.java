/*
 * A NodeFilter that accepts only Model elements whose modelType is "Extend";
 * ExtensionPointRenderer uses it to detect Extend relationships.
 */
package app.model.handlers;

import app.support.NodeFilter;
import app.xml.XmlElement;

class ExtendModelFilter implements NodeFilter {
    final ExtensionPointRenderer owner;

    ExtendModelFilter(ExtensionPointRenderer owner) {
        this.owner = owner;
    }

    public boolean accepts(XmlElement node) {
		if (node.getTagName().equals("Model")) {
			return node.getAttribute("modelType").equals("Extend");
		}
		else {
			return false;
		}
	}

}
