package app.model;

/**
 * A data flow of a data flow diagram (model type "DFDataFlow"): a relationship from the element
 * the data comes from to the one it goes to.
 */
public interface DataFlow extends Relationship2 {
}
