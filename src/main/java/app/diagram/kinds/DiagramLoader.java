/*
 * Generic diagram loader whose type is not fixed: accepts reads the node's type attribute and
 * picks the matching diagram type before the inherited id-map check. load then walks a broad list
 * of tag paths. It creates each child handler through the importer and, for owned elements, also a
 * presentation builder for the same XML node. After finishing, the connector figures of children
 * that sit on the diagram's global root are added to the component content that onPrepare makes
 * sure exists.
 */
package app.diagram.kinds;

import java.util.Collection;

import app.diagram.load.ElementLoader;
import app.diagram.render.ModelBoundRenderer;
import app.i18n.LanguageManager;
import app.model.keys.VisualUmlImporter;
import app.diagram.ComponentDescriptor;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import uml.xmi.handlers.OwnedElementHandler;
import app.model.ModelElement3;
import app.xml.XmlElement;

public class DiagramLoader extends AbstractDiagramLoader {

	public DiagramLoader() {
		// Starts with no type, so the loader stays inactive until accepts sets one.
		super(null);
	}

	protected boolean accepts(XmlElement xmlType, ElementLoader parentLoader, VisualUmlImporter importer) {
		// Matching ignores case, so type="sequence" yields InteractionDiagram; a missing attribute
		// falls through to the unknown case.
		String type=xmlType.getAttribute("type");
		if("Class".equalsIgnoreCase(type)) {
			setDiagramType("ClassDiagram");
		} else if("UseCase".equalsIgnoreCase(type)) {
			setDiagramType("UseCaseDiagram");
		} else if("Sequence".equalsIgnoreCase(type)) {
			setDiagramType("InteractionDiagram");
		} else if("Collaboration".equalsIgnoreCase(type)) {
			setDiagramType("CommunicationDiagram");
		} else if("State".equalsIgnoreCase(type)) {
			setDiagramType("StateDiagram");
		} else if("Activity".equalsIgnoreCase(type)) {
			setDiagramType("ActivityDiagram");
		} else if("Component".equalsIgnoreCase(type)) {
			setDiagramType("ComponentDiagram");
		} else if("Deployment".equalsIgnoreCase(type)) {
			setDiagramType("DeploymentDiagram");
		} else if("Object".equalsIgnoreCase(type)) {
			setDiagramType("ObjectDiagram");
		} else if("Package".equalsIgnoreCase(type)) {
			setDiagramType("PackageDiagram");
		} else if("InteractionOverview".equalsIgnoreCase(type)) {
			setDiagramType("InteractionOverviewDiagram");
		} else {
			// An unknown type is reported and the type cleared, so super.accepts returns false and
			// load builds no children; clearing also drops any type left from an earlier call.
			importer.reportMessage(LanguageManager.getInstance().translate("Unknown diagram type: "+type));
			setDiagramType(null);
		}
		return super.accepts(xmlType, parentLoader, importer);
	}

	/* Paths of child elements, each given as a chain of nested tag names. */
	protected String[][] getChildSpecs(XmlElement xmlType, VisualUmlImporter importer) {
		// The order here fixes the order of the children array; a single-name spec such as
		// usecasesystemboundary takes direct children of the node.
		return new String[][] {
			new String[] {"diagramclasses", "diagramclass"},
			new String[] {"diagramnaryassociations", "diagramnaryassociation"},
			new String[] {"diagrampackages", "diagrampackage"},
			new String[] {"diagramactors", "diagramactor"},
			new String[] {"diagramusecases", "diagramusecase"},
			new String[] {"diagramassociations", "diagramassociation"},
			new String[] {"diagramgeneralizations", "diagramgeneralization"},
			new String[] {"diagramdependencies", "diagramdependency"},
			new String[] {"diagramobjects", "diagramobject"},
			new String[] {"diagramframes", "diagramframe"},
			new String[] {"diagramcollaborations", "diagramcollaboration"},
			new String[] {"diagrammessages", "diagrammessage"},
			new String[] {"diagramstates", "diagramstate"},
			new String[] {"diagramtransitions", "diagramtransition"},
			new String[] {"diagramcomponents", "diagramcomponent"},
			new String[] {"diagramnodes", "diagramnode"},
			new String[] {"diagramactivities", "diagramactivity"},
			new String[] {"diagramdecisions", "diagramdecision"},
			new String[] {"diagramsignals", "diagramsignal"},
			new String[] {"diagramsynchbars", "diagramsynchbar"},
			new String[] {"diagramflows", "diagramflow"},
			new String[] {"notes", "note"},
			new String[] {"usecasesystemboundary"},
			new String[] {"swimlanegroup"},
			new String[] {"objects", "object"},
			new String[] {"messages", "message"},
			new String[] {"interactions", "interaction"},
			new String[] {"states", "state"},
			new String[] {"transitions", "transition"},
			new String[] {"decisions", "decision"},
			new String[] {"signals", "signal"},
			new String[] {"synchbars", "synchbar"}
		};
	}

	protected ElementLoader loadChild(XmlElement xmlType, Collection<ElementLoader> collection, VisualUmlImporter importer) {
		// Unlike the base loadChild, the handler comes from createHandler and is registered and
		// loaded here instead of through handleElement.
		ElementLoader handler=importer.createHandler(xmlType);
		/* The importer may provide no handler for an element. */
		if(handler!=null) {
			/* Set the owning element as parent. */
			if(handler instanceof OwnedElementHandler) {
				((OwnedElementHandler)handler).attachTo(this, null);
			}
			// Registration comes before load, so the handler is already added to the importer
			// while it reads its own children.
			importer.addHandler(handler, xmlType, this);
			handler.load(xmlType, this, importer);
			collection.add(handler);
		}

		/* Create a presentation if necessary. */
		if(handler instanceof OwnedElementHandler) {
			ModelBoundRenderer builder=((OwnedElementHandler)handler).createBuilder();
			if(builder!=null) {
				importer.addHandler(builder, xmlType, this);
				builder.load(xmlType, this, importer);
				collection.add(builder);
			}
		}
		// Returns the handler, not the builder, and null when the importer created none.
		return handler;
	}

	protected void onPrepare(VisualUmlImporter importer, ElementLoader parentLoader) {
		super.onPrepare(importer, parentLoader);
		// The model element is set by render and is null before that; instanceof then fails and
		// nothing happens.
		Diagram2 diagElem=getModelElement();
		/* Make sure the component content exists. */
		if(diagElem instanceof ComponentDescriptor) {
			((ComponentDescriptor)diagElem).ensureContent(true);
		}
	}

	/* Move the figures of child connectors from the diagram root into the component content. */
	public void afterFinish(VisualUmlImporter importer) {
		super.afterFinish(importer);
		Diagram2 diagMElem=getModelElement();
		if(diagMElem instanceof ComponentDescriptor) {
			ModelElement3 diagCompRoot=((ComponentDescriptor)diagMElem).ensureContent(true);
			ModelElement3 diagGlobRoot=diagMElem.getRootElement();
			// Children stay null if load rejected the node; a size of 0 then skips the loop.
			ElementLoader[] children=getChildren();
			int size=children==null ? 0:children.length;
			for(int i=0; i<size; i++) {
				// Connectors are looked up by each child's element id; a child with no connector,
				// with no model element, or whose element sits somewhere other than the global
				// root is left alone.
				DiagramElement presentation=importer.findConnector(children[i].getElementId());
				if(presentation!=null && presentation.getModelElement()!=null && presentation.getModelElement().getParent()==diagGlobRoot) {
					diagCompRoot.addChild(presentation.getModelElement());
				}
			}
		}
	}

}
