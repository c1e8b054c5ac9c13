package app.model;

/**
 * TODO
 */
public interface ModelElementCollection {
}
