/*
 * Holds sheet labels for associations, generalizations, realizations, dependencies and the
 * glossary, plus the role, multiplicity, navigability and aggregation properties of each
 * association end. Element-kind labels are translated once, when the interface is initialized, and
 * property labels are fixed literals.
 */
package app.excel;

import app.project.IconProvider;

/**
 * RelationshipNames.java - relationship names definitions.
 */
public interface RelationshipNames {
	String associationName = IconProvider.getInstance().translate("Association");
	/**
	 * The From and To labels come in matching sets of four, one set for each association end.
	 */
	String fromRole = "From Role";
	String fromMultiplicity = "From Multiplicity";
	String fromNavigable = "From Navigable";
	String fromAggregationKind = "From Aggregation Kind";
	String toRole = "To Role";
	String toMultiplicity = "To Multiplicity";
	String toNavigable = "To Navigable";
	String toAggregationKind = "To Aggregation Kind";
	String generalizationName = IconProvider.getInstance().translate("Generalization");
	String realizationName = IconProvider.getInstance().translate("Realization");
	String general = "General";
	String specific = "Specific";
	String supplier = "Supplier";
	String client = "Client";
	String templateInfo = "Template Info";
	String dependencyName = IconProvider.getInstance().translate("Dependency");
	String usage = "Usage";
	String transitFrom = "Transit From";
	String transitTo = "Transit To";
	String glossaryName = IconProvider.getInstance().translate("Glossary");
}
