package app.model;

/**
 * The older view of the model repository, as ModelElement.getModelRepository() answers it.
 */
public interface ModelRepository extends ModelRepository2 {
}
