/*
 * Reads an edge's source or target id from the xmi.idref of the first child under the ActivityEdge
 * endpoint, falling back to the Transition endpoint. It passes the call to the base transition
 * importer only when neither endpoint element has a child.
 */
package xmi.activity;

import app.xmi.UmlSemanticNames;
import app.xmi.uml.TransitionImporter;
import app.xml.XmlElement;

public class EdgeEndpointImporter extends TransitionImporter implements UmlSemanticNames
{	
	protected String endpointId(XmlElement edgeXml, boolean source) {
		XmlElement endPoint;
		if (source) {
			endPoint = edgeXml.getChild("UML2:ActivityEdge.source", 0);
			if (endPoint == null)
				endPoint = edgeXml.getChild("UML2:Transition.source", 0);
		} else {
			endPoint = edgeXml.getChild("UML2:ActivityEdge.target", 0);
			if (endPoint == null)
				endPoint = edgeXml.getChild("UML2:Transition.target", 0);
		}
		
		if (endPoint != null && endPoint.getChildCount() > 0) {			
			// If that child has no xmi.idref, null is returned and the base is not consulted.
			return endPoint.getChildAt(0).getAttributeOrDefault("xmi.idref", (String)null);															
		} 
		
		return super.endpointId(edgeXml, source);
	}
}
