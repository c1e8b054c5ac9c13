package app.alvotor.importer;

/**
 * The relationship type names of one version of the exchange format. The mapper asks for them as
 * getComposition, getRealization, ...; a format gives them as compositionName, realisationName, ...
 */
public interface RelationshipTypes {
	String compositionName();
	String aggregationName();
	String assignmentName();
	String realisationName();
	String usedByName();
	String accessName();
	String influenceName();
	String triggeringName();
	String flowName();
	String specialisationName();
	String associationName();

	default String getComposition() {
		return compositionName();
	}

	default String getAggregation() {
		return aggregationName();
	}

	default String getAssignment() {
		return assignmentName();
	}

	default String getRealization() {
		return realisationName();
	}

	default String getUsedBy() {
		return usedByName();
	}

	default String getAccess() {
		return accessName();
	}

	default String getInfluence() {
		return influenceName();
	}

	default String getTriggering() {
		return triggeringName();
	}

	default String getFlow() {
		return flowName();
	}

	default String getSpecialization() {
		return specialisationName();
	}

	default String getAssociation() {
		return associationName();
	}
	/** The types the exporters write: an access, an influence (with its strength) and a relationship of a raw type, written as an association. */
	default String getAccessExporterName() {
		return accessName();
	}
	default String getStrengthExporterName() {
		return influenceName();
	}
	default String getRawTypeExporterName() {
		return associationName();
	}
}
