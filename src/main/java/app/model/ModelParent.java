package app.model;

import java.util.Iterator;

/**
 * What can hold model elements: an element or another owner. Children are reached by model type.
 */
public interface ModelParent {

    String getId();

    String getName();

    void setName(String name);

    String getModelType();

    ModelParent getParent();

    Iterator childIterator();

    Iterator childIterator(String modelType);

    void addChild(ModelElement child);

    ModelElement createChild(String modelType);

    ModelElement getChildByName(String modelType, String name);

    ModelProperty getModelPropertyByName(String name);
}
