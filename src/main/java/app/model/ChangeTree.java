package app.model;

/**
 * A subtree of the changes tree, shown as a module node; it carries nothing of its own.
 */
public class ChangeTree {
}
