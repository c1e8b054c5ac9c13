package app.refactor;

/**
 * The tree a refactoring was started from: the model explorer (TREE), or the diagram tree.
 */
public enum RefactorMode {
    TREE, DIAGRAM
}
