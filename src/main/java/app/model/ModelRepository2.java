package app.model;

/**
 * TODO
 */
public interface ModelRepository2 {
}
