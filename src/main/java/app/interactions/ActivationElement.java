/*
 * Builds an "Activation" model element from an XML element, then links it to its lifeline and to
 * its start and finish lifeline elements. createCore creates the element and copies the element's
 * name and visibility onto it. resolveReferences later reads the ids in the stored handle's
 * "covered", "finish" and "start" attributes and resolves them with context.findModel. It links
 * only elements that the context can already return.
 */
package app.interactions;

import app.diagram12.DiagramContext;
import app.mapping2.AbstractElementMapper;
import app.model.ActionElement;
import app.model.ActionType;
import app.model.Lifeline;
import app.model.LifelineElement;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;

public class ActivationElement 
extends AbstractElementMapper
{
	public ActivationElement() {
		super();
	}

	@Override
	protected void prepare(XmlElement rootElement, DiagramContext context) {
		// No preparation yet.
	}

	@Override
	protected ModelElement3 createCore(XmlElement rootElement, ModelElement3 parent, ModelProperty handle, DiagramContext context) {
		// The anchor name read from rootElement is passed together with the type "Activation", the
		// parent and the handle. Both imports then act on the returned activation.
		ModelElement3 activation = createForHandle(
				rootElement,
				"Activation",
				XmiPropertyIo.readAnchorName(rootElement, context),
				context, parent, handle, this);
		XmiPropertyIo.importName(rootElement, activation, context);
		XmiPropertyIo.importVisibility(rootElement, activation, context);
		return activation;
	}

	@Override
	protected void resolveReferences(DiagramContext context) {
		// Only ActionType elements are linked, and for any other element this method does nothing.
		// The XML read here is the handle this mapper holds, not a fresh argument.
		if (getElement() instanceof ActionType) {
			XmlElement rootElement = getHandle();
			ActionType action = (ActionType) getElement();
			String coveredAttribute = rootElement.getAttribute("covered", null);

			// A missing "covered" attribute, or an id that resolves to something other than a
			// Lifeline, leaves the activation attached to no lifeline.
			if (coveredAttribute != null) {
				ModelElement3 lifeline = context.findModel(coveredAttribute);

				if (lifeline instanceof Lifeline) {
					((Lifeline) lifeline).getActions().addActivation(action);
				}
			}

			// The position in this array selects the setter below. Index 0 ("finish") calls
			// setFinishAction and index 1 ("start") calls setStartAction, so reordering the
			// entries swaps the two roles.
			String[] binding = { "finish", "start" };

			for (int i = 0; i < binding.length; i++) {
				String attributeName = binding[i];
				String attributeValue = rootElement.getAttribute(attributeName, null);

				if (attributeValue != null) {
					ModelElement3 lifelineElement = context.findModel(attributeValue);

					if (lifelineElement instanceof LifelineElement) {
						LifelineElement lifelineElementValue = (LifelineElement) lifelineElement;

						// The lifeline element joins the action's model even when it has no
						// ActionElement. Only the meta-model registration below depends on that
						// check.
						action.getModel().addLifelineElement(lifelineElementValue);

						// the lifeline element may not always have an action element
						if (lifelineElementValue.getActionElement() instanceof ActionElement) {

							if (i == 0) {
								((ActionElement) lifelineElementValue.getActionElement()).setFinishAction(action);
							} else if (i == 1) {
								((ActionElement) lifelineElementValue.getActionElement()).setStartAction(action);
							}

							action.getModel().addMetaModelElement(lifelineElementValue);
						}
					}
				}
			}
		}
	}

}
