package app.model;

/**
 * The older view of the model repository, as ModelElement.getModelRepository() answers it: the
 * elements it creates and finds are ModelElements.
 */
public interface ModelRepository extends ModelRepository2 {

    ModelElement3 createElement(String modelType);

    ModelElement3 createElement(String modelType, boolean addToRepository);

    ModelElement3 findById(String id);

    ModelElement3 findByAddress(String address);

    ModelElement3 findElement(String id);

    ModelElement3 findElement(String modelType, String name);
}
