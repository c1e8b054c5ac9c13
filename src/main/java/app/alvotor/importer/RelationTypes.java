/*
 * Implements RelationshipTypes with eleven relationship names, each a fixed string ending in
 * "Relationship", such as "UsedByRelationship".
 */
package app.alvotor.importer;

public class RelationTypes implements RelationshipTypes {
	public String compositionName() {
		return "CompositionRelationship";
	}
	public String aggregationName() {
		return "AggregationRelationship";
	}
	public String assignmentName() {
		return "AssignmentRelationship";
	}
	/**
	 * Spelled "Realisation" here, while RelationTypesV3 returns "Realization" for the same method.
	 */
	public String realisationName() {
		return "RealisationRelationship";
	}
	public String usedByName() {
		return "UsedByRelationship";
	}
	public String accessName() {
		return "AccessRelationship";
	}
	public String influenceName() {
		return "InfluenceRelationship";
	}
	public String triggeringName() {
		return "TriggeringRelationship";
	}
	public String flowName() {
		return "FlowRelationship";
	}
	public String specialisationName() {
		return "SpecialisationRelationship";
	}
	public String associationName() {
		return "AssociationRelationship";
	}
}
