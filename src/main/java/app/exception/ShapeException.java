package app.exception;

/**
 * A shape of the image editor could not be read or changed (a shape list asked for an index it
 * lacks, a property it cannot take); callers log it and go on with the next shape.
 */
public class ShapeException extends RuntimeException {

	public ShapeException(String message) {
		super(message);
	}

	public ShapeException(String message, Throwable cause) {
		super(message, cause);
	}
}
