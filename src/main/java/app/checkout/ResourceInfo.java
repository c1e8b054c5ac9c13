package app.checkout;

/**
 * The project of the host the teamwork client runs in, handed in by the host (an IDE
 * integration): the teamwork project's file, the file the host has open now, and whether the
 * host holds unsaved changes.
 */
public interface ResourceInfo {

	String getProjectPath();

	String getCurrentPath();

	boolean isModified();

	/** The teamwork project's file, where the host keeps its local repository. */
	default String getLocalRepository() {
		return getProjectPath();
	}
}
