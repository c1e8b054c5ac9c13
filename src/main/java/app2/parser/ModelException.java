package app2.parser;

/**
 * A definition that cannot be read: no text, or text that is no definition.
 */
public class ModelException extends Exception {

	public ModelException(String message) {
		super(message);
	}
}
