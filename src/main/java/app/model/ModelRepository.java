package app.model;

/**
 * The older view of the model repository, as ModelElement.getModelRepository() answers it: the
 * elements it creates and finds are ModelElements.
 */
public interface ModelRepository extends ModelRepository2 {

    ModelElement createElement(String modelType);

    ModelElement createElement(String modelType, boolean addToRepository);

    ModelElement findById(String id);

    ModelElement findByAddress(String address);

    ModelElement findElement(String id);

    ModelElement findElement(String modelType, String name);
}
