package app.dependents;

/**
 * An input error that an editor reports to its validation {@link Context}: a {@link FieldError}
 * under the name the editors use.
 */
public class ValidationError extends FieldError {
}
