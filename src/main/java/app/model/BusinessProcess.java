package app.model;

/**
 * The business process of a pool (model type BPProcess): the model element trees reach it
 * through the pool that holds it.
 */
public interface BusinessProcess extends ModelElement3 {
}
