/*
 * Imports an XMI actor into the model in stages. prepare first resolves each child of the
 * classifier's feature list as a standalone element. onHandlerAdded records which kind of diagram
 * the builder belongs to. createCore then uses that diagram kind to choose the model type, creates
 * the element, reads its name, visibility and the abstract, root and leaf flags, attaches each
 * feature as an owned element, and applies the business-model and actor id values from the
 * extension block. resolveReferences does nothing.
 */
package xmi.behavior;

import java.util.Iterator;

import app.model.ActorElement;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ActorNode2;
import app.naming.AccessPolicy;
import app.xml.XmlElement;
import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.uml.xmi.props.XmiPropertyReader;
import app.xmi.importer.XmiImporter;
import importer.util.ImportUtils;
import xmi.element.ModelElementImporter;

public class ActorReader extends ModelElementImporter {
	
	/**
	 * Set to true by onHandlerAdded when the builder's context key is "UseCaseDiagram". Both flags
	 * start false and nothing in this class resets them.
	 */
	private boolean useCaseDiagram;
	private boolean interactionDiagram;

	@Override
	protected void prepare(XmlElement handle, DiagramContext context) {
		// Features are resolved here without an owner, and again in createCore as owned by the new
		// actor. When there is no feature list, both steps are skipped.
		XmlElement general = handle.getChild("Foundation.Core.Classifier.feature", 0);
		if (general != null) {
			Iterator itr = general.children();
			XmiImporter importer = context.getRepository();
			while (itr.hasNext()) {
				importer.resolveElement((XmlElement) itr.next(), context);
			}
		}
	}
	
	@Override
	protected void onHandlerAdded(DiagramElementBuilder builder) {
		super.onHandlerAdded(builder);
		String key = builder.getContext().getElementsByKey();
		if ("UseCaseDiagram".equals(key)) {
			useCaseDiagram = true;
		} else if ("InteractionDiagram".equals(key)
						|| "CommunicationDiagram".equals(key)) {
			interactionDiagram = true;
		}
	}

	@Override
	protected ModelElement3 createCore(XmlElement handle,
			ModelElement3 owner, ModelProperty property,
			DiagramContext context) {
		String modelType;
		// useCaseDiagram is tested first, so if both flags were set the type would be "Actor".
		// Only an interaction or communication diagram without the use case flag gives
		// "InteractionActor". Any other diagram also falls back to "Actor".
		if (useCaseDiagram) {
			modelType = "Actor";
		} else if (interactionDiagram) {
			modelType = "InteractionActor";
		} else {
			modelType = "Actor";
		}
		
		// The name is peeked so it is available when the element is created; readName then applies
		// it to the created element.
		ModelElement3 element = createForHandle(handle, modelType, XmiPropertyReader.peekName(handle), context, owner, property, this);
		XmiPropertyReader.readName(handle, element, context);
		XmiPropertyReader.readVisibility(handle, element);
		XmiPropertyReader.readBooleanProperty(handle, element,
								"Foundation.Core.GeneralizableElement.isAbstract", "abstract");
		XmiPropertyReader.readBooleanProperty(handle, element,
								"Foundation.Core.GeneralizableElement.isRoot", "root");
		XmiPropertyReader.readBooleanProperty(handle, element,
								"Foundation.Core.GeneralizableElement.isLeaf", "leaf");

		XmlElement features = handle.getChild("Foundation.Core.Classifier.feature", 0);
		if (features != null) {
			Iterator itr = features.children();
			XmiImporter importer = context.getRepository();
			while (itr.hasNext()) {
				// Each feature is owned by the new actor and is passed a null property.
				importer.resolveOwnedElement((XmlElement) itr.next(), element, null, context);
			}
		}
		
		XmlElement xExtension = ImportUtils.getExtension(handle);
		if (xExtension != null) {
			XmlElement xBusiness = xExtension.getChild("businessModel", 0);
			if (xBusiness != null) {
				// ActorNode2 is tested before ActorElement, so an element of both types goes
				// through setBusinessActor. The current isBusinessModel value is the fallback used
				// when the xmi.value attribute is absent.
				if (element instanceof ActorNode2) {
					ActorNode2 actor = (ActorNode2) element;
					actor.setBusinessActor(xBusiness.getBooleanAttribute("xmi.value", actor.isBusinessModel()));
				} else if (element instanceof ActorElement) {
					ActorElement actor = (ActorElement) element;
					actor.setBusinessModel(xBusiness.getBooleanAttribute("xmi.value", actor.isBusinessModel()));
				}
			}
			XmlElement xActorId = xExtension.getChild("actorId", 0);
			if (xActorId != null) {
				// The user id goes through the listener registry rather than straight onto the
				// element. The element's current id from AccessPolicy is the fallback when
				// xmi.value is missing.
				context.listenerRegistry.setProperty(element, "userID", xActorId.getAttribute("xmi.value", AccessPolicy.getUserId(element)));
			}
		}
		return element;
	}
	
	@Override
	protected void resolveReferences(DiagramContext context) {
	}
	
}
