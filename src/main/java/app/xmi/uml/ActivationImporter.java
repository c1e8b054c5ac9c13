/*
 * Imports an Activation model element from an XMI handle, together with the activations nested
 * under it. prepare first has the repository resolve every child of the "activations" element.
 * createCore then finds or creates the activation and resolves those same children as owned by it,
 * adding only the ActionType results to its activation collection. findOrCreateActivation reuses
 * an activation already held in the parent's "activations" collection when its id matches the
 * handle's binding id, so the same handle does not yield a second element. resolveReferences has
 * nothing to link.
 */
package app.xmi.uml;

import java.util.Iterator;

import app.model.ActionType;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelLink;
import app.model.ModelProperty;
import app.xml.XmlElement;
import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.lifeline.ModelElementImporter;
import app.xmi.importer.XmiImporter;
import app.xmi.usecase.UseCaseXmiReader;
import io.uml.xmi.XmiTagNames;

public class ActivationImporter extends ModelElementImporter 
	implements ModelLink, XmiTagNames {

	@Override
	protected void prepare(XmlElement handle, DiagramContext context) {
		XmlElement children = handle.getChild("activations", 0);
		if (children != null) {
			XmiImporter resolver = context.getRepository();
			Iterator iterator = children.getChildren();
			while (iterator.hasNext()) {
				resolver.resolveElement((XmlElement)iterator.next(), context);
			}
		}
	}
	@Override
	protected ModelElement3 createCore(XmlElement handle, ModelElement3 parent, 
			ModelProperty property, DiagramContext context) {
		ActionType newActivation = findOrCreateActivation(handle, parent, property, context);
		// The element's current type is passed as the fallback, so a handle without a "type"
		// attribute leaves the type unchanged.
		newActivation.setType(handle.getAttribute("type", newActivation.getType()));
		//set activations
		XmlElement children = handle.getChild("activations", 0);
		if (children != null) {
			ModelProperty activationsProperty = newActivation
				.getModelPropertyByName("activations");
			ModelElementCollection activations = newActivation.getActivationCollection();
			XmiImporter resolver = context.getRepository();
			ElementBuilder activationDatum;
			ModelElement3 activation;
			Iterator iterator = children.getChildren();
			while (iterator.hasNext()) {
				activationDatum = resolver.resolveOwnedElement((XmlElement)iterator.next(), 
					newActivation, activationsProperty, context);
				if (activationDatum != null) {
					activation = activationDatum.getElement();
					// Resolved children whose element is not an ActionType are skipped here and
					// never enter the activation collection.
					if (activation instanceof ActionType) 
						activations.addMetaModelElement(activation);
				}
			}
		} 
		return newActivation;
	}
	private ActionType findOrCreateActivation(XmlElement handle, ModelElement3 parent, 
			ModelProperty property, DiagramContext context) {
		ActionType newActivation = null;
		// Existing activations are matched against the handle's binding id from the context, not
		// against a raw attribute of the handle.
		String id = context.getBindingId(handle);
		if (parent != null) {
			ModelElementCollection activations = parent
				.getModelPropertyAsCompositeMetaModelElementCollection("activations");
			if (activations != null) {
				ActionType activation;
				Iterator iterator = activations.metaModelElementIterator("Activation");
				// The loop stops at the first match, so if two activations share an id, the
				// earlier one in iteration order is reused.
				while (newActivation == null && iterator.hasNext()) {
					activation = (ActionType)iterator.next();
					if (id.equals(activation.getId()))
						newActivation = activation;
				}
			}
		}
		// A new element is created when there is no parent, the parent has no activations
		// collection, or no id matches.
		if (newActivation == null) 
			newActivation = (ActionType)createForHandle(handle, "Activation", 
				UseCaseXmiReader.readName(handle), context, parent, property, this);
		return newActivation;
	}
	@Override
	protected void resolveReferences(DiagramContext context) {
	}
}
