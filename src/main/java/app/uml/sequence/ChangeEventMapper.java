/*
 * Imports an XML node as an "Event" model element and makes sure its composite eventType is an
 * EventTypeChange. All the work happens in createCore, because prepare and resolveReferences do
 * nothing.
 */
package app.uml.sequence;

import app.diagram12.DiagramContext;
import app.model.ElementHandler;
import app.model.ModelElement3;
import app.model.ModelProperty;
import xmi.model2.XmiPropertyIo;
import app.mapping2.AbstractElementMapper;
import app.xml.XmlElement;

public class ChangeEventMapper extends AbstractElementMapper implements ElementHandler {

	@Override
	protected void prepare(XmlElement e, DiagramContext context) {
	}

	@Override
	protected ModelElement3 createCore(XmlElement e, ModelElement3 annonContainer, ModelProperty owner,
			DiagramContext context) {
		
		ModelElement3 event = importElement(e, "Event", XmiPropertyIo.readAnchorName(e, context), context, annonContainer, owner, this);
		
		ModelElement3 eventType = event.getModelPropertyAsCompositeMetaModelElement("eventType");
		// An eventType that is already an EventTypeChange is kept. A missing one, or one of
		// another type, is replaced by a new EventTypeChange from the project repository, which is
		// marked dirty before it is attached.
		if (eventType == null ||
			!eventType.getModelType().equals("EventTypeChange")) {
			eventType = context.getProject().getRepository().createElement("EventTypeChange");
			context.markDirty(eventType);
			
			event.setModelPropertyAsCompositeMetaModelElement("eventType", eventType);
		}
		
		return event;
	}

	@Override
	protected void resolveReferences(DiagramContext context) {
	}
	
}
