package app.refactor;

/**
 * The tree a refactoring was started from: the model explorer, or any other (DEFAULT).
 */
public enum RefactorScope {
    DEFAULT, MODEL_EXPLORER
}
