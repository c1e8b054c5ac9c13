/*
 * Checked exception SmFileWriter throws for unsupported diagram elements, a missing initial state,
 * or a failed write.
 */
package app.statemachine;

public class CodeGenException extends Exception {

	public CodeGenException() {
	}

	public CodeGenException(String message,
	                              Throwable cause) {
		super(message, cause);
	}

	public CodeGenException(String message) {
		super(message);
	}

	public CodeGenException(Throwable cause) {
		super(cause);
	}

}
