package app.change;

/**
 * A relationship added on one side.
 */
public class NewOperation extends OperationBase {
	public NewOperation(String name, boolean conflict) {
		super(name, conflict);
	}
}
