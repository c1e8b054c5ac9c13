package app.refactor;

/**
 * The tree a refactoring was started from: the model explorer, or the diagram tree.
 */
public enum TreeKind {
    MODEL_EXPLORER, DIAGRAM_TREE
}
