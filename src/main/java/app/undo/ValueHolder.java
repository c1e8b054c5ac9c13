package app.undo;

/**
 * A value that lists show by a display text of its own (app.devtest's cell renderers).
 */
public interface ValueHolder {

	/** The text shown for the value. */
	Object getDisplayValue();
}
