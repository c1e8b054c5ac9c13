/*
 * Keeps a pair of maps built from one fixed list of internal and exchange element type names, so
 * either name can be looked up from the other; unknown names return null. Only element types are
 * listed, so relation type names get null from both lookups. The exchange names for the
 * communication path, network and junction come from SpecialBoxTypes.
 */
package alvotor.mapping;

import java.util.HashMap;
import java.util.Map;

import app.alvotor.importer.SpecialBoxTypes;

/**
 * Two-way lookup between internal AlvoTor* type names and exchange type names, filled once in
 * the constructor.
 */
public class AlvoTorTypeNames {

	/**
	 * Internal AlvoTor* name to exchange name, read by getTypeName.
	 */
	private Map<String, String> typeNames = new HashMap<String, String>();
	/**
	 * Exchange name to internal AlvoTor* name, read by getAlvotorName and mapElementType.
	 */
	private Map<String, String> alvotorNames = new HashMap<String, String>();

	public AlvoTorTypeNames() {
		registerTypes();
	}

	/**
	 * Takes an internal AlvoTor* name: getTypeName("AlvoTorNode") gives "Node", and an
	 * unregistered name gives null.
	 */
	public String getTypeName(String archiName) {
		return typeNames.get(archiName);
	}

	/**
	 * Reverse lookup: getAlvotorName("TechnologyService") gives "AlvoTorInfrastructureService".
	 */
	public String getAlvotorName(String typeName) {
		return alvotorNames.get(typeName);
	}

	/** The model type of an element type the exchange file names ("BusinessActor" gives "AlvoTorBusinessActor"). */
	public String mapElementType(String typeName) {
		return getAlvotorName(typeName);
	}

	/**
	 * Pairs are meant to be one-to-one. If two internal names shared an exchange name, the reverse
	 * map would keep only the last one added, so getAlvotorName would no longer undo
	 * getTypeName.
	 */
	private void registerTypes() {

		// Supplies the exchange names for the communication path box, the network box and the
		// junction, so those three pairs depend on its values.
		SpecialBoxTypes specialBoxTypes = new SpecialBoxTypes();

		addTypePair("AlvoTorBusinessActor", "BusinessActor");
		addTypePair("AlvoTorBusinessRole", "BusinessRole");
		addTypePair("AlvoTorBusinessCollaboration", "BusinessCollaboration");
		addTypePair("AlvoTorBusinessInterface", "BusinessInterface");
		addTypePair("AlvoTorBusinessProcess", "BusinessProcess");
		addTypePair("AlvoTorBusinessFunction", "BusinessFunction");
		addTypePair("AlvoTorBusinessInteraction", "BusinessInteraction");
		addTypePair("AlvoTorBusinessEvent", "BusinessEvent");
		addTypePair("AlvoTorBusinessService", "BusinessService");
		addTypePair("AlvoTorBusinessObject", "BusinessObject");
		addTypePair("AlvoTorContract", "Contract");
		addTypePair("AlvoTorRepresentation", "Representation");
		addTypePair("AlvoTorProduct", "Product");
		
		addTypePair("AlvoTorApplicationComponent", "ApplicationComponent");
		addTypePair("AlvoTorApplicationCollaboration", "ApplicationCollaboration");
		addTypePair("AlvoTorApplicationInterface", "ApplicationInterface");
		addTypePair("AlvoTorApplicationFunction", "ApplicationFunction");
		addTypePair("AlvoTorApplicationInteraction", "ApplicationInteraction");
		addTypePair("AlvoTorApplicationProcess", "ApplicationProcess");
		addTypePair("AlvoTorApplicationEvent", "ApplicationEvent");
		addTypePair("AlvoTorApplicationService", "ApplicationService");
		addTypePair("AlvoTorDataObject", "DataObject");
		
		addTypePair("AlvoTorNode", "Node");
		addTypePair("AlvoTorDevice", "Device");
		addTypePair("AlvoTorSystemSoftware", "SystemSoftware");
		addTypePair("AlvoTorTechnologyCollaboration", "TechnologyCollaboration");
		// Technology interface, function and service keep AlvoTorInfrastructure* internal names.
		// For example, getTypeName("AlvoTorInfrastructureFunction") yields "TechnologyFunction",
		// the same pairing the version 3 mapper registers.
		addTypePair("AlvoTorInfrastructureInterface", "TechnologyInterface");
		addTypePair("AlvoTorCommunicationPathBox", specialBoxTypes.getCommunicationPathType());
		addTypePair("AlvoTorNetworkBox", specialBoxTypes.getNetworkType());
		addTypePair("AlvoTorInfrastructureFunction", "TechnologyFunction");
		addTypePair("AlvoTorTechnologyProcess", "TechnologyProcess");
		addTypePair("AlvoTorTechnologyInteraction", "TechnologyInteraction");
		addTypePair("AlvoTorTechnologyEvent", "TechnologyEvent");
		addTypePair("AlvoTorInfrastructureService", "TechnologyService");
		addTypePair("AlvoTorArtifact", "Artifact");
		addTypePair("AlvoTorEquipment", "Equipment");
		addTypePair("AlvoTorFacility", "Facility");
		// Carries the Box suffix internally, matching the element entry in the mapper rather than
		// its AlvoTorDistributionNetwork relation writer.
		addTypePair("AlvoTorDistributionNetworkBox", "DistributionNetwork");
		addTypePair("AlvoTorMaterial", "Material");

		addTypePair("AlvoTorStakeholder", "Stakeholder");
		addTypePair("AlvoTorDriver", "Driver");
		addTypePair("AlvoTorAssessment", "Assessment");
		addTypePair("AlvoTorGoal", "Goal");
		addTypePair("AlvoTorOutcome", "Outcome");
		addTypePair("AlvoTorPrinciple", "Principle");
		addTypePair("AlvoTorRequirement", "Requirement");
		addTypePair("AlvoTorConstraint", "Constraint");
		addTypePair("AlvoTorMeaning", "Meaning");
		addTypePair("AlvoTorValue", "Value");
		addTypePair("AlvoTorResource", "Resource");
		addTypePair("AlvoTorCapability", "Capability");
		addTypePair("AlvoTorCourseOfAction", "CourseOfAction");
		addTypePair("AlvoTorWorkPackage", "WorkPackage");
		addTypePair("AlvoTorDeliverable", "Deliverable");
		addTypePair("AlvoTorImplementationEvent", "ImplementationEvent");
		addTypePair("AlvoTorPlateau", "Plateau");
		addTypePair("AlvoTorGap", "Gap");
		addTypePair("AlvoTorGrouping", "Grouping");
		addTypePair("AlvoTorLocation", "Location");
		addTypePair("AlvoTorJunction", specialBoxTypes.getJunctionType());
		addTypePair("AlvoTorOrJunction", "OrJunction");
	}

	/**
	 * Writes both maps at once so each pair can be reversed. A repeated internal name would
	 * overwrite its forward entry and leave the old reverse entry in place.
	 */
	private void addTypePair(String alvotorName, String typeName) {
		typeNames.put(alvotorName, typeName);
		alvotorNames.put(typeName, alvotorName);
	}
}
