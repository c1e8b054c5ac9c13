package app.model;

/**
 * A data type of the model (model type "DataType"), such as int or String, which attributes and
 * parameters take as their type.
 */
public interface DataType extends ModelElement3 {
}
