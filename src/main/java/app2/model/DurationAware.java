package app2.model;

/**
 * Implemented by the XMI builder of duration constraints; it has no members.
 */
public interface DurationAware {
}
