package app.model;

/**
 * What the model of a shape of the shape editor says of it.
 */
public class ModelMeta {
}
