package app.parse.state;

/** Parsing breaks down into consolidating 'a=0;' corpus into nested dictionary structure.
 * The structure of these is complicated using three nested types as follows:<br><b>
     <li>Property<br>
     <li>Nested Dict<br>
     <li>Array Dict<br>
 */
public abstract class ParseState {
	public static final String OPEN_BRACE = "{";
	public static final String CLOSE_BRACE = "}";
	public static final String OPEN_PAREN = "(";
	public static final String CLOSE_PAREN = ")";
	public static final String EQUALS = "=";
	public static final String COMMA = ",";
	public static final String SEMICOLON = ";";

	/**
	 * Implementations return the index to continue from, or -1 to wait for more input.
	 */
	public abstract int parse(final StringBuffer current, final int nextIndex, final StateStack stateStack);

}
