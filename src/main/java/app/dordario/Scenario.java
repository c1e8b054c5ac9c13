package app.dordario;

import java.util.ArrayList;

import app.model5.ModelElement2;

/**
 * A scenario within a test suite, holding child scenarios, relationships and test steps
 */
public class Scenario extends ModelElement2 {

	/**
	 * Children, relationships and test steps each keep insertion order and accept duplicates.
	 */
	private ArrayList children;
	private ArrayList relationships;
	private ArrayList testSteps;
	/**
	 * The level is a plain field defaulting to 0 and is not derived from how deep the scenario
	 * sits among its children.
	 */
	private int level;

	@Override
	public String defaultValueFor(String property) {
		return "";
	}

	/**
	 * Create a new Scenario instance
	 */
	public Scenario() {
		super();
		this.children = new ArrayList();
		this.relationships = new ArrayList();
		this.testSteps = new ArrayList();
	}

	/**
	 * Add a Scenario to the list of child scenarios of this Scenario object
	 */
	public void addChild(Scenario child) {
		// Nothing prevents cycles; a scenario can be added as its own descendant.
		this.children.add(child);
	}

	/**
	 * Get the list of child scenarios of this Scenario object
	 *
	 * @return Scenario[] - an array of Scenario objects
	 */
	public Scenario[] getChildren() {
		// Only direct children are returned, as a fresh array.
		return (Scenario[]) this.children.toArray(new Scenario[this.children.size()]);
	}

	/**
	 * Add a Relationship to the relationship sequence associated with this Scenario
	 *
	 * @param relationship - the Relationship to add
	 */
	public void addRelationship(Relationship2 relationship) {
		this.relationships.add(relationship);
	}

	/**
	 * Get the Relationship sequence associated with this Scenario object
	 *
	 * @return Relationship2[] - an array of Relationship objects
	 */
	public Relationship2[] getRelationships() {
		return (Relationship2[]) this.relationships.toArray(new Relationship2[this.relationships.size()]);
	}

	/**
	 * Add a Test Step to the Test Step sequence associated with this Scenario
	 *
	 * @param testStep - the Test Step to add
	 */
	public void addTestStep(TestStep testStep) {
		this.testSteps.add(testStep);
	}

	/**
	 * Get the Test Step sequence associated with this Scenario object
	 *
	 * @return TestStep[] - an array of Test Step objects
	 */
	public TestStep[] getTestSteps() {
		return (TestStep[]) this.testSteps.toArray(new TestStep[this.testSteps.size()]);
	}

	/**
	 * Get the level of this scenario in the scenario hierarchy that comprises a test suite.
	 */
	public int getLevel() {
		return this.level;
	}

	/**
	 * Set the level of this scenario in the scenario hierarchy that comprises a test suite.
	 */
	public void setLevel(int level) {
		// Any int is accepted, including negatives.
		this.level = level;
	}
}
