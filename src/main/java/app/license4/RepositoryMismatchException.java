package app.license4;

/**
 * Triggered when repository does not match the source.
 */

public class RepositoryMismatchException extends Exception {

	/**
	 * Constructor.
	 */
	
	public RepositoryMismatchException() {
		// Used only to signal that an element has the wrong tag or lacks required children.
		super("Repositor file not match");
	}
}
