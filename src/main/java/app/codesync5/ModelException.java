/*
 * Checked exception for model errors; its four constructors pass message and cause straight to
 * Exception.
 */
package app.codesync5;

public class ModelException extends Exception {
    public ModelException() {
        super();
    }

    public ModelException(String message, Throwable cause) {
        super(message, cause);
    }

    public ModelException(String message) {
        super(message);
    }

    public ModelException(Throwable cause) {
        super(cause);
    }
}
