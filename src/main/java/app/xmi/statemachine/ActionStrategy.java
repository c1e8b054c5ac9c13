/*
 * Declares the two phases ActionEventHandler runs on one strategy instance: buildElement from
 * createCore, then resolveReferences.
 */
package app.xmi.statemachine;

import app.diagram12.DiagramContext;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;

interface ActionStrategy {
	ModelElement3 buildElement(XmlElement cmp, ModelElement3 owningElement,
			ModelProperty owningProperty, DiagramContext context,ActionEventHandler handler);

	void resolveReferences(DiagramContext context);
}
