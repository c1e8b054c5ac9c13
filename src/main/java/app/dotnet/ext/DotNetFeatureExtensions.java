package app.dotnet.ext;

import java.util.Iterator;

import app.model.ModelElement3;
import app.model.wrapper.ModelElementAccessor;
import app.model3.SyncableField;

/**
 * The C#, Visual Basic and C++ members of a feature's model accessor: the modifiers those
 * languages add (virtual, override, extern, new, ...), the feature's nested elements and its
 * parameters.
 */
public interface DotNetFeatureExtensions extends ModelElementAccessor {

    ModelElement3 getOwnerElement(ModelElement3 element);
    String getTypeName(ModelElement3 element);
    String getDefaultValue(ModelElement3 element);
    String getInitialText(ModelElement3 element);
    String getTypeText(ModelElement3 element);
    boolean isSpecial(ModelElement3 element);
    void setTypeName(ModelElement3 element, String name);
    void setDefaultName(ModelElement3 element, String value);
    void setTypeField(ModelElement3 element, SyncableField type);
    void setTag(ModelElement3 element, String tag);
    void setLabel(ModelElement3 element, String label);
    void setEnabled(ModelElement3 element, boolean flag);
    boolean isEnabled(ModelElement3 element);
    void setVisible(ModelElement3 element, boolean flag);
    void addElement(ModelElement3 element, ModelElement3 child);
    void insertElement(ModelElement3 element, ModelElement3 child, int index);
    Iterator getElements(ModelElement3 element);
    void moveElement(ModelElement3 element, ModelElement3 child, int index);
    int getElementCount(ModelElement3 element);
    int indexOfElement(ModelElement3 element, ModelElement3 child);
    ModelElement3 getElementAt(ModelElement3 element, int index);
    boolean isShadow(ModelElement3 element);
    void setShadow(ModelElement3 element, boolean shadow);
    boolean isVirtual(ModelElement3 element);
    void setVirtual(ModelElement3 element, boolean virtual);
    boolean isOverride(ModelElement3 element);
    void setOverride(ModelElement3 element, boolean override);
    boolean isExtern(ModelElement3 element);
    void setExtern(ModelElement3 element, boolean extern);
    boolean isUnsafe(ModelElement3 element);
    void setUnsafe(ModelElement3 element, boolean enable);
    boolean isOverload(ModelElement3 element);
    void setOverload(ModelElement3 element, boolean enable);
    boolean isWithEvents(ModelElement3 element);
    void setWithEvents(ModelElement3 element, boolean withEvents);
    boolean isStorageMember(ModelElement3 element);
    void setStorage(ModelElement3 element, int storage);
    boolean isNew(ModelElement3 element);
    void setNew(ModelElement3 element, boolean enable);
    boolean isDefault(ModelElement3 element);
    void setDefault(ModelElement3 element, boolean enable);
    void setIndexer(ModelElement3 element, boolean indexer);
    void setDeclarativeAttribute(ModelElement3 element, String value);
    String getDeclarativeAttribute(ModelElement3 element);
    boolean hasEventAccessors(ModelElement3 element);
    void setEventAccessors(ModelElement3 element, boolean accessors);
    boolean isInternal(ModelElement3 element);
    void setInternal(ModelElement3 element, boolean internal);

    /** Removes the parameter from the feature (an indexer's or a property's parameter). */
    void removeParameter(ModelElement3 feature, ModelElement3 parameter);
}
