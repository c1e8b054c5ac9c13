/*
 * Declares the strategy ActivityStateHandler picks per element: buildElement, then
 * resolveReferences on the same instance, plus a deferred-work query.
 */
package app.xmi.statemachine;

import app.diagram12.DiagramContext;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;

interface ElementStrategy {
	ModelElement3 buildElement(XmlElement st, ModelElement3 owner,
			ModelProperty ownerProperty, DiagramContext context,
			ActivityStateHandler handler);

	void resolveReferences(DiagramContext context);

	boolean hasDeferredWork();
}
