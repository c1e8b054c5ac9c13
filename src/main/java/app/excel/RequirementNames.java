/*
 * Constant labels for requirement data. REQUIREMENT is read from the icon provider's label when
 * the interface is initialized; the other labels are fixed strings.
 */
package app.excel;

public interface RequirementNames {

	static final String REQUIREMENT = app.project.IconProvider.getInstance().getLabel("Requirement");

	static final String TYPE = "Type";

	static final String REQUIREMENT_ID = "Requirement Id";

	static final String TEXT = "Text";

	static final String STEPS = "Steps";

	static final String PROCEDURES = "Procedures";

	static final String EXPECTED_RESULTS = "Expected Results";
}
