/*
 * Checked exception used when saving an archive or writing a patch, built from a message, a cause
 * or both.
 */
package app.archive;

public class RepositoryException extends Exception {

    public RepositoryException(String message, Throwable cause) {
        super(message, cause);
    }

    public RepositoryException(String message) {
        super(message);
    }

    public RepositoryException(Throwable cause) {
        super(cause);
    }
}
