package app.model;

import java.beans.PropertyChangeListener;
import java.util.Iterator;

/**
 * An element of the model: an id, a name and nickname, a model type, a parent, children by model
 * type, and named properties read and written as strings, numbers, flags or other elements.
 * A property set "composite" owns its element; a plain meta model element property only refers to it.
 */
public interface ModelElement extends ModelParent {

    ModelElement getParent();

    ModelElement getOwnerElement();

    ModelRepository getModelRepository();

    String getNickname();

    void setNickname(String nickname);

    /** 0 when the element may not be added to the repository on its own, such as a child part. */
    int getAddToRepository();

    void delete(Object collector);

    void undelete(Object collector);

    boolean isDeleted();

    boolean canModify();

    boolean isAllowModifyForLocked();

    boolean isMirrorModeElement();

    ModelElement getMirrorSource();

    boolean needsEdit();

    boolean isEnabled();

    boolean isPersistent();

    boolean isAllowDuplicate();

    // children

    ModelElement createChild(String modelType);

    void addChild(ModelElement child, int index);

    void removeChild(ModelElement child);

    void removeChildAt(int index);

    int indexOfChild(ModelElement child);

    void reorderChildren(ModelElementCollection order);

    int childrenCount();

    int childrenCount(String modelType);

    ModelElement getChildAt(int index);

    ModelElement getChildAt(String modelType, int index);

    ModelElement getChildById(String id);

    ModelElement getChildByName(String name);

    ModelElement[] toChildrenArray();

    void setIndexInParent(int index);

    int getIndexInParent();

    int getIndexInParent(boolean countAllTypes);

    int subDiagramCount();

    Iterator subDiagramIterator();

    int modelViewCount();

    Iterator modelViewIterator();

    // properties

    ModelProperty[] toModelPropertyArray();

    String getModelPropertyAsString(String name);

    void setModelPropertyAsString(String name, String value);

    String getModelPropertyAsStringSelection(String name);

    void setModelPropertyAsStringSelection(String name, String value);

    String[] getModelPropertyAsStringArray(String name);

    void setModelPropertyAsStringArray(String name, String[] value);

    String getModelPropertyAsHTMLString(String name, boolean plain);

    void setModelPropertyAsHTMLString(String name, String value);

    int getModelPropertyAsInt(String name);

    void setModelPropertyAsInt(String name, int value);

    double getModelPropertyAsDouble(String name);

    void setModelPropertyAsDouble(String name, double value);

    boolean getModelPropertyAsBoolean(String name);

    void setModelPropertyAsBoolean(String name, boolean value);

    ModelElement getModelPropertyAsMetaModelElement(String name);

    void setModelPropertyAsMetaModelElement(String name, ModelElement value);

    ModelElement getModelPropertyAsCompositeMetaModelElement(String name);

    void setModelPropertyAsCompositeMetaModelElement(String name, ModelElement value);

    void setModelPropertyAsTextMetaModelElement(String name, ModelElement value);

    void setModelPropertyAsTextMetaModelElement(String name, String text);

    ModelElementCollection getModelPropertyAsMetaModelElementCollection(String name);

    ModelElementCollection getModelPropertyAsMetaModelElementCollection(String name, boolean create);

    void setModelPropertyAsMetaModelElementCollection(String name, ModelElementCollection value);

    ModelElementCollection getModelPropertyAsCompositeMetaModelElementCollection(String name);

    ModelElementCollection getModelPropertyAsCompositeMetaModelElementCollection(String name, boolean create);

    void setModelPropertyAsCompositeMetaModelElementCollection(String name, ModelElementCollection value);

    // listeners

    void addPropertyChangeListener(PropertyChangeListener listener);

    void removePropertyChangeListener(PropertyChangeListener listener);

    boolean hasPropertyChangeListener(PropertyChangeListener listener);
}
