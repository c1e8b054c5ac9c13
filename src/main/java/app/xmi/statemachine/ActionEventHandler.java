/*
 * Imports an action from XMI in one of two ways, chosen by whether an accepted XMI.extension holds
 * an acceptEventAction or sendSignalAction child. With no such child, prepare resolves owned
 * elements, parameters and parameter nodes, createCore hands the build to a strategy picked from
 * the diagram kind recorded in onDiagram, and resolveReferences forwards to that same strategy.
 * With such a child, the handler builds an AcceptEventAction or SendSignalAction itself and links
 * its trigger and parameter sets. onDiagram and prepare must run before createCore, and createCore
 * before resolveReferences, since each reads fields set earlier.
 */
package app.xmi.statemachine;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.diagram12.ElementBuilder;
import app.uml.xmi.props.XmiPropertyReader;
import app.xmi.importer.XmiImporter;
import importer.util.ImportUtils;
import uml.metamodel.names.ExtensionTags;
import uml.metamodel.names.VisualParadigmDetector;
import app.model.CallBehaviorProvider;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ModelProperty;
import app.xml.XmlElement;
import xmi.element.ModelElementImporter;

public class ActionEventHandler extends ModelElementImporter
	implements CallBehaviorProvider,ExtensionTags{
   /**
    * Set only by onDiagram; it stays false until then, which makes buildAction choose
    * DefaultActionStrategy.
    */
   private boolean activityDiagram;
	/**
	 * Created by buildAction and read by resolveActionReferences; it stays null on the
	 * event-action path.
	 */
	private ActionStrategy strategy;

	/**
	 * The acceptEventAction or sendSignalAction element found by findActionElement, or null when
	 * there is none.
	 */
	private XmlElement actionElement;
	

	@Override
	protected void prepare(XmlElement cmp, DiagramContext context) {
		// Sets actionElement, which decides the branch taken in prepare, createCore and
		// resolveReferences alike.
		findActionElement(cmp);

		if (this.actionElement == null) {
			buildElementsFromChildren(cmp, context);
		} else {
			linkTriggerAndParameterSets(context);
		}
	}

	@Override
	protected ModelElement3 createCore(XmlElement cmp,
			ModelElement3 owningElement, ModelProperty owningProperty,
			DiagramContext context) {
		if (this.actionElement == null) {
			return buildAction(cmp, owningElement, owningProperty, context);
		} else {
			return buildEventAction(cmp, owningElement, owningProperty, context);
		}
	}
	/**
	 * Records whether the current diagram is an activity diagram.
	 */
	@Override
	protected void onDiagram(DiagramElementBuilder actt){
	   super.onDiagram(actt);	
		// The handler key is compared exactly, so any other key, including one that differs only
		// in case, counts as not an activity diagram.
		activityDiagram=actt.getContext().getHandlerKey().equals("ActivityDiagram");
	
	    
	}
	
	@Override
	protected void resolveReferences(DiagramContext context) {
		if (this.actionElement == null) {		 
					    resolveActionReferences(context);
					    
					
		} else {
			linkEventReferences(context);
		}

	}
	
	public boolean isActivityDiagram(){
	
		return this.activityDiagram;
	}

	/**
	 * Scans XMI.extension children in document order and stops at the first match, ignoring
	 * extensions the detector rejects. Within one extension acceptEventAction wins over
	 * sendSignalAction, and only the first child of that name is taken. If nothing matches,
	 * actionElement is left unchanged.
	 */
	private void findActionElement(XmlElement cmp) {
		for (Iterator i = cmp.namedChildren("XMI.extension"); i.hasNext();) {
			XmlElement xmlExtension = (XmlElement) i.next();

			if (VisualParadigmDetector
					.isVisualParadigm(xmlExtension)) {
				if (xmlExtension.hasChild("acceptEventAction")) {
					this.actionElement = xmlExtension.getChild(
							"acceptEventAction", 0);
					break;
				} else if (xmlExtension.hasChild("sendSignalAction")) {
					this.actionElement = xmlExtension.getChild(
							"sendSignalAction", 0);
					break;
				}
			}
		}
	}

	/**
	 * Resolves, with no owner, each child of the ownedElement wrapper, then each activityParameter
	 * and activityParameterNode under the extension; any missing wrapper is skipped.
	 */
	private void buildElementsFromChildren(XmlElement cmp, DiagramContext context) {
		XmlElement ownedElementNode = cmp.getChild(
				"Foundation.Core.Namespace.ownedElement", 0);

		if (ownedElementNode != null) {
			Iterator it = ownedElementNode.childIterator();
			XmiImporter repository = context.getRepository();

			while (it.hasNext()) {
				repository.resolveElement((XmlElement) it.next(), context);
			}
		}

		XmlElement xmlExt = ImportUtils.getExtension(cmp);

		if (xmlExt != null) {
			// Build parameters
			XmlElement xmlParameters = xmlExt.getChild("parameters", 0);

			if (xmlParameters != null) {
				Iterator iter = xmlParameters
						.namedChildren("activityParameter");
				XmiImporter repository = context.getRepository();

				while (iter.hasNext()) {
					repository.resolveElement((XmlElement) iter.next(), context);
				}
			}

			// Build nodes
			XmlElement xmlParameterNodes = xmlExt.getChild("parameterNodes", 0);

			if (xmlParameterNodes != null) {
				Iterator it = xmlParameterNodes
						.namedChildren("activityParameterNode");
				XmiImporter repository = context.getRepository();

				while (it.hasNext()) {
					repository.resolveElement((XmlElement) it.next(), context);
				}
			}
		}
	}

	private ModelElement3 buildAction(XmlElement cmp, ModelElement3 owningElement,
			ModelProperty owningProperty, DiagramContext context) {
		
	     
		// Activity diagrams get the ActivityAction build; every other case, including onDiagram
		// never having run, goes through DefaultActionStrategy.
		if(activityDiagram)
			strategy=new PlainActionStrategy();
		else
			strategy=new DefaultActionStrategy();
		
		
		
		 return strategy.buildElement(cmp,owningElement,owningProperty,context,this);   
	}

	private void resolveActionReferences(DiagramContext context) {
		this.strategy.resolveReferences(context);
	}

	/**
	 * Runs during prepare, ahead of buildEventAction, which resolves the same trigger and
	 * parameter-set XML again as owned elements of the new action. Only the first child of the
	 * trigger wrapper is used.
	 */
	private void linkTriggerAndParameterSets(DiagramContext context) {


		XmiImporter repository = context.getRepository();
		XmlElement xmlTriggerWrapper=this.actionElement.getChild("trigger",0);
		if(xmlTriggerWrapper!=null){
			XmlElement xmlTrigger=xmlTriggerWrapper.getChildAt(0);
			if(xmlTrigger!=null){
			    repository.resolveElement(xmlTrigger,context);
			}
		}

		XmlElement xmlParameterSetsWrapper = this.actionElement
				.getChild("parameterSets", 0);

		if (xmlParameterSetsWrapper != null) {
			for (Iterator i = xmlParameterSetsWrapper
					.namedChildren("parameterSet"); i.hasNext();) {
				XmlElement xmlParameterSet = (XmlElement) i.next();
				repository.resolveElement(xmlParameterSet, context);
			}
		}
	}

	private ModelElement3 buildEventAction(XmlElement cmp,
			ModelElement3 owningElement, ModelProperty owningProperty,
			DiagramContext context) {
		// An action element named sendSignalAction gives SendSignalAction; any other, which here
		// means acceptEventAction, gives AcceptEventAction.
		String eventType="AcceptEventAction";
		if(this.actionElement.getName().equals("sendSignalAction"))
			eventType="SendSignalAction";
		
		ModelElement3 element = createForHandle(cmp, eventType,
				XmiPropertyReader.peekName(cmp), context, owningElement,
				owningProperty, this);

		// Name and visibility come from cmp itself; the action element's visibility tag, read
		// further down, overwrites that visibility when present.
		XmiPropertyReader.readName(cmp, element, context);
		XmiPropertyReader.readVisibility(cmp, element);

		XmiImporter repository = context.getRepository();
	
		XmlElement xmlTriggerWrapper=this.actionElement.getChild("trigger",0);
		if(xmlTriggerWrapper!=null) {
			XmlElement xmlTrigger=xmlTriggerWrapper.getChildAt(0);
			if(xmlTrigger!=null){
					// The trigger is resolved with no owning element but into the trigger
					// property, and becomes the composite trigger only when the builder produced
					// an element.
					ElementBuilder eb = repository.resolveOwnedElement(xmlTrigger,
					    null,element.getModelPropertyByName("trigger"),context);

				if (eb != null) { // trigger
					if (eb.getElement() != null) {
						
						element.setModelPropertyAsCompositeMetaModelElement("trigger", eb.getElement());
					}

				}
			}
		}

		XmlElement xmlParameterSetsWrapper = this.actionElement
				.getChild("parameterSets", 0);

		if (xmlParameterSetsWrapper != null) {
			ModelProperty parameterSetsProperty=element.getModelPropertyByName("parameterSets");
			for (Iterator i = xmlParameterSetsWrapper
					.namedChildren("parameterSet"); i.hasNext();) {
				XmlElement xmlParameterSet = (XmlElement) i.next();

			
				// The returned builder is not used; the parameterSets collection is replaced later
				// in linkEventReferences.
				repository.resolveOwnedElement(xmlParameterSet,null,parameterSetsProperty,context);
			}
		}

		// effect, mustIsolate, leaf and visibility are each set from the tag's xmi.value only when
		// the tag exists, so absent tags leave the element's values as they were.
		XmlElement xmlEffect = this.actionElement.getChild("effect", 0);

		if (xmlEffect != null) {
			element.setModelPropertyAsString("effect", xmlEffect.getStringAttribute("xmi.value"));

		}
		
		XmlElement xmlMustIsolate=this.actionElement.getChild("mustIsolate",0);
		
		if(xmlMustIsolate!=null){
		    element.setModelPropertyAsBoolean("mustIsolate",xmlMustIsolate.getBooleanAttribute("xmi.value"));
		}
		
		XmlElement xmlLeaf=this.actionElement.getChild("leaf",0);
		
		if(xmlLeaf!=null){
		    element.setModelPropertyAsBoolean("leaf",xmlLeaf.getBooleanAttribute("xmi.value"));
		}
		
		XmlElement xmlVisibility=this.actionElement.getChild("visibility",0);
		if(xmlVisibility!=null){
		    element.setModelPropertyAsStringSelection("visibility",xmlVisibility.getStringAttribute("xmi.value"));
		}

		return element;
	}

	/**
	 * Works on the element held by the base importer, re-linking the trigger by its xmi.id and
	 * rebuilding parameterSets from lookups in the context.
	 */
	private void linkEventReferences(DiagramContext context) {
		ModelElement3 element = super.getElement();

		XmlElement xmlTriggerWrapper=this.actionElement.getChild("trigger",0);
		
		if(xmlTriggerWrapper!=null){		  
			XmlElement xmlTrigger=xmlTriggerWrapper.getChildAt(0);
			if(xmlTrigger!=null){
				String id=xmlTrigger.getAttribute("xmi.id",(String)null);
				
			// A trigger without an xmi.id, or one the context cannot find, leaves the trigger as
			// buildEventAction set it.
			if(id!=null){
			    
			    ModelElement3 child = context.findModel(id);

				if (child != null) { //trigger
						

					element.setModelPropertyAsCompositeMetaModelElement("trigger",child);
				}
			
			}
			}
		    }
		

		XmlElement xmlParameterSetsWrapper = this.actionElement
				.getChild("parameterSets", 0);

		if (xmlParameterSetsWrapper != null) {
			ModelElementCollection list;
			
			// A fresh list replaces the property whenever the wrapper exists, so sets not found by
			// id are dropped; for example three parameterSet tags with one unknown id give a
			// two-element collection.
			list=new ModelElementList();
			for (Iterator i = xmlParameterSetsWrapper
					.namedChildren("parameterSet"); i.hasNext();) {
				XmlElement xmlParameterSet = (XmlElement) i.next();
				ModelElement3 linkTarget = context.findModel(
						xmlParameterSet.getAttribute("xmi.id"));

				if (linkTarget != null) {
					list.addMetaModelElement(linkTarget);
				}
			}

			 element.setModelPropertyAsCompositeMetaModelElementCollection("parameterSets",list);
		}
	}

	
}
