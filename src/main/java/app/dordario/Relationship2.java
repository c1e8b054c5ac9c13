package app.dordario;

import java.util.ArrayList;

import app.model5.ModelElement2;

/**
 * A relationship within the use case diagram, holding a sequence of scenarios and a sequence
 * of test steps
 */
public class Relationship2 extends ModelElement2 {

	/**
	 * Both lists keep insertion order and accept duplicates and nulls.
	 */
	private ArrayList scenarios;
	private ArrayList testSteps;

	@Override
	public String defaultValueFor(String property) {
		return "";
	}

	/**
	 * Create a new Relationship instance
	 */
	public Relationship2() {
		super();
		this.scenarios = new ArrayList();
		this.testSteps = new ArrayList();
	}

	/**
	 * Add a Scenario to the scenario sequence associated with this Relationship
	 *
	 * @param scenario - the Scenario to add
	 */
	public void addScenario(Scenario scenario) {
		this.scenarios.add(scenario);
	}

	/**
	 * Get the scenario sequence associated with this Relationship object
	 *
	 * @return Scenario[] - an array of Scenario objects
	 */
	public Scenario[] getScenarios() {
		// Returns a fresh array each time; changing it does not affect the relationship.
		return (Scenario[]) this.scenarios.toArray(new Scenario[this.scenarios.size()]);
	}

	/**
	 * Add a Test Step to the Test Step sequence associated with this Relationship
	 *
	 * @param testStep - the Test Step to add
	 */
	public void addTestStep(TestStep testStep) {
		this.testSteps.add(testStep);
	}

	/**
	 * Get the Test Step sequence associated with this Relationship object
	 *
	 * @return TestStep[] - an array of Test Step objects
	 */
	public TestStep[] getTestSteps() {
		// A fresh array; an empty sequence gives an empty array, never null.
		return (TestStep[]) this.testSteps.toArray(new TestStep[this.testSteps.size()]);
	}
}
