package app.dordario;

/**
 * A class exposing the names of the properties belonging exclusively to a Test Step.
 */
public class TestStepKeys {

	/**Name of the property holding the name of the test procedure referenced by a test step*/
	public static final String procedureKey = "PROCEDURE";

	/**Name of the property holding the expected results of a test step*/
	public static final String expectedResultsKey = "EXPECTED_RESULTS";

}
