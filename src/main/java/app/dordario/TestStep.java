package app.dordario;

import app.model5.ModelElement2;

/**
 * A Test Step within a sequence of test steps attached to a node within the use case diagram
 */
public class TestStep extends ModelElement2 {

	/**
	 * The object reference is kept apart from the PROCEDURE name property, and the two are not
	 * kept in step.
	 */
	private Procedure procedure;

	/**
	 * Create a new TestStep instance
	 */
	public TestStep() {
		super();
	}

	@Override
	public String defaultValueFor(String property) {
		return "";
	}

	/**
	 * Set the name of the Procedure to which this TestStep refers
	 *
	 * @param procedureName - the name of the referenced Procedure
	 */
	public void setProcedureName(String procedureName) {
		// Setting the name does not change the procedure object reference.
		super.setProperty(TestStepKeys.procedureKey, procedureName);
	}

	/**
	 * Get the name of the Procedure to which this TestStep refers
	 *
	 * @return String - the name of the referenced Procedure
	 */
	public String getProcedureName() {
		return super.getPropertyValue(TestStepKeys.procedureKey);
	}

	/**
	 * Set the expected results of this TestStep
	 *
	 * @param expectedResults - the expected results of this TestStep
	 */
	public void setExpectedResults(String expectedResults) {
		super.setProperty(TestStepKeys.expectedResultsKey, expectedResults);
	}

	/**
	 * Get the expected results of this TestStep
	 *
	 * @return String - the expected results of this TestStep
	 */
	public String getExpectedResults() {
		return super.getPropertyValue(TestStepKeys.expectedResultsKey);
	}

	/**
	 * Set the actual Procedure to which this TestStep refers
	 *
	 * @param procedure - the referenced Procedure object
	 */
	public void setProcedure(Procedure procedure) {
		// Setting the object does not update the stored procedure name.
		this.procedure = procedure;
	}

	/**
	 * Get the actual Procedure to which this TestStep refers
	 *
	 * @return Procedure - the referenced Procedure object
	 */
	public Procedure getProcedure() {
		// Null until setProcedure is called.
		return this.procedure;
	}
}
