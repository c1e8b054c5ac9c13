/*
 * Imports an activity action element in one of two modes, chosen in prepare by detectEventAction.
 * An accept-event or send-signal node inside a qualifying XMI.extension switches the handler to
 * event mode; otherwise plain mode applies. Each phase (prepare, createCore, resolveReferences)
 * branches on the usesEventAction flag, so prepare must run first. Plain mode resolves nested
 * structure ahead of creation, then hands creation and later linking to an ActionDelegate2 picked
 * by the context key seen in onHandlerAdded. Event mode builds the action itself from the stored
 * actionNode and links trigger and parameter sets by id in resolveReferences.
 */
package app.uml.activity;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.lifeline.ModelElementImporter;
import app.xmi.importer.XmiImporter;
import app.xmi.usecase.UseCaseXmiReader;
import app.model.CallBehaviorProvider;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ModelProperty;
import app.xml.XmlElement;
import model.typeref.TypeReferenceHelper;
import xmi.tags.ExtenderChecker;
import io.uml.xmi.XmiTagNames;

/**
 * Handler of UML:Activity
 */
public class ActivityDiagramHandler extends ModelElementImporter 
									implements CallBehaviorProvider, XmiTagNames 
{

	/**
	 * This handler can operate in two modes
	 * - with action reader, 
	 * - with event reader.
	 * The mode is automatically selected based on the first found contents
	 */
	private boolean usesEventAction = false;
	
	/**
	 * Delegate that reads the contents
	 */
	private ActionDelegate2 delegate;
	
	/**
	 * Whether the element belongs to an activity diagram
	 */
	private boolean activityDiagram;
	
	/**
	 * Rooting action node
	 */
	private XmlElement actionNode;
	
	
	
	/**
	 * Resolves nested elements before the element is created
	 */
	@Override
	protected void prepare(XmlElement handle, DiagramContext context) {
		// check for event action
		detectEventAction(handle);
		
		if (!usesEventAction) {
			// put all sub-elements attachable to diagram via reconciler
			resolveStructure(handle, context);
		} else {
			// read trigger and parameter sets
			addTriggerAndParameterSets(handle, context);
		}		
	}
	
	/**
	 * Select implementation of modelers delegate dependent on the type
	 * of the diagram found.
	 */
	@Override
	protected ModelElement3 createCore(XmlElement handle, ModelElement3 owner, ModelProperty property, DiagramContext context) {
		ModelElement3 action;
		if (!usesEventAction) {
			// The delegate created here is kept in a field, so resolveReferences links through the
			// same instance that built the element.
			action = this.createDelegate(handle, owner, property, context);
		} else {
			action = this.createEventAction(handle, owner, property, context);
		}
		return action;
	}
	
	/**
	 * Force external link of referenced element.
	 */
	@Override
	protected void resolveReferences(DiagramContext context) {
		// Must follow createCore: plain mode links through the delegate that createCore stored,
		// and event mode reads the element returned by getElement.
		if (!usesEventAction) {
			// link delegate
			this.linkDelegate(context);
		} else {
			// link event type references
			this.resolveTriggers(context);
		}
	}
	
	/**
	 * Reads common modeler settings
	 */
	@Override
	protected void onHandlerAdded(DiagramElementBuilder builder) {
		super.onHandlerAdded(builder);
		String key = builder.getContext().getElementsByKey();
		// Only an exact "ActivityDiagram" key makes createDelegate choose CallActionDelegate; any
		// other key falls to PlainActionDelegate.
		this.activityDiagram = key.equals("ActivityDiagram");
	}

	
	/**
	 * Whether the element belongs to an activity diagram
	 */
	public boolean isActivityDiagram() {
		return this.activityDiagram;
	}
	
	/**
	 * Search structure and detect event action
	 * @param handle
	 */
	private void detectEventAction(XmlElement handle) {
		// Only extensions passing ExtenderChecker.isVisualParadigm are examined, and scanning
		// stops at the first one holding either action node; other extensions are passed over
		// without effect.
		Iterator extendIterator = handle.getChildren("XMI.extension"); // extension
		if (extendIterator != null) {
			boolean taken = false;
			while (!taken && extendIterator.hasNext()) {
				XmlElement e = (XmlElement)extendIterator.next();
				
				// check extension origin
				if (ExtenderChecker.isVisualParadigm(e)) {
					// acceptEventAction is tested before sendSignalAction, so an extension holding
					// both is read as an accept-event action.
					if (e.hasChild("acceptEventAction")) {
						// event action
						this.actionNode = e.getChild("acceptEventAction", 0);
						// Nothing in this class resets the flag, so every later phase of this
						// handler runs in event mode.
						this.usesEventAction = true;
						taken = true;
					} else if (e.hasChild("sendSignalAction")) {
						// event action
						this.actionNode = e.getChild("sendSignalAction", 0);
						this.usesEventAction = true;
						taken = true;
					}
				}
			}
		}		
	}
	

	/**
	 * Plain-mode pre-pass: owned elements, extension activityParameter entries and
	 * activityParameterNode entries are each passed to the repository's resolveElement, without an
	 * owner, before the action itself is created.
	 */
	private void resolveStructure(XmlElement handle, DiagramContext context) {
		XmlElement owned = TypeReferenceHelper.getOwnedElements(handle);
		if (owned != null) {
			Iterator iterator = owned.getAllChildren();
			if (iterator != null) {
				XmiImporter reconciler = context.getRepository();
				while (iterator.hasNext()) {
					XmlElement next = (XmlElement)iterator.next();
					reconciler.resolveElement(next, context);
				}
			}
		}
		
		XmlElement extension = TypeReferenceHelper.getExtension(handle);
		if (extension != null) {
			// parameters
			XmlElement parameters = extension.getChild("parameters", 0);
			if (parameters != null) {
				Iterator parameterElements = parameters.getChildren("activityParameter");
				if (parameterElements != null) {
					XmiImporter importer = context.getRepository();
					while (parameterElements.hasNext()) {
						XmlElement parameterElement = (XmlElement)parameterElements.next();
						importer.resolveElement(parameterElement, context);
					}
				}
			}
			
			// parameter nodes
			XmlElement parameterNodes = extension.getChild("parameterNodes", 0);
			if (parameterNodes != null) {
				Iterator nodes = parameterNodes.getChildren("activityParameterNode");
				if (nodes != null) {
					XmiImporter importer = context.getRepository();
					while (nodes.hasNext()) {
						XmlElement node = (XmlElement)nodes.next();
						importer.resolveElement(node, context);
					}
				}
			}
		}
	}
	
	/**
	 * The result follows the tag of the stored actionNode: "sendSignalAction" gives
	 * "SendSignalAction", and any other tag, which detectEventAction only sets to
	 * acceptEventAction, gives "AcceptEventAction".
	 */
	private String actionTypeName(XmlElement actionNode) {
		if (this.actionNode.getTagName().equals("sendSignalAction")) {
			return "SendSignalAction";
		}
		return "AcceptEventAction";
	}
	
	/**
	 * Delegate action creator
	 */
	private ModelElement3 createDelegate(XmlElement handle, ModelElement3 owner, ModelProperty property, DiagramContext context) {
		// A new delegate replaces any earlier one on each call, chosen by the flag fixed in
		// onHandlerAdded.
		if (this.activityDiagram) {
			this.delegate = new CallActionDelegate();
		} else {
			this.delegate = new PlainActionDelegate();
		}
		
		return this.delegate.buildElement(handle, owner, property, context, this);
	}
	
	private void linkDelegate(DiagramContext context) {
		this.delegate.linkAction(context);
	}
	
	private void addTriggerAndParameterSets(XmlElement handle, DiagramContext context) {
		XmiImporter importer = context.getRepository();
		
		XmlElement trigger = this.actionNode.getChild("trigger", 0); 
		if (trigger != null) {
			// Only the first child of trigger is taken as the event; any further children are
			// ignored.
			XmlElement eventNode = trigger.getChildAt(0);
			if (eventNode != null) {
				importer.resolveElement(eventNode, context);
			}
		}
		// parameter sets
		XmlElement parameterSetsNode = this.actionNode.getChild("parameterSets", 0);
		if (parameterSetsNode != null) {
			Iterator iterator = parameterSetsNode.getChildren("parameterSet");		
			while (iterator.hasNext()) {
				XmlElement parameterSet = (XmlElement) iterator.next();
				importer.resolveElement(parameterSet, context);
			}
		}			
	}
	
	/**
	 * Build event action and references referenced models.
	 */
	private ModelElement3 createEventAction(XmlElement handle, ModelElement3 owner, ModelProperty property, DiagramContext context) {
		String name = UseCaseXmiReader.readName(handle);
		// The handler itself is passed as builder, and the type name depends on which action node
		// detectEventAction found.
		ModelElement3 action = createForHandle(handle, this.actionTypeName(handle), name, context, owner, property, this);
		
		XmiImporter importer = context.getRepository();
		
		// trigger
		XmlElement trigger = this.actionNode.getChild("trigger", 0); 
		if (trigger != null) {
			XmlElement eventNode = trigger.getChildAt(0); // first child is the event
			if (eventNode != null) {
				ModelProperty triggerProperty = action.getModelPropertyByName("trigger");
				// The event is resolved with a null owner but with the action's trigger property;
				// resolveTriggers later sets the trigger link again by id.
				importer.resolveOwnedElement(eventNode, null, triggerProperty, context);
			}
		}
		// parameter sets
		ModelProperty parameterSetsProperty = action.getModelPropertyByName("parameterSets");
		XmlElement parameterSetsNode = this.actionNode.getChild("parameterSets", 0);
		if (parameterSetsNode != null) {
			Iterator iterator = parameterSetsNode.getChildren("parameterSet");		
			while (iterator.hasNext()) {
				XmlElement parameterSet = (XmlElement) iterator.next();
				importer.resolveOwnedElement(parameterSet, null, parameterSetsProperty, context);
			}
		}		
		
		// properties
		XmlElement effect = this.actionNode.getChild("effect", 0);
		// These values come from children of the action node inside the extension, not from
		// handle, and each is copied only when its child exists.
		if (effect != null) {
			action.setModelPropertyAsString("effect", effect.getAttributeValue("xmi.value"));
		}
		XmlElement mustIsolate = this.actionNode.getChild("mustIsolate", 0);
		if (mustIsolate != null) {
			boolean value = mustIsolate.getBooleanAttribute("xmi.value");
			action.setModelPropertyAsBoolean("mustIsolate", value);
		}
		XmlElement leaf = this.actionNode.getChild("leaf", 0);
		if (leaf != null) {
			boolean value = leaf.getBooleanAttribute("xmi.value");
			action.setModelPropertyAsBoolean("leaf", value);
		}
		XmlElement visibility = this.actionNode.getChild("visibility", 0);
		if (visibility != null) {
			String value = visibility.getAttributeValue("xmi.value");
			action.setModelPropertyAsStringSelection("visibility", value);
		}
		
		return action;
	}
	
	/**
	 * Access action and get IDs of triggers and assign using ID search
	 * @param context
	 */
	private void resolveTriggers(DiagramContext context) {
		// Uses the element created in createCore; the stored actionNode supplies the ids to look
		// up.
		ModelElement3 action = super.getElement();
		super.getHandle();
		
		// process trigger
		XmlElement trigger = this.actionNode.getChild("trigger", 0); 
		if (trigger != null) {
			XmlElement eventNode = trigger.getChildAt(0); // first child is the event
			if (eventNode != null) {
				// The event is looked up by its own xmi.id; when no model matches, the trigger
				// property is left unchanged.
				String id = eventNode.getAttribute("xmi.id");
				ModelElement3 triggerElement = context.findModel(id);
				if (triggerElement != null) {
					action.setModelPropertyAsCompositeMetaModelElement("trigger", triggerElement);
				}
			}
		}
		// process parameter sets
		XmlElement parameterSetsNode = this.actionNode.getChild("parameterSets", 0);
		if (parameterSetsNode != null) {
			Iterator iterator = parameterSetsNode.getChildren("parameterSet");
			// A fresh collection replaces the property and unmatched ids are dropped; for example,
			// three parameterSet children with one unknown id give a collection of two, and no
			// children give an empty collection.
			ModelElementCollection collection = new ModelElementList();
			while (iterator.hasNext()) {
				XmlElement parameterSet = (XmlElement)iterator.next();
				String id = parameterSet.getAttribute("xmi.id");
				ModelElement3 parameterSetElement = context.findModel(id);
				if (parameterSetElement != null) {
					collection.addMetaModelElement(parameterSetElement);
				}
			}
			action.setModelPropertyAsCompositeMetaModelElementCollection("parameterSets", collection);
		}		
	}	
}
