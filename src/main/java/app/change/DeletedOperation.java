package app.change;

/**
 * A relationship deleted on one side.
 */
public class DeletedOperation extends OperationBase {
	public DeletedOperation(String name, boolean conflict) {
		super(name, conflict);
	}

	/** An operation of the nickname sync, known also by these names. */
	public DeletedOperation(String name, String[] aliases) {
		this(name, false);
		setAliases(aliases);
	}
}
