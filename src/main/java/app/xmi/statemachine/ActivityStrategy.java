/*
 * Builds an Activity model element from an XMI activity state and afterwards links the activity
 * parameters given only as references. buildElement creates the element, copies string and boolean
 * extension tags, resolves owned children, parameters, parameter nodes and variables as owned by
 * the activity, and stores the element and its XML in fields. resolveReferences reads those
 * fields, so it must follow buildElement on the same instance.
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
import app.model.VariableElement;
import app.xml.XmlElement;

class ActivityStrategy implements ElementStrategy{
	/**
	 * Set at the end of buildElement and read by resolveReferences, together with sourceElement.
	 */
	private ModelElement3 activityModel;
	private XmlElement sourceElement;

	public ModelElement3 buildElement(XmlElement st,
			ModelElement3 owner, ModelProperty ownerProperty,
			DiagramContext context, ActivityStateHandler handler) {
		ModelElement3 act = buildBase(st, owner, ownerProperty, context, handler);

		XmlElement ownedElementNode = st
				.getChild("Foundation.Core.Namespace.ownedElement",
						0);

		// Owned children get the activity as owner but no property, so they are not added to any
		// named collection.
		if (ownedElementNode != null) {
			Iterator it = ownedElementNode.childIterator();

			if (it != null) {
                        XmiImporter repository=context.getRepository();
				while (it.hasNext()) {
					repository.resolveOwnedElement((XmlElement) it.next(),act,null,context);
				}
			}
		}

		XmlElement xmlExt = ImportUtils.getExtension(st);
		if (xmlExt != null) {
			addParameters(act, xmlExt, context);
			addParameterNodes(act, xmlExt, context);
			addVariables(act, xmlExt, context);
		}

		activityModel = act;
		this.sourceElement = st;

		return act;
	}

	private ModelElement3 buildBase(XmlElement st,
			ModelElement3 owner, ModelProperty ownerProperty,
			DiagramContext context, ActivityStateHandler handler) {
		ModelElement3 activity = ElementBuilder.createForHandle(st,
				"Activity", XmiPropertyReader.peekName(st), context,
				owner, ownerProperty, handler);

		XmiPropertyReader.readName(st, activity, context);

		XmlElement xmlExt = ImportUtils.getExtension(st);

		if (xmlExt != null) {
			copyStringProperty(xmlExt, activity, "language", "language");
			copyStringProperty(xmlExt, activity, "precondition", "precondition");
			copyStringProperty(xmlExt, activity, "postcondition",
					"postcondition");
			copyStringProperty(xmlExt, activity, "body", "body");

			copyBooleanProperty(xmlExt, activity, "singleExecution",
					"singleExecution");
			copyBooleanProperty(xmlExt, activity, "readOnly", "readOnly");
			copyBooleanProperty(xmlExt, activity, "reentrant", "reentrant");
		}

		return activity;
	}

	/**
	 * Only children carrying an xmi.id are built here, and only results whose model type is
	 * ActivityParameter join the parameters collection, which is created and stored first if the
	 * activity has none.
	 */
	private void addParameters(ModelElement3 activity, XmlElement xmlExt,
			DiagramContext context) {
		XmlElement xmlParameters = xmlExt.getChild("parameters", 0);

		if (xmlParameters != null) {
			Iterator iter = xmlParameters.namedChildren("activityParameter");

			if (iter != null) {
				XmiImporter repository = context.getRepository();
				ModelElementCollection parameters;
				ModelProperty actsProperty = activity
						.getModelPropertyByName("parameters");
				parameters = activity
						.getModelPropertyAsMetaModelElementCollection("parameters");

				if (parameters == null) {
					parameters= new ModelElementList();
					activity.setModelPropertyAsMetaModelElementCollection("parameters",
							parameters);
				}

				while (iter.hasNext()) {
					XmlElement xmlParameter = (XmlElement) iter.next();

					if (xmlParameter.hasAttribute("xmi.id")) {
						ElementBuilder eb = repository.resolveOwnedElement(
								xmlParameter, activity, actsProperty, context);

						if (eb != null) {
							if (eb.getElement() != null
									&& eb.getElement().getModelType()
											.equals("ActivityParameter")) {
								parameters.addMetaModelElement(eb.getElement());
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Parameter nodes are owned by the activity but not collected into any property.
	 */
	private void addParameterNodes(ModelElement3 activity, XmlElement xmlExt,
			DiagramContext context) {
		XmlElement xmlParameterNodes = xmlExt.getChild("parameterNodes", 0);

		if (xmlParameterNodes != null) {
			Iterator iter = xmlParameterNodes
					.namedChildren("activityParameterNode");

			if (iter != null) {
				XmiImporter repository = context.getRepository();

				while (iter.hasNext()) {
					repository.resolveOwnedElement((XmlElement) iter.next(),activity, null, context);
				}
			}
		}
	}

	/**
	 * Works like addParameters but keeps only results that are VariableElement instances; children
	 * lacking an xmi.id are skipped and not revisited in resolveReferences.
	 */
	private void addVariables(ModelElement3 activity, XmlElement xmlExt,
			DiagramContext context) {
		XmlElement xmlVariables = xmlExt.getChild("variables", 0);

		if (xmlVariables != null) {
			Iterator iter = xmlVariables.namedChildren("variable");

			if (iter != null) {
				XmiImporter repository = context.getRepository();
				ModelProperty varsProperty = activity.getModelPropertyByName("variables");
				ModelElementCollection variables = activity
						.getModelPropertyAsMetaModelElementCollection("variables",
								true);

				while (iter.hasNext()) {
					XmlElement xmlVariable = (XmlElement) iter.next();

					if (xmlVariable.hasAttribute("xmi.id")) {
						ElementBuilder eb = repository.resolveOwnedElement(
								xmlVariable, activity, varsProperty, context);

						if (eb != null) {
							if (eb.getElement() != null
									&& eb.getElement() instanceof VariableElement) {
								variables.addMetaModelElement(eb.getElement());
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Writes the tag's xmi.value with null as the fallback, so a tag without that attribute can
	 * set the property to null instead of leaving it.
	 */
	private void copyStringProperty(XmlElement xmlExt, ModelElement3 activity,
			String extTag, String propName) {
		XmlElement xmlProp = xmlExt.getChild(extTag, 0);

		if (xmlProp != null)
			activity.setModelPropertyAsString(propName, xmlProp.getAttribute(
					"xmi.value", (String) null));
	}

	/**
	 * The fallback is the property's current value, so a tag without xmi.value leaves it
	 * unchanged; for example readOnly currently false with an empty readOnly tag stays false.
	 */
	private void copyBooleanProperty(XmlElement xmlExt, ModelElement3 activity,
			String extTag, String propName) {
		XmlElement xmlProp = xmlExt.getChild(extTag, 0);

		if (xmlProp != null)
			activity.setModelPropertyAsBoolean(propName, xmlProp.getAttribute(
					"xmi.value", activity.getModelPropertyAsBoolean(propName)));
	}

	/**
	 * Adds to the parameters collection each activityParameter found through its xmi.idref, using
	 * the activity and XML stored by buildElement.
	 */
	public void resolveReferences(DiagramContext context) {
		ModelElement3 activity = activityModel;
		ModelElementCollection list;
		XmlElement xmlExt = ImportUtils.getExtension(sourceElement);

		if (xmlExt != null) {
			XmlElement xmlParameters = xmlExt.getChild("parameters", 0);

			if (xmlParameters != null) {
				Iterator iter = xmlParameters.namedChildren("activityParameter");

				if (iter != null) {

					list = activity.getModelPropertyAsMetaModelElementCollection(
								"parameters");
					if (list == null) {
						list=new ModelElementList();
						activity.setModelPropertyAsMetaModelElementCollection("parameters",list);
					}

					while (iter.hasNext()) {
						XmlElement xmlParameter = (XmlElement) iter.next();
						// Elements without an xmi.idref were handled in addParameters. An id that
						// is not found is skipped.
						ModelElement3 parm = xmlParameter.hasAttribute("xmi.idref")
								? context.findModel(xmlParameter.getAttribute("xmi.idref")) : null;

						if (parm != null) {
							// Only parameters referenced by xmi.idref are added here.
							list.addMetaModelElement(parm);
						}
					}
				}
			}
		}


	}

	/**
	 * Reports no deferred work in every case; ActivityStateHandler forwards its own query here.
	 */
	public boolean hasDeferredWork() {
		return false;
	}
}
