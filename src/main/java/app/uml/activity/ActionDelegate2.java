/*
 * Lets ActivityDiagramHandler hand off building an action and later linking its references, with
 * linkAction expected after buildElement.
 */
package app.uml.activity;

import app.diagram12.DiagramContext;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;

/**
 * Interface for action delagates
 */
interface ActionDelegate2 {

	ModelElement3 buildElement(XmlElement handle, ModelElement3 owner, ModelProperty property, DiagramContext context, ActivityDiagramHandler handler);
	void linkAction(DiagramContext context);
	
}
