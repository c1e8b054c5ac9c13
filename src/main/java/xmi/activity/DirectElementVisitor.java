/*
 * Visitor that resolves each element through the context's repository, with no owner or property.
 */
package xmi.activity;

import app.diagram12.DiagramContext;
import app.xml.XmlElement;

public class DirectElementVisitor implements ElementVisitor
{	
	public void visit(XmlElement xml, DiagramContext diagramContext)
	{
		diagramContext.getRepository().resolveElement(xml, diagramContext);
	}	
}
