package app.model;

import java.awt.Component;
import java.util.Iterator;

/**
 * The model's element as the model hands it out: ModelElement with its answers narrowed to
 * ModelElement3 and ModelRepository2, plus the ticket of its last change, locks, mirrors, proxies
 * and what model types it may contain.
 */
public interface ModelElement3 extends ModelElement {

    ModelElement3 getParent();

    ModelElement4 getParentProxy();

    ModelRepository2 getModelRepository();

    /** The change counter of the element; a larger ticket is a later change. */
    int getTicket();

    void r_updateTicketFromProject();

    void r_firePropertyChange(String name, Object oldValue, Object newValue);

    String getUserID();

    String getAddress();

    String getFullyQualify();

    String getDefaultName();

    void setNameForCreate(String name);

    String getNickname(String nickname);

    String getNickPropertyValue(String name);

    void setNickPropertyValue(String nickname, String name, String value);

    String getMasterModelViewId();

    void setMasterModelViewId(String id);

    Object getMetaModelElement();

    String getAttribute(String name, String defaultValue);

    String getAttributeOrDefault(String name, String defaultValue);

    ModelElement3 getMirrorSource();

    boolean isSupportMirror();

    boolean isElementLocked();

    void lockWithUI(Component parent);

    void unlock(Component parent);

    void configureLock(Component parent);

    boolean allowChildren();

    boolean allowContains(String modelType);

    boolean isAllowContainAllModelTypes();

    String[] getAllowContainModelTypes();

    String[] getAllowSubDiagramTypes();

    // children

    boolean hasChildren();

    ModelElement3 createChild(String modelType);

    ModelElement3 createChild(String modelType, String name);

    ModelElement3 createChild(String modelType, String name, String id);

    void addChild(ModelElement child, int index);

    int childrenCount(String[] modelTypes);

    Iterator childIterator(String[] modelTypes);

    Iterator childProxyIterator();

    Iterator childProxyIterator(String modelType);

    Iterator childProxyIterator(String[] modelTypes, boolean recursive);

    ModelElement3 getChildAt(int index);

    ModelElement3 getChildAt(String modelType, int index);

    ModelElement3 getChildById(String id);

    ModelElement3 getChildByIdInAllLevel(String id);

    ModelElement3 getChildByName(String name);

    ModelElement3 getChildByName(String modelType, String name);

    ModelElement3 getChildByNickname(String modelType, String nickname);

    ModelElement3[] toChildrenArray();

    ModelElement3[] toChildrenArray(String modelType);

    // properties

    ModelElement3 getModelPropertyAsMetaModelElement(String name);

    ModelElement3 getModelPropertyAsCompositeMetaModelElement(String name);
}
