package app.model;

/**
 * Diagram data that only groups elements under a title; the status bar describes no such group.
 */
public interface NamedGroup {

	String getTitle();
}
