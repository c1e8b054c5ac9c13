package app.core;

/**
 * The owner that a project's option set belongs to (setHost, setOwner, setListener on the sets).
 */
public interface LifelineRenderer {
}
