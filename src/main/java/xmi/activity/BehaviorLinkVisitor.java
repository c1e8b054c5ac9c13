/*
 * Visitor that resolves each XML element as owned by a fixed state model, with no property. When
 * the resulting builder is an InstanceReader, it registers the given behaviored classifier
 * importer as a handler on that builder.
 */
package xmi.activity;

import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.uml.activity2.InstanceReader;
import app.model.ModelElement3;
import app.xml.XmlElement;

public class BehaviorLinkVisitor implements ElementVisitor
{
	private ModelElement3 state;	
	private BehavioredClassifierImporter behavior;
	
	public BehaviorLinkVisitor(ModelElement3 state, BehavioredClassifierImporter behavior)
	{
		this.state = state;
		this.behavior = behavior;
	}
	
	public void visit(XmlElement xml, DiagramContext diagramContext)
	{
		ElementBuilder builder = diagramContext.getRepository().resolveOwnedElement(xml, state, null, diagramContext);		
		if (builder instanceof InstanceReader)
		{				
			((InstanceReader)builder).addHandler(behavior);
		}
	}
}
