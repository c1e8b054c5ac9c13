package app.model;

/**
 * A step that changes the model when it runs: each import task of the model synchronizer is one.
 */
public interface ModelCommand {
}
