/*
 * Creates a CollaborationOccurrence element with its anchor name and name, then in
 * resolveReferences looks up the type attribute by id to link the occurrence to its collaboration.
 */
package app.uml.mapping2;

import app.diagram12.DiagramContext;
import app.mapping2.AbstractElementMapper;
import xmi.model2.XmiPropertyIo;
import app.model.CollaborationOccurrence;
import app.model.CollaborationOccurrenceProvider;
import app2.model.CollaborationElement;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import io.uml.xmi.XmiTagNames;

public class CollaborationOccurrenceNode extends AbstractElementMapper implements CollaborationOccurrenceProvider, XmiTagNames {

	/**
	 * Nothing to prepare: the occurrence resolves no child elements.
	 */
	@Override
	protected void prepare(XmlElement handle, DiagramContext context) {
	}

	@Override
	protected ModelElement3 createCore(XmlElement handle,
			ModelElement3 parent, ModelProperty property,
			DiagramContext context) {
		ModelElement3 self = createForHandle(handle, "CollaborationOccurrence",
				XmiPropertyIo.readAnchorName(handle, context), context, parent, property, this);
		XmiPropertyIo.importName(handle, self, context);
		return self;
	}

	@Override
	protected void resolveReferences(DiagramContext context) {
		CollaborationOccurrence occurrence = (CollaborationOccurrence)getElement();
		// A missing type attribute, or an id that resolves to something other than a
		// CollaborationElement, leaves the occurrence untyped.
		String typeId = getHandle().getAttributeOr("type", null);
		if (typeId != null) {
			ModelElement3 referee = context.findModel(typeId);
			if (referee != null && referee instanceof CollaborationElement) {
				// The referee is stored twice, as the represented type and as the generic type
				// property, and the two are always set together or not at all.
				occurrence.setRepresentedType((CollaborationElement)referee);
				occurrence.setModelPropertyAsMetaModelElement("type", referee);
			}
		}
	}
}
