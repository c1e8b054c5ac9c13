package app.model;

/**
 * TODO
 */
public interface ModelElement4 {
}
