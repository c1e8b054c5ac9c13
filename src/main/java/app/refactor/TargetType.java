package app.refactor;

/**
 * The tree a refactoring was started from: the model explorer (EXPLORER), or the diagram tree.
 */
public enum TargetType {
    EXPLORER, DIAGRAM
}
