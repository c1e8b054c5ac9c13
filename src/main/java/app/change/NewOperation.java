package app.change;

/**
 * A relationship added on one side.
 */
public class NewOperation extends OperationBase {
	public NewOperation(String name, boolean conflict) {
		super(name, conflict);
	}

	/** An operation of the nickname sync, known also by these names. */
	public NewOperation(String name, String[] aliases) {
		this(name, false);
		setAliases(aliases);
	}
}
