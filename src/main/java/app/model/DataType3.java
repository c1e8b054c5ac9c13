package app.model;

/**
 * A data type that an operation returns.
 */
public interface DataType3 extends ModelElement3 {
}
