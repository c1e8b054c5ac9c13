package app.change;

/**
 * A relationship deleted on one side.
 */
public class DeletedOperation extends OperationBase {
	public DeletedOperation(String name, boolean conflict) {
		super(name, conflict);
	}
}
