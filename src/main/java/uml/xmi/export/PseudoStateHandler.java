/*
 * Writes pseudostates and similar control nodes as uml:Pseudostate elements. exportPseudostate
 * maps the element's model type to an empty marker child in the extension and to a UML kind
 * attribute. exportProperties then adds the state's Transition2 relationships to the enclosing
 * region. It finally writes the remaining model properties into the extension, minus the names
 * collected along the way. Activities are written during export, and owned behaviours in onFinish
 * once the element's own export has ended.
 */
package uml.xmi.export;

import java.util.Collection;
import java.util.HashSet;

import app.report.ImportError;
import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.model.ActivityContainer;
import app.model.CallBehaviorProvider;
import app.model.Classifier;
import app.model.ElementHandler;
import app.model.ModelElement3;
import app.model.Relationship2;
import app.xmi.property.PropertyExporter;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;
import xmi.model.XmiPropertyWriter;

public class PseudoStateHandler extends ModelElementExporter  implements ElementHandler, CallBehaviorProvider  {
	
	public PseudoStateHandler()
	{
		
	}

	@Override
	protected void exportProperties(ModelElement3 element,XmlElement xmlElem, ExportContext context)
	{
		// Collects the names of properties written directly; exportPseudostate and the activity
		// writer add to it before PropertyExporter receives it.
		Collection<String> propnames = new HashSet<String>();
		exportPseudostate(element, xmlElem, context, propnames);
		// Transitions are emitted only when the pseudostate sits directly in a "region" element.
		// They are added to the region, as siblings of the pseudostate rather than inside it, and
		// only relationships whose model type is exactly "Transition2" are included.
		if (xmlElem.getParent() != null && "region".equals(xmlElem.getParent().getName())) {
			if (element instanceof Classifier) {
				//this pseudo state has transitions.
				XmlElement regionElem = xmlElem.getParent();
				Classifier state = (Classifier) element;
				Relationship2[] transitions = state.toFromRelationshipArray();
				for (Relationship2 transition : transitions) {
					if ("Transition2".equals(transition.getModelType())) {
						XmlElement transElem = regionElem.addChild("transition");
						// super.exportOwnedElement hands the transition to the standard
						// owned-element export.
						super.exportOwnedElement(transition, transElem, context);
					}
				}
			}
		}
		//xml extension
		XmlElement extension = XmiPropertyWriter.getOrCreateExtension(xmlElem);
		PropertyExporter.exportProperties(extension, element, context, propnames);
	}



	private void exportPseudostate(ModelElement3 element, XmlElement xmlElem,
			ExportContext context, Collection<String> propnames) {
		xmlElem.setAttribute("xmi:type", "uml:Pseudostate");
		xmlElem.setAttribute("xmi:id", context.getElementId(element));
		XmiPropertyIo.exportName(element, xmlElem);
		XmiPropertyIo.exportVisibility(element, xmlElem);
		propnames.add("name");
		propnames.add("visibility");
		// The model type picks the marker child; several model types share one UML kind. For
		// example InitialState and InitialNode both give kind="initial", and DecisionNode and
		// MergeNode both give "junction".
		String type = element.getModelType();
		String kind = null;
		XmlElement extension = XmiPropertyWriter.getOrCreateExtension(xmlElem);
		if ("InitialPseudoState".equals(type)) {
			extension.addChild("initialPseudostate");
			kind = "initial";
		} else if ("InitialState".equals(type)) {
			extension.addChild("initialState");
			kind = "initial";
		} else if ("InitialNode".equals(type)) {
			extension.addChild("initialNode");
			kind = "initial";
		} else if ("Choice".equals(type)) {
			extension.addChild("choice");
			kind = "choice";
		} else if ("DynamicPoint".equals(type)) {
			extension.addChild("dynamicPoint");
			kind = "choice";
		} else if ("HistoryState".equals(type)) {
			extension.addChild("historyState");
			// A HistoryState takes its kind from the "pseudoKind" model property; if that property
			// is null no kind attribute is written.
			kind = element.getModelPropertyAsString("pseudoKind");
			propnames.add("pseudoKind");
		} else if ("DeepHistory".equals(type)) {
			extension.addChild("deepHistory");
			kind = "deepHistory";
		} else if ("ShallowHistory".equals(type)) {
			// The marker for ShallowHistory is written as "shadowHistory", while the kind is
			// "shallowHistory".
			extension.addChild("shadowHistory");
			kind = "shallowHistory";
		} else if ("Join".equals(type)) {
			extension.addChild("join");
			kind = "join";
		} else if ("Synchronizationbar".equals(type)) {
			extension.addChild("synchronizationBar");
			kind = "join";
		} else if ("JoinNode".equals(type)) {
			extension.addChild("joinNode");
			kind = "join";
		} else if ("Fork".equals(type)) {
			extension.addChild("fork");
			kind = "fork";
		} else if ("ForkNode".equals(type)) {
			extension.addChild("forkNode");
			kind = "fork";
		} else if ("FinalState2".equals(type)) {
			extension.addChild("finalState2");
			kind = "final";
		}else if ("FinalState".equals(type)) {
			extension.addChild("finalState");
			kind = "final";
		} else if ("ActivityFinalNode".equals(type)) {
			extension.addChild("activityFinalNode");
			kind = "final";
		} else if ("FlowFinalNode".equals(type)) {
			extension.addChild("flowFinalNode");
			kind = "final";
		} else if ("Terminate".equals(type)) {
			extension.addChild("terminate");
			kind = "final";
		} else if ("Junction".equals(type)) {
			extension.addChild("junction");
			kind = "junction";
		} else if ("JunctionPoint".equals(type)) {
			extension.addChild("junctionPoint");
			kind = "junction";
		} else if ("DecisionPoint".equals(type)) {
			extension.addChild("decisionPoint");
			kind = "junction";
		} else if ("DecisionNode".equals(type)) {
			extension.addChild("decisionNode");
			kind = "junction";
		} else if ("MergeNode".equals(type)) {
			extension.addChild("mergeNode");
			kind = "junction";
		} else if ("EntryPoint".equals(type)) {
			extension.addChild("entryPoint");
			kind = "entryPoint";
		} else if ("ExitPoint".equals(type)) {
			extension.addChild("exitPoint");
			kind = "exitPoint";
		} else {
			// Unmatched model types still get the pseudostate type, id, name and visibility but no
			// kind. When reportUnsupported allows it, an ImportError is recorded with this
			// message.
			if (reportUnsupported()) {
				String message = " is not spported in exporting.";
				ImportError error = new ImportError(element,context.getModel().getModelRoot(),
						2,message,xmlElem);
				context.addImportError(error);
			}
		}
		if (kind != null) {
			xmlElem.setAttribute("kind", kind);
		}
		// Activity containers also get their activities written here, and those property names are
		// added to propnames.
		if (element instanceof ActivityContainer) {
			StateWriter.writeActivityStateActivities((ActivityContainer) element, xmlElem, this,context,propnames);
		}
	}

	@Override
	protected void onFinish(ExportContext context) {
		super.onFinish(context);
		// Owned behaviours are written only after super.onFinish, onto the node that export
		// produced.
		if (getElement() instanceof ActivityContainer) {
			StateWriter.writeActivityOwnedBehaviors((ActivityContainer) getElement(), getNode(), this, context);
		}
	}

	/**
	 * Always true here; subclasses may override it to stop unsupported types from being reported.
	 */
	protected boolean reportUnsupported()
	{
		return true;
	}
	
	

}
