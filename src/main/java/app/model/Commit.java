package app.model;

/**
 * A commit shown as a module in the changes tree; it carries nothing of its own.
 */
public class Commit {
}
