/*
 * Node filter accepting XML elements named "Model" or "ModelRef"; ModelTypeCollector passes it to
 * ModelFinder to select model nodes.
 */
package app.diagram.state;

import app.support.NodeFilter;
import app.xml.XmlElement;

class ModelFilter implements NodeFilter {
	final ModelTypeCollector owner;
	private final static String MODEL_TYPE = "Model";
	private final static String MODEL_REF_TYPE = "ModelRef";
	
	ModelFilter(ModelTypeCollector override) {
		owner = override;
	}
	
	public boolean accepts(XmlElement node) {
		return MODEL_TYPE.equals(node.getName()) || MODEL_REF_TYPE.equals(node.getName());
	}
}
