/*
 * Builds a table from type name to factory for one version and one direction. Each mapElement or
 * mapRelation call offers a pair for both directions, but putReader and putWriter drop the half
 * that does not match readMode. A reader instance therefore fills only readers, and a writer
 * instance fills only writers. The constructor fixes the direction, creates the one map, then runs
 * the registration for the chosen version. Subclasses look up the finished map.
 */
package alvotor.mapping;

import java.util.HashMap;
import java.util.Map;

import app.alvotor.importer.ElementMapping;
import app.alvotor.importer.InfrastructureBoxTypes;
import app.alvotor.importer.SpecialBoxTypes;
import app.alvotor.importer.RelationTypes;
import app.alvotor.importer.RelationTypesV3;
import app.exchange.AccessFactory;
import app.exchange.ElementFactory;
import app.exchange.ExporterFactory;
import app.exchange.RawTypeFactory;
import app.exchange.RelationshipFactory;
import app.exchange.StrengthFactory;
import app.model.importer.AccessRelationFactory;
import app.model.importer.AssociationRelationFactory;
import app.model.importer.BuilderFactory;
import app.model.importer.ElementBuilderFactory;
import app.model.importer.InfluenceRelationFactory;
import app.model.importer.RelationBuilderFactory;

/**
 * Registers the element and relation type mappings for one AlvoTor version and one direction.
 * Reading is keyed by xsi:type; writing is keyed by the internal AlvoTor* type.
 */
public abstract class AlvoTorMapperBase implements ElementMapping {

	/**
	 * Set once in the constructor. putReader and putWriter test it on every registration, so it
	 * must be assigned before the register methods run.
	 */
	private final boolean readMode; 
	/**
	 * Maps xsi:type to builder factory. It is null unless readMode is true, so only read-direction
	 * code may use it.
	 */
	protected final Map<String, BuilderFactory> readers;
	/**
	 * Maps AlvoTor* model type to exporter factory; null when readMode is true.
	 */
	protected final Map<String, ExporterFactory> writers;
	
	/* package private */ AlvoTorMapperBase(AlvoTorVersion version, boolean readMode) {
		
		// Assigned first because the registration below calls putReader and putWriter, which read
		// this flag and the map fields. Running the switch before the maps exist would write into
		// a null map.
		this.readMode = readMode;
		
		// only the map for the chosen direction is created
		if (readMode) {
			readers = new HashMap<String, BuilderFactory>();
			writers = null;
		} else {		
			readers = null;
			writers = new HashMap<String, ExporterFactory>();
		}

		// Any version other than v2 falls to default, so v3 registers the version 3 types. A null
		// version makes the enum switch throw a NullPointerException.
		switch (version) {		
		case v2:
			registerVersion2Types();
			break;
		default:
			registerVersion3Types();
			break;
		}		
	}

	/**
	 * Version 2 set. Most names are written inline. The xsi:types for the infrastructure boxes,
	 * the infrastructure behaviour types and the junction come from InfrastructureBoxTypes, and
	 * the relation xsi:types come from RelationTypes.
	 */
	private void registerVersion2Types() {
		
		InfrastructureBoxTypes infrastructureBoxTypes = new InfrastructureBoxTypes();
		RelationTypes relationTypes = new RelationTypes();
		
		mapElement("BusinessActor", "AlvoTorBusinessActor");
		mapElement("BusinessRole", "AlvoTorBusinessRole");
		mapElement("BusinessCollaboration", "AlvoTorBusinessCollaboration");
		mapElement("BusinessInterface", "AlvoTorBusinessInterface");
		mapElement("BusinessProcess", "AlvoTorBusinessProcess");
		mapElement("BusinessFunction", "AlvoTorBusinessFunction");
		mapElement("BusinessInteraction", "AlvoTorBusinessInteraction");
		mapElement("BusinessEvent", "AlvoTorBusinessEvent");
		mapElement("BusinessService", "AlvoTorBusinessService");
		mapElement("BusinessObject", "AlvoTorBusinessObject");
		mapElement("Contract", "AlvoTorContract");
		mapElement("Representation", "AlvoTorRepresentation");
		mapElement("Product", "AlvoTorProduct");
		
		mapElement("ApplicationComponent", "AlvoTorApplicationComponent");
		mapElement("ApplicationCollaboration", "AlvoTorApplicationCollaboration");
		mapElement("ApplicationInterface", "AlvoTorApplicationInterface");
		mapElement("ApplicationFunction", "AlvoTorApplicationFunction");
		mapElement("ApplicationInteraction", "AlvoTorApplicationInteraction");
		mapElement("ApplicationService", "AlvoTorApplicationService");
		mapElement("DataObject", "AlvoTorDataObject");
		
		mapElement("Node", "AlvoTorNode");
		mapElement("Device", "AlvoTorDevice");
		mapElement("SystemSoftware", "AlvoTorSystemSoftware");
		// These xsi:type strings come from InfrastructureBoxTypes rather than being written here,
		// so changing that class changes which input type matches.
		mapElement(infrastructureBoxTypes.getCommunicationPathType(), "AlvoTorCommunicationPathBox");
		mapElement(infrastructureBoxTypes.getNetworkType(), "AlvoTorNetworkBox");
		mapElement(infrastructureBoxTypes.getInfrastructureFunctionType(), "AlvoTorInfrastructureFunction");
		mapElement(infrastructureBoxTypes.getInfrastructureInterfaceType(), "AlvoTorInfrastructureInterface");
		mapElement(infrastructureBoxTypes.getInfrastructureServiceType(), "AlvoTorInfrastructureService");
		mapElement("Artifact", "AlvoTorArtifact");

		mapElement("Stakeholder", "AlvoTorStakeholder");
		mapElement("Driver", "AlvoTorDriver");
		mapElement("Assessment", "AlvoTorAssessment");
		mapElement("Goal", "AlvoTorGoal");
		mapElement("Principle", "AlvoTorPrinciple");
		mapElement("Requirement", "AlvoTorRequirement");
		mapElement("Constraint", "AlvoTorConstraint");
		mapElement("Meaning", "AlvoTorMeaning");
		mapElement("Value", "AlvoTorValue");
		mapElement("WorkPackage", "AlvoTorWorkPackage");
		mapElement("Deliverable", "AlvoTorDeliverable");
		mapElement("Plateau", "AlvoTorPlateau");
		mapElement("Gap", "AlvoTorGap");
		mapElement("Location", "AlvoTorLocation");
		mapElement(infrastructureBoxTypes.getJunctionType(), "AlvoTorJunction");

		mapRelation(relationTypes.getComposition(), "AlvoTorComposition");
		mapRelation(relationTypes.getAggregation(), "AlvoTorAggregation");
		mapRelation(relationTypes.getAssignment(), "AlvoTorAssignment");
		mapRelation(relationTypes.getRealization(), "AlvoTorRealization");
		mapRelation(relationTypes.getUsedBy(), "AlvoTorUsedBy");
		mapRelation(relationTypes.getAccess(), "AlvoTorAccess");
		mapRelation(relationTypes.getInfluence(), "AlvoTorInfluence");
		mapRelation(relationTypes.getTriggering(), "AlvoTorTriggering");
		mapRelation(relationTypes.getFlow(), "AlvoTorFlow");
		mapRelation(relationTypes.getSpecialization(), "AlvoTorSpecialization");
		// Association does not use mapRelation. Writing still uses a plain RelationshipFactory,
		// but reading uses AssociationRelationFactory instead of a RelationBuilderFactory.
		putWriter("AlvoTorAssociation", new RelationshipFactory(relationTypes.getAssociation()));
		putReader(relationTypes.getAssociation(), new AssociationRelationFactory());
		
		// These four AlvoTor* types are writer-only entries. Each gets a RawTypeFactory built from
		// the whole RelationTypes object, and there is no reader entry for them, so reading never
		// produces these types through this table.
		putWriter("AlvoTorCommunicationPath", new RawTypeFactory(relationTypes));
		putWriter("AlvoTorNetwork", new RawTypeFactory(relationTypes));
		putWriter("AlvoTorProvide", new RawTypeFactory(relationTypes));
		putWriter("AlvoTorRequire", new RawTypeFactory(relationTypes));
	}

	/**
	 * Version 3 set. It adds application and technology process, event and interaction types,
	 * Equipment, Facility, Material, Outcome, Resource, Capability, CourseOfAction,
	 * ImplementationEvent, Grouping and OrJunction. Technology behaviour xsi:types map onto the
	 * existing AlvoTorInfrastructure* internal names.
	 */
	private void registerVersion3Types() {
		
		SpecialBoxTypes specialBoxTypes = new SpecialBoxTypes();
		RelationTypesV3 relationTypesV3 = new RelationTypesV3();
		
		mapElement("BusinessActor", "AlvoTorBusinessActor");
		mapElement("BusinessRole", "AlvoTorBusinessRole");
		mapElement("BusinessCollaboration", "AlvoTorBusinessCollaboration");
		mapElement("BusinessInterface", "AlvoTorBusinessInterface");
		mapElement("BusinessProcess", "AlvoTorBusinessProcess");
		mapElement("BusinessFunction", "AlvoTorBusinessFunction");
		mapElement("BusinessInteraction", "AlvoTorBusinessInteraction");
		mapElement("BusinessEvent", "AlvoTorBusinessEvent");
		mapElement("BusinessService", "AlvoTorBusinessService");
		mapElement("BusinessObject", "AlvoTorBusinessObject");
		mapElement("Contract", "AlvoTorContract");
		mapElement("Representation", "AlvoTorRepresentation");
		mapElement("Product", "AlvoTorProduct");
		
		mapElement("ApplicationComponent", "AlvoTorApplicationComponent");
		mapElement("ApplicationCollaboration", "AlvoTorApplicationCollaboration");
		mapElement("ApplicationInterface", "AlvoTorApplicationInterface");
		mapElement("ApplicationFunction", "AlvoTorApplicationFunction");
		mapElement("ApplicationInteraction", "AlvoTorApplicationInteraction");
		mapElement("ApplicationProcess", "AlvoTorApplicationProcess");
		mapElement("ApplicationEvent", "AlvoTorApplicationEvent");
		mapElement("ApplicationService", "AlvoTorApplicationService");
		mapElement("DataObject", "AlvoTorDataObject");
		
		mapElement("Node", "AlvoTorNode");
		mapElement("Device", "AlvoTorDevice");
		mapElement("SystemSoftware", "AlvoTorSystemSoftware");
		// In this version the communication path, network and junction xsi:types come from
		// SpecialBoxTypes instead of InfrastructureBoxTypes.
		mapElement(specialBoxTypes.getCommunicationPathType(), "AlvoTorCommunicationPathBox");
		mapElement(specialBoxTypes.getNetworkType(), "AlvoTorNetworkBox");
		mapElement("TechnologyCollaboration", "AlvoTorTechnologyCollaboration");
		// TechnologyInterface, TechnologyFunction and TechnologyService reuse the
		// AlvoTorInfrastructure* internal names from version 2. Both versions therefore produce
		// the same internal type for these elements, and each version writes its own xsi:type for
		// it.
		mapElement("TechnologyInterface", "AlvoTorInfrastructureInterface");
		mapElement("TechnologyFunction", "AlvoTorInfrastructureFunction");
		mapElement("TechnologyProcess", "AlvoTorTechnologyProcess");
		mapElement("TechnologyInteraction", "AlvoTorTechnologyInteraction");
		mapElement("TechnologyEvent", "AlvoTorTechnologyEvent");
		mapElement("TechnologyService", "AlvoTorInfrastructureService");
		mapElement("Artifact", "AlvoTorArtifact");
		mapElement("Equipment", "AlvoTorEquipment");
		mapElement("Facility", "AlvoTorFacility");
		// DistributionNetwork is an element here (AlvoTorDistributionNetworkBox), while
		// AlvoTorDistributionNetwork further down is a writer-only relation type.
		mapElement("DistributionNetwork", "AlvoTorDistributionNetworkBox");
		mapElement("Material", "AlvoTorMaterial");

		mapElement("Stakeholder", "AlvoTorStakeholder");
		mapElement("Driver", "AlvoTorDriver");
		mapElement("Assessment", "AlvoTorAssessment");
		mapElement("Goal", "AlvoTorGoal");
		mapElement("Outcome", "AlvoTorOutcome");
		mapElement("Principle", "AlvoTorPrinciple");
		mapElement("Requirement", "AlvoTorRequirement");
		mapElement("Constraint", "AlvoTorConstraint");
		mapElement("Meaning", "AlvoTorMeaning");
		mapElement("Value", "AlvoTorValue");
		mapElement("Resource", "AlvoTorResource");
		mapElement("Capability", "AlvoTorCapability");
		mapElement("CourseOfAction", "AlvoTorCourseOfAction");
		mapElement("WorkPackage", "AlvoTorWorkPackage");
		mapElement("Deliverable", "AlvoTorDeliverable");
		mapElement("ImplementationEvent", "AlvoTorImplementationEvent");
		mapElement("Plateau", "AlvoTorPlateau");
		mapElement("Gap", "AlvoTorGap");
		mapElement("Grouping", "AlvoTorGrouping");
		mapElement("Location", "AlvoTorLocation");
		mapElement(specialBoxTypes.getJunctionType(), "AlvoTorJunction");
		mapElement("OrJunction", "AlvoTorOrJunction");

		mapRelation(relationTypesV3.getComposition(), "AlvoTorComposition");
		mapRelation(relationTypesV3.getAggregation(), "AlvoTorAggregation");
		mapRelation(relationTypesV3.getAssignment(), "AlvoTorAssignment");
		mapRelation(relationTypesV3.getRealization(), "AlvoTorRealization");
		mapRelation(relationTypesV3.getUsedBy(), "AlvoTorUsedBy");
		// In version 3, Access and Influence do not go through mapRelation. Writing uses
		// AccessFactory and StrengthFactory built from the whole RelationTypesV3, and reading uses
		// AccessRelationFactory and InfluenceRelationFactory keyed by the v3 xsi:types.
		putWriter("AlvoTorAccess", new AccessFactory(relationTypesV3));
		putReader(relationTypesV3.getAccess(), new AccessRelationFactory());
		putWriter("AlvoTorInfluence", new StrengthFactory(relationTypesV3));
		putReader(relationTypesV3.getInfluence(), new InfluenceRelationFactory());
		mapRelation(relationTypesV3.getTriggering(), "AlvoTorTriggering");
		mapRelation(relationTypesV3.getFlow(), "AlvoTorFlow");
		mapRelation(relationTypesV3.getSpecialization(), "AlvoTorSpecialization");
		// Same split as in version 2: a plain RelationshipFactory for writing and
		// AssociationRelationFactory for reading.
		putWriter("AlvoTorAssociation", new RelationshipFactory(relationTypesV3.getAssociation()));
		putReader(relationTypesV3.getAssociation(), new AssociationRelationFactory());
		
		putWriter("AlvoTorCommunicationPath", new RawTypeFactory(relationTypesV3));
		putWriter("AlvoTorNetwork", new RawTypeFactory(relationTypesV3));
		// Version 3 adds AlvoTorDistributionNetwork to the writer-only RawTypeFactory entries,
		// each built from RelationTypesV3.
		putWriter("AlvoTorDistributionNetwork", new RawTypeFactory(relationTypesV3));
		putWriter("AlvoTorProvide", new RawTypeFactory(relationTypesV3));
		putWriter("AlvoTorRequire", new RawTypeFactory(relationTypesV3));
	}
	
	/**
	 * Registers an element in both directions: the reader keyed by xsi:type builds the internal
	 * type, and the writer keyed by the internal type emits the xsi:type. readMode decides which
	 * one is kept. For example, in read mode mapElement("Node", "AlvoTorNode") stores only
	 * readers["Node"].
	 */
	private void mapElement(String xsiType, String alvoTorType) {
		putReader(xsiType, new ElementBuilderFactory(alvoTorType));
		putWriter(alvoTorType, new ElementFactory(xsiType));
	}

	/**
	 * Same as mapElement but with relation factories. A later call with the same key replaces the
	 * earlier factory, as HashMap.put does.
	 */
	private void mapRelation(String xsiType, String alvoTorType) {
		putReader(xsiType, new RelationBuilderFactory(alvoTorType));
		putWriter(alvoTorType, new RelationshipFactory(xsiType));
	}

	/**
	 * Ignored in write mode, so the register methods can list both directions without branching.
	 */
	private void putReader(String t, BuilderFactory r) {
		if (readMode) readers.put(t, r);
	}

	/**
	 * Mirror of putReader: ignored in read mode, where writers is null.
	 */
	private void putWriter(String t, ExporterFactory w) {
		if (!readMode) writers.put(t, w);
	}
}
