package app.model;

import java.beans.PropertyChangeListener;

/**
 * A light proxy of a model element: its id, names and type without loading it, its parent's proxy,
 * and the element itself on demand.
 */
public interface ModelElement4 {

    String getId();

    String getName();

    String getNickname();

    String getModelType();

    String getParentID();

    ModelElement4 getParentProxy();

    ModelElement3 getMetaModelElement();

    void addPropertyChangeListener(PropertyChangeListener listener);

    void removePropertyChangeListener(PropertyChangeListener listener);
}
