package app.excel;

/**
 * Interface for Transition data column names.
 */
public interface TransitionNames {

	/**
	 * These column names are matched as plain text against sheet headers.
	 */
	static final String ATTRIBUTE = "Attribute";

	static final String GUARD = "Guard";

}
