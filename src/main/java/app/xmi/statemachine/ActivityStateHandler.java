/*
 * Imports an activity state by choosing between ActivityStrategy and GenericStrategy and
 * forwarding building, reference resolution and the deferred-work query to the chosen one. The
 * choice lives in activityMode, which prepare, onDiagram and createCore each may overwrite. The
 * checks in createCore run last, just before the choice, so the last of them that fires decides.
 */
package app.xmi.statemachine;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.lifeline.Ready;
import app.xmi.importer.XmiImporter;
import importer.util.ImportUtils;
import uml.metamodel.names.ExtensionTags;
import app.model.CallBehaviorProvider;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import app.xml.XmlNode;
import xmi.element.ModelElementImporter;

public class ActivityStateHandler extends ModelElementImporter
		implements CallBehaviorProvider, ExtensionTags, Ready {
	/**
	 * <code>true</code> if the element is built with the activity strategy,
	 * <code>false</code> for the generic one.
	 */
	private boolean activityMode = true;
	/**
	 * Null until createCore picks one; hasDeferredWork treats null as having no deferred work.
	 */
	private ElementStrategy strategy;

	@Override
	protected void prepare(XmlElement element, DiagramContext context) {
		// Owned children are resolved here without an owner; ActivityStrategy, if chosen, resolves
		// them again as owned by the new activity.
		XmlElement ownedElementNode = element
				.getChild("Foundation.Core.Namespace.ownedElement",
						0);

		if (ownedElementNode != null) {
			Iterator it = ownedElementNode.childIterator();

			if (it != null) {
                        XmiImporter repository=context.getRepository();
				while (it.hasNext()) {
					repository.resolveElement((XmlElement) it.next(),context);
				}
			}
		}

		XmlElement xmlExt = ImportUtils.getExtension(element);

		// Look for extended attributes
		if (xmlExt != null) {
			XmlElement xmlModelType = xmlExt.getChild("modelType", 0);

			if (xmlModelType != null) {
				String modelType = xmlModelType.getAttribute("xmi.value");

				// A modelType tag with any value other than Activity turns activity mode off; a
				// missing tag leaves it unchanged.
				if (!"Activity".equals(modelType)) {
					activityMode = false;
				}
			}
		}
	}

	@Override
	protected void onDiagram(DiagramElementBuilder elementBuilder) {
            super.onDiagram(elementBuilder);
			String type=elementBuilder.getContext().getHandlerKey();
			
               // Overwrites whatever prepare decided: only state and activity diagrams keep
               // activity mode on.
               if ("StateDiagram".equals(type)||"ActivityDiagram".equals(type))
		  activityMode = true;
			else 
				activityMode = false;
			
	}

	@Override
	protected ModelElement3 createCore(XmlElement st,
			ModelElement3 owner, ModelProperty ownerProperty,
			DiagramContext context) {
		// Each check can overwrite the one before: a State2 owner sets true, a Message owner
		// false, a Transition.effect wrapper inside a Transition element true, and a CreateAction
		// element false. For example, a CreateAction under a transition effect still ends with
		// GenericStrategy.
		if (owner != null) {
			String parentType = owner.getModelType();

			if ("State2".equals(parentType))
				activityMode = true;
			else if ("Message".equals(parentType))
				activityMode = false;
		}

		if (st != null) {
			XmlNode xmlParent = st.getParent();
			if (xmlParent != null
					&& xmlParent
							.getName()
							.equals(
									"Behavioral_Elements.State_Machines.Transition.effect")) {
				xmlParent = xmlParent.getParent();
				if (xmlParent != null
						&& xmlParent
								.getName()
								.equals(
										"Behavioral_Elements.State_Machines.Transition")
						&& (xmlParent instanceof XmlElement))
					activityMode = true;
			}
		}

		if (st.getName().equals("Behavioral_Elements.Common_Behavior.CreateAction"))
			activityMode = false;

		if (activityMode)
			strategy = new ActivityStrategy();
		else
			strategy = new GenericStrategy();

		return strategy.buildElement(st, owner, ownerProperty, context, this);
	}

	@Override
	protected void resolveReferences(DiagramContext context) {
		// Requires that createCore has run, since strategy is null until then.
		this.strategy.resolveReferences(context);
	}

	public boolean hasDeferredWork() {
		if (strategy != null)
			return strategy.hasDeferredWork();
		else
			return false;
	}
}
