/*
 * Node filter that accepts an XML element only when its modelType attribute is
 * ActivityParameterNode; the stored owner is never read.
 */
package report.sections;

import app.support.NodeFilter;
import app.xml.XmlElement;

class ActivityParameterFilter implements NodeFilter {
  final ActivityParameterBranch owner;
	ActivityParameterFilter(ActivityParameterBranch owner) {
	  this.owner = owner;
	}
	/**
	 * @see NodeFilter#accepts(XmlElement)
	 */
	public boolean accepts(XmlElement node) {
		return "ActivityParameterNode".equals(node.getAttribute("modelType"));
	}
}
