/*
 * Node filter that accepts only elements whose modelType attribute equals Parameter, and
 * TriggerSection uses it to detect Parameter children.
 */
package report.sections;

import app.support.NodeFilter;
import app.xml.XmlElement;

class ParameterFilter implements NodeFilter {
	final TriggerSection owner;			
	ParameterFilter( TriggerSection owner ) {
		this.owner = owner;
	}
	public boolean accepts( XmlElement node ) {		
		return "Parameter".equals( node.getAttribute("modelType") );
	}
}
