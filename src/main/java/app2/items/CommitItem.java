package app2.items;

/**
 * A commit shown as a module in the changes tree; it carries nothing of its own.
 */
public class CommitItem {
}
