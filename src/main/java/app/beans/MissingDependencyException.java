/*
 * Signals that a manifest's Depends-On file is absent from the jar's entries.
 */
package app.beans;

public class MissingDependencyException extends Exception {
	public MissingDependencyException(String message) {
		super(message);
	}
}
