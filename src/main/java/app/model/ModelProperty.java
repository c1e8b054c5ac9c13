package app.model;

/**
 * TODO
 */
public class ModelProperty {
}
