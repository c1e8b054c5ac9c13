/*
 * Builds an ActivityAction from an action node and later completes its links, keeping the built
 * element and its node in fields between the two calls. buildAction reads name, visibility, effect
 * and the mustIsolate and leaf flags, and resolves the action type, parameter sets and child
 * elements through the repository. linkAction must follow buildElement. When a behavior id is set,
 * it ties the referenced behavior to the action type. It then gathers parameter sets by id into a
 * composite collection and sets the action type it finds by id.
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
import app.xml.XmlElement;
import model.typeref.TypeReferenceHelper;

/**
 * Reads activity actions that may call a behavior.
 */
public class CallActionDelegate implements ActionDelegate2
{
	private ModelElement3 builtElement;
	private XmlElement sourceNode;
	/**
	 * When null, linkAction skips every behavior step.
	 */
	private String behaviorId;
	
	/**
	 * No-arg constructor
	 */
	public CallActionDelegate() {
		super();
	}
	
	/**
	 * Builds the activity action
	 */
	public ModelElement3 buildElement(XmlElement handle, ModelElement3 owner, ModelProperty property, DiagramContext diagState, ActivityDiagramHandler handler) {
		ModelElement3 action = this.buildAction(handle, owner, property, diagState, handler);
		
		// store result for update time
		builtElement = action;
		// linkAction reads these two fields, so buildElement must be called first.
		sourceNode = handle;
		
		return action;
	}
	
	/**
	 * Creates action element that is not complete. Reference 
	 * to the behavior is missing.
	 */
	private ModelElement3 buildAction(XmlElement handle, ModelElement3 owner, ModelProperty ownerProperty, DiagramContext diagState, ActivityDiagramHandler handler) {
		// build call behavior action
		String name = UseCaseXmiReader.readName(handle);
		// The calling ActivityDiagramHandler is passed as builder.
		ModelElement3 action = ElementBuilder.createForHandle(handle, "ActivityAction", name, diagState, owner, ownerProperty, handler);
		
		// read common properties
		UseCaseXmiReader.importName(handle, action, diagState);
		UseCaseXmiReader.importVisibility(handle, action);
		
		// properties stored in the extension
		XmlElement extension = TypeReferenceHelper.getExtension(handle);
		if (extension != null) {
			XmlElement effect = extension.getChild("effect", 0);
			if (effect != null) {
				// A missing xmi.value gives null, which is then written as the effect.
				String sourceEffect = effect.getAttributeOrDefault("xmi.value", (String)null);
				action.setModelPropertyAsString("effect", sourceEffect);
			}
			
			XmlElement actionElement = extension.getChild("actionType", 0);
			if (actionElement != null) {
				// Only the first child of actionType is read; it is resolved into the actionType
				// property with no owner.
				XmlElement actionTypeElement = actionElement.getChildAt(0);
				if (actionTypeElement != null) {
					ModelProperty property = action.getModelPropertyByName("actionType");
					XmiImporter importer = diagState.getRepository();
					importer.resolveOwnedElement(actionTypeElement, null, property, diagState);
				}
			}
		}
		
		// parameter sets
		XmlElement parameterSets = handle.getChild("parameterSets", 0);
		// Parameter sets are read from the handle itself, not from the extension like effect and
		// actionType.
		if (parameterSets != null) {
			ModelProperty property = action.getModelPropertyByName("parameterSets");
			Iterator iterator = parameterSets.getChildren("parameterSet");
			if (iterator != null) {
				if (iterator.hasNext()) {
					XmiImporter importer = diagState.getRepository();
					while (iterator.hasNext()) {
						XmlElement parameterSet = (XmlElement)iterator.next();
						importer.resolveOwnedElement(parameterSet, null, property, diagState);
					}
				}
			}			
		}
		
		// owned elements
		XmlElement ownedElement = handle.getChild("children", 0);
		// Nodes under children get the action as owner but no property.
		if (ownedElement != null) {
			Iterator ownedElements = ownedElement.getAllChildren();
			if (ownedElements != null) {
				if (ownedElements.hasNext()) {
					XmiImporter importer = diagState.getRepository();
					while (ownedElements.hasNext()) {
						XmlElement element = (XmlElement)ownedElements.next();
						importer.resolveOwnedElement(element, action, null, diagState);
					}
				}
			}			
		}
		
		// attributes
		XmlElement mustIsolateEl = handle.getChild("mustIsolate", 0);
		if (mustIsolateEl != null) {
			boolean isolate = mustIsolateEl.getBooleanAttribute("xmi.value");
			action.setModelPropertyAsBoolean("mustIsolate", isolate);
		}
		XmlElement isLeafEl = handle.getChild("leaf", 0);
		if (isLeafEl != null) {
			boolean isLeaf = isLeafEl.getBooleanAttribute("xmi.value");
			action.setModelPropertyAsBoolean("leaf", isLeaf);
		}
		
		return action;
	}
	
	
	/**
	 * Wire the call action
	 */
	public void linkAction(DiagramContext diagState) {
		// configure action
		ModelElement3 action = builtElement;
		XmlElement handle = sourceNode;
		
		if (this.behaviorId != null) {
			ModelElement3 referencedBehavior = diagState.findModel(this.behaviorId);
			if (referencedBehavior != null) {
				// resolve model property that adds relationship
				ModelElement3 callBehaviorAction;
				// check action type present
				callBehaviorAction = action.getModelPropertyAsCompositeMetaModelElement("actionType");
				// A CallBehaviorAction is created only when no action type was resolved; markDirty
				// is called on the new element before it is stored in actionType.
				if (callBehaviorAction == null) {
					// create action type
					callBehaviorAction = action.getModelRepository().createElement("CallBehaviorAction");
					// store
					diagState.markDirty(callBehaviorAction);
					// add
					action.setModelPropertyAsCompositeMetaModelElement("actionType", callBehaviorAction);
				}
				callBehaviorAction.setModelPropertyAsMetaModelElement("behavior", referencedBehavior);
			}
		}
		
		// parameter sets
		XmlElement parameterSets = handle.getChild("parameterSets", 0);
		if (parameterSets != null) {
			Iterator iterator = parameterSets.getChildren("parameterSet");
			if (iterator != null) {
				if (iterator.hasNext()) {
					// Existing parameter sets are kept and new lookups appended; when there is no
					// collection, a new list starts.
					ModelElementCollection collection = action.getModelPropertyAsCompositeMetaModelElementCollection("parameterSets");
					if (collection == null) {
						collection = new ModelElementList();
					}
					while (iterator.hasNext()) {
						XmlElement parameterSet = (XmlElement)iterator.next();
						
						// get id and search
						String id = parameterSet.getAttribute("xmi.id");
						ModelElement3 parameterSetElement = diagState.findModel(id);
						collection.addMetaModelElement(parameterSetElement);
					}
					// store in action
					action.setModelPropertyAsCompositeMetaModelElementCollection("parameterSets", collection);
				}
			}
		}
		
		// action type
		XmlElement extension = TypeReferenceHelper.getExtension(handle);
		// Runs after the behavior is linked, so a found action type here replaces any
		// CallBehaviorAction created above and takes the behavior link itself.
		if (extension != null) {
			XmlElement actionElement = extension.getChild("actionType", 0);
			if (actionElement != null) {
				XmlElement actionTypeElement = actionElement.getChildAt(0);
				if (actionTypeElement != null) {
					// The action type is looked up by the xmi.id of the same first child that
					// buildAction resolved; when nothing matches, actionType is left as it was.
					String id = actionTypeElement.getAttribute("xmi.id");
					ModelElement3 typeElement = diagState.findModel(id);
					if (typeElement != null) {
						action.setModelPropertyAsCompositeMetaModelElement("actionType", typeElement);
						if (this.behaviorId != null) {
							ModelElement3 referencedBehavior = diagState.findModel(this.behaviorId);
							if (referencedBehavior != null) {
								typeElement.setModelPropertyAsMetaModelElement("behavior", referencedBehavior);
							}
						}
					}
				}
			}
		}
	}
	
}
