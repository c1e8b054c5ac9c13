package app.changes;

/**
 * A change of a diagram that records who made it: the commit sets the committing user's name.
 */
public interface DiagramUserChange {

	String getDiagramId();

	void setUserName(String userName);
}
