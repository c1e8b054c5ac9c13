/*
 * Builds an ActivityAction element for actions on activity diagrams and links its parameter sets
 * and action type afterwards. buildElement creates the element, reads name, visibility and effect,
 * resolves the action type, parameter sets and child elements, and keeps the element and its XML
 * in fields. resolveReferences reads those fields to attach the resolved parameter sets and action
 * type by xmi.id, so it must follow buildElement on the same instance.
 */
package app.xmi.statemachine;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.uml.xmi.props.XmiPropertyReader;
import app.xmi.importer.XmiImporter;
import importer.util.ImportUtils;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ModelProperty;
import app.xml.XmlElement;

public class PlainActionStrategy implements ActionStrategy {

	private ModelElement3 actionModel;

	private XmlElement sourceElement;

	public ModelElement3 buildElement(XmlElement cmp,
			ModelElement3 owningElement, ModelProperty owningProperty,
			DiagramContext context, ActionEventHandler handler) {
		ModelElement3 element = buildBase(cmp, owningElement, owningProperty,
				context, handler);

		this.actionModel = element;
		this.sourceElement = cmp;

		return element;
	}

	private ModelElement3 buildBase(XmlElement cmp,
			ModelElement3 owningElement, ModelProperty owningProperty,
			DiagramContext context, ActionEventHandler handler) {
		ModelElement3 element = ElementBuilder.createForHandle(cmp, "ActivityAction",
				XmiPropertyReader.peekName(cmp), context, owningElement,
				owningProperty, handler);

		XmiPropertyReader.readName(cmp, element, context);
		XmiPropertyReader.readVisibility(cmp, element);

		XmlElement xmlExtension = ImportUtils.getExtension(cmp);

		if (xmlExtension != null) {
			XmlElement child = xmlExtension.getChild("effect", 0);

			if (child != null) {
				element
						.setModelPropertyAsString("effect", child.getAttribute(
								"xmi.value", (String) null));
			}

			// Only the first child inside the actionType tag is resolved, into the actionType
			// property with no owning element; resolveReferences sets it by id later.
			child = xmlExtension.getChild("actionType", 0);

			if (child != null) {
				child = child.getChildAt(0);

				if (child != null) {
					context.getRepository().resolveOwnedElement(child,
							null, element.getModelPropertyByName("actionType"),
							context);
				}

			}
		}

		// Parameter sets and children are read directly from cmp, not from the extension as effect
		// and actionType are.
		XmlElement xmlParameterSetsWrapper = cmp.getChild("parameterSets", 0);

		if (xmlParameterSetsWrapper != null) {
			ModelProperty parameterSetsProperty = element
					.getModelPropertyByName("parameterSets");
			Iterator iter = xmlParameterSetsWrapper
					.namedChildren("parameterSet");

			if (iter != null && iter.hasNext()) {
				XmiImporter repository = context.getRepository();

				while (iter.hasNext()) {
					repository.resolveOwnedElement((XmlElement) iter.next(),
							null, parameterSetsProperty, context);
				}
			}
		}

		XmlElement xmlChildrenWrapper = cmp.getChild("children", 0);

		// Children are owned by the new element, unlike parameter sets, which only get a property.
		if (xmlChildrenWrapper != null) {
			Iterator iter = xmlChildrenWrapper.childIterator();

			if (iter != null && iter.hasNext()) {
				XmiImporter repository = context.getRepository();

				while (iter.hasNext()) {
					repository.resolveOwnedElement((XmlElement) iter.next(), element,
							null, context);
				}
			}
		}

		return element;
	}

	public void resolveReferences(DiagramContext context) {
		ModelElement3 element = actionModel;
		XmlElement cmp = sourceElement;
		XmlElement xmlParameterSetsWrapper = cmp.getChild("parameterSets", 0);

		if (xmlParameterSetsWrapper != null) {

			Iterator iter = xmlParameterSetsWrapper
					.namedChildren("parameterSet");

			// An empty parameterSets wrapper leaves the property untouched; otherwise the existing
			// composite collection, or a new list, gets one lookup result per parameterSet and is
			// stored back.
			if (iter != null && iter.hasNext()) {
				ModelElementCollection list = element
						.getModelPropertyAsCompositeMetaModelElementCollection(
								"parameterSets");

				if (list == null)
					list = new ModelElementList();

				while (iter.hasNext()) {
					list.addMetaModelElement(context.findModel(
							 ((XmlElement) iter.next()).getAttribute("xmi.id")));
				}

				element.setModelPropertyAsCompositeMetaModelElementCollection(
						"parameterSets", list);
			}
		}

		XmlElement xmlExtension = ImportUtils.getExtension(cmp);

		if (xmlExtension != null) {
			XmlElement child = xmlExtension.getChild("actionType", 0);

			if (child != null) {
				child = child.getChildAt(0);

				if (child != null) {
					ModelElement3 actionTypeModel = context.findModel(child
							.getAttribute("xmi.id"));

					// An action type the context cannot find leaves the property as it was.
					if (actionTypeModel != null) {
						element.setModelPropertyAsCompositeMetaModelElement(
								"actionType", actionTypeModel);
					}
				}
			}
		}
	}
}
