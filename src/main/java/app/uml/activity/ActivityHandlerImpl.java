/*
 * Builds an Activity element from its XMI node and later links its parameters, keeping the built
 * element and source node in fields between the two calls. buildElement creates the element with
 * its name and extension properties, resolves owned elements with the activity as owner, then adds
 * parameters, parameter nodes and variables from the extension. linkParameters must follow
 * buildElement, since it rereads the stored node to look up each activityParameter by id and write
 * the parameters collection. Parameter entries without xmi.id are not created while building, but
 * can still be linked through xmi.idref at link time.
 */
package app.uml.activity;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.xmi.importer.XmiImporter;
import app.xmi.usecase.UseCaseXmiReader;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ModelProperty;
import app.model.VariableElement;
import app.xml.XmlElement;
import model.typeref.TypeReferenceHelper;

/**
 * Handles activity graph.
 */
class ActivityHandlerImpl implements ActivityHandler {
	
	/**
	 * Set by buildElement and read by linkParameters; both stay null until buildElement has run.
	 */
	private ModelElement3 builtElement;
	private XmlElement sourceNode;
	
	public ModelElement3 buildElement(XmlElement handle, ModelElement3 owner, ModelProperty property, DiagramContext diagState, ElementBuilder cmd) {
		ModelElement3 activity = this.buildActivity(handle, owner, property, diagState, cmd);
		
		XmlElement ownedElements = TypeReferenceHelper.getOwnedElements(handle);
		if (ownedElements != null) {
			Iterator iterator = ownedElements.getAllChildren();
			if (iterator != null) {
				XmiImporter reconciler = diagState.getRepository();
				while (iterator.hasNext()) {
					XmlElement ownedElement = (XmlElement)iterator.next();
					// Owned elements get the activity as owner but no specific property.
					reconciler.resolveOwnedElement(ownedElement, activity, null, diagState);
				}
			}
		}
		
		XmlElement extension = TypeReferenceHelper.getExtension(handle);
		if (extension != null) {
			// Parameters, parameter nodes and variables all come from the same extension, in that
			// order, after the owned elements.
			addParameters(activity, extension, diagState);
			addParameterNodes(activity, extension, diagState);
			addVariables(activity, extension, diagState);
		}
		
		// Stored only after every step above has finished, so linkParameters revisits the same
		// node that was built.
		this.builtElement = activity;
		this.sourceNode = handle;
		
		return activity;
	}
	
	/**
	 * Creates model element for activity but does not add variables, 
	 * parameters and prameter nodes
	 */
	private ModelElement3 buildActivity(XmlElement handle, ModelElement3 owner, 
								   ModelProperty property, DiagramContext diagState, ElementBuilder cmd) {
		String name = UseCaseXmiReader.readName(handle);
		ModelElement3 activity = ElementBuilder.createForHandle(handle, "Activity", name, diagState, owner, property, cmd);
		
		// action sequence
		XmlElement actionSequence = handle.getChild("UML:ActionSequence.action", 0);
		if (actionSequence != null) {
			int count = actionSequence.getChildCount();
			if (count > 0) {
				XmlElement action = actionSequence.getChildAt(0);
				UseCaseXmiReader.importName(action, activity, diagState);
			}
		}
		
		// The handle's own name import runs after the first action's, so it is applied last.
		UseCaseXmiReader.importName(handle, activity, diagState);
		
		// extra properties from the extension
		XmlElement extension = TypeReferenceHelper.getExtension(handle);
		if (extension != null) {
			// Each extension child is copied only when present; here the child names and the
			// property names are the same.
			setStringProperty(extension, activity, "language", "language");
			setStringProperty(extension, activity, "precondition", "precondition");
			setStringProperty(extension, activity, "postcondition", "postcondition");
			setStringProperty(extension, activity, "body", "body");
			setBooleanProperty(extension, activity, "singleExecution", "singleExecution");
			setBooleanProperty(extension, activity, "readOnly", "readOnly");
			setBooleanProperty(extension, activity, "reentrant", "reentrant");
		}
		return activity;
	}
	
	/**
	 * Adds parameters
	 */
	private void addParameters(ModelElement3 activity, XmlElement handle, DiagramContext diagState) {
		// parameters
		XmlElement parameters = handle.getChild("parameters", 0);
		if (parameters != null) {
			ModelProperty property = activity.getModelPropertyByName("parameters");
			Iterator parameterElements = parameters.getChildren("activityParameter");
			if (parameterElements != null) {
				XmiImporter importer = diagState.getRepository();
				while (parameterElements.hasNext()) {
					XmlElement parameterElement = (XmlElement)parameterElements.next();
					// Entries without xmi.id are not created here; linkParameters can still link
					// them through xmi.idref.
					if (parameterElement.hasAttribute("xmi.id")) {
						importer.resolveOwnedElement(parameterElement, activity, property, diagState);
					}
				}
			}
		}
	}
	
	/**
	 * Adds parameter nodes
	 */
	private void addParameterNodes(ModelElement3 activity, XmlElement handle, DiagramContext diagState) {
		// parameter nodes
		XmlElement parameterNodes = handle.getChild("parameterNodes", 0);
		if (parameterNodes != null) {
			Iterator nodes = parameterNodes.getChildren("activityParameterNode");
			if (nodes != null) {
				XmiImporter importer = diagState.getRepository();
				while (nodes.hasNext()) {
					XmlElement node = (XmlElement)nodes.next();
					// Parameter nodes get the activity as owner but no property, unlike parameters
					// and variables.
					importer.resolveOwnedElement(node, activity, null, diagState);
				}
			}
		}		
	}
	
	/**
	 * Adds variables
	 */
	private void addVariables(ModelElement3 activity, XmlElement handle, DiagramContext diagState) {
		// variables
		XmlElement variables = handle.getChild("variables", 0);
		if (variables != null) {
			Iterator elements = variables.getChildren("variable");
			if (elements != null) {
				XmiImporter importer = diagState.getRepository();
				ModelProperty variablesProperty = activity.getModelPropertyByName("variables");
				// A resolved variable is appended to this collection only when the builder
				// produced a VariableElement; a null builder, a null element or another element
				// type is resolved but not added.
				ModelElementCollection collection = activity.getModelPropertyAsMetaModelElementCollection("variables", true);
				while (elements.hasNext()) {
					XmlElement variableElement = (XmlElement)elements.next();
					if (variableElement.hasAttribute("xmi.id")) {
						ElementBuilder builder = importer.resolveOwnedElement(variableElement, activity, variablesProperty, diagState);
						if (builder != null) {
							// add into collection
							if (builder.getElement() != null) {							
								if (builder.getElement() instanceof VariableElement) {
									collection.addMetaModelElement(builder.getElement());
								}
							}
						}
					}
				}
			}
		}		
	}
	
	/**
	 * Helper method
	 */
	private void setStringProperty(XmlElement extension, ModelElement3 activity, String name, String property) {
		XmlElement element = extension.getChild(name, 0);
		if (element != null) {
			// A missing xmi.value passes null, so the property is cleared rather than kept.
			String v = element.getAttributeOrDefault("xmi.value", (String)null);
			activity.setModelPropertyAsString(property, v);
		}		
	}
	
	/**
	 * Helper method
	 */
	private void setBooleanProperty(XmlElement extension, ModelElement3 activity, String name, String property) {
		XmlElement element = extension.getChild(name, 0);
		if (element != null) {
			// The current value serves as default, so a child without xmi.value leaves the
			// property as it was; for example, a readOnly child with no attribute keeps the
			// existing readOnly value.
			boolean v = activity.getModelPropertyAsBoolean(property);
			v = element.getBooleanAttributeOrDefault("xmi.value", v);
			activity.setModelPropertyAsBoolean(property, v);
		}		
	}
	
	/**
	 * Links parameters
	 * @param diagState
	 */
	public void linkParameters(DiagramContext diagState) {
		ModelElement3 activity = builtElement;
		XmlElement handle = sourceNode;
		
		XmlElement extension = TypeReferenceHelper.getExtension(handle);
		if (extension != null) {
			XmlElement parameters = extension.getChild("parameters", 0);
			if (parameters != null) {
				Iterator parameterElements = parameters.getChildren("activityParameter");
				if (parameterElements != null) {
					// Existing entries are kept and found parameters are appended; when the
					// property has no collection, a new list is used.
					ModelElementCollection collection = activity.getModelPropertyAsMetaModelElementCollection("parameters");
					if (collection == null) {
						collection = new ModelElementList();
					}
					while (parameterElements.hasNext()) {
						XmlElement node = (XmlElement) parameterElements.next();
						String id = node.getAttribute("xmi.id");
						// xmi.idref takes precedence over xmi.id; for example, an entry carrying
						// only xmi.idref is looked up by that idref.
						if (node.hasAttribute("xmi.idref")) {
							id = node.getAttribute("xmi.idref");
						}
						
						// Ids with no matching model are skipped without error.
						ModelElement3 element = diagState.findModel(id);
						if (element != null) {
							collection.addMetaModelElement(element);
						}
					}
					activity.setModelPropertyAsMetaModelElementCollection("parameters", collection);
				}
			}
		}		
	}

	/**
	 * @return false
	 */
	public boolean isExpandable() {
		return false;
	}

}
