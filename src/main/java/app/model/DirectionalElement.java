package app.model;

/**
 * A model element with a direction of access (read, write, read-write or undirected), set from the
 * property editor's choice.
 */
public interface DirectionalElement {

	void setDirection(int direction);
}
