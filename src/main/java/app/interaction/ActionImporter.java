/*
 * Extends message import with two tagged values. It copies seqno onto the created element as
 * sequenceNumber. When privatedata4 is "1", it makes sure the element's actionType is an
 * ActionTypeReturn element.
 */
package app.interaction;

import app.diagram12.DiagramContext;
import app.xmi.ea.EaProfileMapping;
import app.xmi.uml.MessageImporter;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;

public class ActionImporter extends MessageImporter {
		
	@Override
	protected void prepare(XmlElement xml, DiagramContext context) {
		super.prepare(xml, context);
	}
	
	@Override
	protected ModelElement3 createCore(XmlElement xml, ModelElement3 owner, ModelProperty property, DiagramContext context) {
		ModelElement3 element = super.createCore(xml, owner, property, context);
		String seq = EaProfileMapping.getTaggedValue(xml, "seqno");
		// A missing seqno tag leaves sequenceNumber as the superclass set it.
		if (seq != null)
			element.setModelPropertyAsString("sequenceNumber", seq);
		String returnAction = EaProfileMapping.getTaggedValue(xml, "privatedata4");
		if ("1".equals(returnAction)) {
			ModelElement3 actionType = element.getModelPropertyAsCompositeMetaModelElement("actionType");
			// An actionType that is already ActionTypeReturn is kept, so no second one is made. A
			// missing actionType, or one of another type, is replaced by a new element that is
			// marked dirty in the context before it is attached.
			if (actionType == null || !actionType.getModelType().equals("ActionTypeReturn")) {
				actionType = element.getModelRepository().createModelElement("ActionTypeReturn");
				context.markDirty(actionType);
				element.setModelPropertyAsCompositeMetaModelElement("actionType", actionType);
			}
		}
		return element;
	}

}
