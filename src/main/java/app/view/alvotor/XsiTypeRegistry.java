/*
 * Maps XML xsi:type values to factories that build importers. The constructor fills two tables
 * once: elementFactories, read by createElement, and childFactories, read by createChild. Both
 * lookups read the node's xsi:type and return the factory's result. They return null when the
 * attribute is absent or unmapped, and log each unmapped type only the first time this instance
 * meets it.
 */
package app.view.alvotor;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import app.notes.AlvoTorGroupingFactory;
import app.notes.BrainstormNoteFactory;
import app.notes.DiagramOverviewFactory;
import app.notes.NoteElementFactory;
import app.model.ModelElement3;
import app.util.Logger;
import app.xml.XmlElement;

public class XsiTypeRegistry {

	/**
	 * Holds element, relationship and diagram factories, so one createElement lookup serves all
	 * three kinds.
	 */
	private final Map<String, ObjectFactory> elementFactories = new HashMap<>();
	/**
	 * Holds only the note, group, diagram-reference and sticky factories, and is read only by
	 * createChild.
	 */
	private final Map<String, ElementImporterFactory> childFactories = new HashMap<>();

	/**
	 * Every key registered here is distinct; a repeated key would silently replace the earlier
	 * factory because each call is a plain map put.
	 */
	public XsiTypeRegistry() {
		// Business

		this.registerElement("alvotor:BusinessActor",
				"AlvoTorBusinessActor");
		this.registerElement("alvotor:BusinessCollaboration",
				"AlvoTorBusinessCollaboration");
		this.registerElement("alvotor:BusinessEvent",
				"AlvoTorBusinessEvent");
		this.registerElement("alvotor:BusinessFunction",
				"AlvoTorBusinessFunction");
		this.registerElement("alvotor:BusinessInteraction",
				"AlvoTorBusinessInteraction");
		this.registerElement("alvotor:BusinessInterface",
				"AlvoTorBusinessInterface");
		this.registerElement("alvotor:BusinessProcess",
				"AlvoTorBusinessProcess");
		this.registerElement("alvotor:BusinessRole",
				"AlvoTorBusinessRole");
		this.registerElement("alvotor:BusinessService",
				"AlvoTorBusinessService");
		this.registerElement("alvotor:BusinessObject",
				"AlvoTorBusinessObject");
		this.registerElement("alvotor:Contract", "AlvoTorContract");
		this.registerElement("alvotor:Location", "AlvoTorLocation");
		this.registerElement("alvotor:Meaning", "AlvoTorMeaning");
		this.registerElement("alvotor:Product", "AlvoTorProduct");
		this.registerElement("alvotor:Representation",
				"AlvoTorRepresentation");
		this.registerElement("alvotor:Value", "AlvoTorValue");

		// Application

		this.registerElement("alvotor:ApplicationCollaboration",
				"AlvoTorApplicationCollaboration");
		this.registerElement("alvotor:ApplicationComponent",
				"AlvoTorApplicationComponent");
		this.registerElement("alvotor:ApplicationFunction",
				"AlvoTorApplicationFunction");
		this.registerElement("alvotor:ApplicationInteraction",
				"AlvoTorApplicationInteraction");
		this.registerElement("alvotor:ApplicationInterface",
				"AlvoTorApplicationInterface");
		this.registerElement("alvotor:ApplicationService",
				"AlvoTorApplicationService");
		this.registerElement("alvotor:DataObject", "AlvoTorDataObject");

		// Technology
		this.registerElement("alvotor:InfrastructureFunction",
				"AlvoTorInfrastructureFunction");
		this
				.registerElement("alvotor:InfrastructureInterface",
						"AlvoTorInfrastructureInterface");
		this.registerElement("alvotor:InfrastructureService",
				"AlvoTorInfrastructureService");
		this.registerElement("alvotor:Artifact", "AlvoTorArtifact");
		// This entry and Network map to box model types, unlike the other technology entries,
		// whose model type is AlvoTor plus the xsi:type name.
		this.registerElement("alvotor:CommunicationPath", "AlvoTorCommunicationPathBox");
		this.registerElement("alvotor:Device", "AlvoTorDevice");
		this.registerElement("alvotor:Network", "AlvoTorNetworkBox");
		this.registerElement("alvotor:Node", "AlvoTorNode");
		this.registerElement("alvotor:SystemSoftware",
				"AlvoTorSystemSoftware");

		// Motivation Elements
		this.registerElement("alvotor:Assessment", "AlvoTorAssessment");
		this.registerElement("alvotor:Constraint", "AlvoTorConstraint");
		this.registerElement("alvotor:Driver", "AlvoTorDriver");
		this.registerElement("alvotor:Goal", "AlvoTorGoal");
		this.registerElement("alvotor:Principle", "AlvoTorPrinciple");
		this.registerElement("alvotor:Requirement", "AlvoTorRequirement");
		this.registerElement("alvotor:Stakeholder", "AlvoTorStakeholder");

		// Implementation & Migration Elements
		this.registerElement("alvotor:Deliverable", "AlvoTorDeliverable");
		this
				.registerElement("alvotor:Gap", "AlvoTorGap");
		this.registerElement("alvotor:Plateau", "AlvoTorPlateau");
		this.registerElement("alvotor:WorkPackage",
				"AlvoTorWorkPackage");

		// Other Elements
		this.registerElement("alvotor:Junction", "AlvoTorJunction");

		// Relationships

		this.registerChild("alvotor:AccessRelationship",
				"AlvoTorAccess");
		this.registerChild("alvotor:AggregationRelationship",
				"AlvoTorAggregation");
		this.registerChild("alvotor:AssignmentRelationship",
				"AlvoTorAssignment");
		this.registerChild("alvotor:AssociationRelationship",
				"AlvoTorAssociation");
		this.registerChild("alvotor:CompositionRelationship",
				"AlvoTorComposition");
		// Relationship model types drop the Relationship suffix, e.g. alvotor:FlowRelationship
		// becomes AlvoTorFlow.
		this.registerChild("alvotor:FlowRelationship",
				"AlvoTorFlow");
		this.registerChild("alvotor:InfluenceRelationship",
				"AlvoTorInfluence");
		// Keys keep the s spelling of the XML while the model type uses z, so lookups must match
		// the XML exactly.
		this.registerChild("alvotor:RealisationRelationship",
				"AlvoTorRealization");
		this.registerChild("alvotor:SpecialisationRelationship",
				"AlvoTorSpecialization");
		this.registerChild("alvotor:TriggeringRelationship",
				"AlvoTorTriggering");
		this.registerChild("alvotor:UsedByRelationship",
				"AlvoTorUsedBy");

		// element factories
		this.elementFactories.put("alvotor:AlvotorDiagramModel",
				new DiagramObjectFactory("AlvoTorDiagram"));
		// Both diagram types share DiagramObjectFactory and differ only in the diagram type string
		// given to each importer: AlvoTorDiagram for the alvotor model, Brainstorm for the canvas
		// model.
		this.elementFactories.put("canvas:CanvasModel", new DiagramObjectFactory(
				"Brainstorm"));

		// child factories
		this.childFactories.put("alvotor:Note", new NoteElementFactory());
		this.childFactories.put("alvotor:Group", new AlvoTorGroupingFactory());
		this.childFactories.put("alvotor:DiagramModelReference",
				new DiagramOverviewFactory());

		// canvas:CanvasModelBlock has no factory here, so createChild returns null for it.
		this.childFactories.put("canvas:CanvasModelSticky",
				new BrainstormNoteFactory());
	}

	private void registerElement(String xsiType, String modelType) {
		this.elementFactories.put(xsiType,
				new ClassImporterFactory(modelType));
	}

	/**
	 * Stores a LinkImporterFactory in elementFactories, next to element types, so relationship
	 * types resolve through createElement.
	 */
	private void registerChild(String xsiType, String modelType) {
		this.elementFactories.put(xsiType,
				new LinkImporterFactory(modelType));
	}

	/**
	 * Element types already logged, so each unmapped type produces one debug line per registry
	 * instance however often it occurs.
	 */
	private Collection<String> unhandledElementTypes = new HashSet<>();

	/**
	 * Returns null for a missing or unregistered xsi:type, so callers must handle null.
	 */
	public AbstractDiagramImporter createElement(XmlElement xmlElement,
			ModelElement3 parent) {
		String xsiType = xmlElement.getAttribute("xsi:type", null);
		if (xsiType != null) {
			ObjectFactory factory = this.elementFactories.get(xsiType);
			if (factory != null) {
				// parent goes through unchanged; AlvoTorDiagramImporter accepts a null one and
				// then skips adding the sub-diagram.
				return factory.create(xmlElement, parent);
			} else {
				if (!this.unhandledElementTypes.contains(xsiType)) {
					this.unhandledElementTypes.add(xsiType);
					Logger
							.debug(">>> non-handled <element> xsi:type: " + xsiType);
				}
			}
		}
		return null;
	}

	/**
	 * Kept apart from unhandledElementTypes, so a type unmapped in both tables is logged once by
	 * each lookup.
	 */
	private Collection<String> unhandledChildTypes = new HashSet<>();

	/**
	 * Builds an importer for a diagram child node, forwarding diagramModelElement to the factory;
	 * returns null for a missing or unregistered xsi:type.
	 */
	public AbstractElementImporter createChild(XmlElement childNode,
			ModelElement3 diagramModelElement) {

		String xsiType = childNode.getAttribute("xsi:type", null);
		if (xsiType != null) {
			ElementImporterFactory factory = this.childFactories
					.get(xsiType);
			if (factory != null) {
				return factory.create(childNode, diagramModelElement);
			} else {
				if (!this.unhandledChildTypes.contains(xsiType)) {
					this.unhandledChildTypes.add(xsiType);
					Logger.debug(">>> non-handled <child> xsi:type: "
							+ xsiType);
				}
			}
		}
		return null;
	}

}
