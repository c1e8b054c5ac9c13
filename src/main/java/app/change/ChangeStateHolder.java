package app.change;

/**
 * An item that holds property changes.
 */
public interface ChangeStateHolder {

	app.diff.ChangeState[] getChangeStates();
}
