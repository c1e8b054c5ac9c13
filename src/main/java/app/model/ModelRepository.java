package app.model;

import java.util.Iterator;

/**
 * The store of a project's model elements: creates them by model type and finds them by id, name
 * or type.
 */
public interface ModelRepository {

    ModelElement createElement(String modelType);

    ModelElement findElement(String modelType, String name);

    Iterator getElements(String modelType);
}
