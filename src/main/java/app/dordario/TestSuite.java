package app.dordario;

import java.util.ArrayList;

import app.model5.ModelElement2;

/**
 * An object within the textual description of a test suite.
 */
public class TestSuite extends ModelElement2 {

	/**
	 * Three independent lists; a relationship or procedure added here is not linked to any
	 * scenario.
	 */
	private ArrayList scenarios;
	private ArrayList procedures;
	private ArrayList relationships;

	/**
	 * Create a new TestSuite instance
	 */
	public TestSuite() {
		super();
		this.scenarios = new ArrayList();
		this.procedures = new ArrayList();
		this.relationships = new ArrayList();
	}

	@Override
	public String defaultValueFor(String property) {
		return "";
	}

	/**
	 * Add a Scenario to the list of root scenarios of this TestSuite object
	 */
	public void addScenario(Scenario scenario) {
		this.scenarios.add(scenario);
	}

	/**
	 * Get the list of root scenarios of this TestSuite object
	 *
	 * @return Scenario[] - an array of Scenario objects
	 */
	public Scenario[] getScenarios() {
		// A fresh array; an empty suite gives an empty array, never null.
		return (Scenario[]) this.scenarios.toArray(new Scenario[this.scenarios.size()]);
	}

	/**
	 * Add a Procedure to the list of associated procedures of this TestSuite object
	 */
	public void addProcedure(Procedure procedure) {
		this.procedures.add(procedure);
	}

	/**
	 * Get the list of root procedures of this TestSuite object
	 *
	 * @return Procedure[] - an array of Procedure objects
	 */
	public Procedure[] getProcedures() {
		// Returns only the procedures added through addProcedure, in insertion order.
		return (Procedure[]) this.procedures.toArray(new Procedure[this.procedures.size()]);
	}

	/**
	 * Add a Relationship to the list of associated relationships of this TestSuite object
	 */
	public void addRelationship(Relationship2 relationship) {
		this.relationships.add(relationship);
	}

	/**
	 * Get the list of root relationships of this TestSuite object
	 *
	 * @return Relationship[] - an array of Relationship objects
	 */
	public Relationship2[] getRelationships() {
		return (Relationship2[]) this.relationships.toArray(new Relationship2[this.relationships.size()]);
	}
}
