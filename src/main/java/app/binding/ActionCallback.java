package app.binding;

/**
 * Run by a field binding once it wrote its field's value to the model. A callback writes one of
 * the two names; each answers the other.
 */
public interface ActionCallback {

	default void execute() {
		onCommit();
	}

	default void onCommit() {
		execute();
	}
}
