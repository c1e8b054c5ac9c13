/*
 * Implements RelationshipTypes with short relationship names, answering the same eleven methods as
 * RelationTypes.
 */
package app.alvotor.importer;

public class RelationTypesV3 implements RelationshipTypes {	
	public String compositionName() {
		return "Composition";
	}
	public String aggregationName() {
		return "Aggregation";
	}
	public String assignmentName() {
		return "Assignment";
	}
	public String realisationName() {
		return "Realization";
	}
	/**
	 * Returns "Serving" where RelationTypes returns "UsedByRelationship", so comparing against a
	 * fixed string matches only one of the two classes.
	 */
	public String usedByName() {
		return "Serving";
	}
	public String accessName() {
		return "Access";
	}
	public String influenceName() {
		return "Influence";
	}
	public String triggeringName() {
		return "Triggering";
	}
	public String flowName() {
		return "Flow";
	}
	public String specialisationName() {
		return "Specialization";
	}
	public String associationName() {
		return "Association";
	}
}
