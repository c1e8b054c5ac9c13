package app.excel;

/**
 * Interface for Grid of State column/line names.
 */
public interface StateNames {

	/**
	 * These strings double as sheet line names and element type names, so changing them breaks
	 * matching against existing sheets.
	 */
	static final String STATE = "State2";

	static final String SUBMACHINE_STATE = "SubmachineState2";

	static final String TRANSITION = "Transition2";

	static final String SOURCE = "Source";

	static final String TARGET = "Target";

	/** Redefined transition. */
	static final String REDEFINED_TRANSITION = "Redefined transition";

	static final String DO = "Do";
}
