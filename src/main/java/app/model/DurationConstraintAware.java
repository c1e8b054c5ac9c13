package app.model;

/**
 * Marks the XMI mapper of duration constraints.
 */
public interface DurationConstraintAware {
}
