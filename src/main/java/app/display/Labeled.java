package app.display;

/**
 * A tree node that shows a label of its own.
 */
public interface Labeled {

	String getDisplayName();
}
