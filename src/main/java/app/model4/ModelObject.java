/*
 * Base for persistable model objects. Each carries an identifier generated by IdGenerator at
 * construction, optional source and target ids, a parent link and an ordered list of children.
 * Subclasses supply only their type name, which the manager and persister use to pick element
 * classes and serializers.
 */
package app.model4;

import app.collections.ModelObjectList;
import app.util.IdGenerator;

/**
 * A ModelObject is a persistable container
 * for simple associations and identifiers.
 */
public abstract class ModelObject {
    public ModelObject() {
    }

    public ModelObject(ModelObject parent) {
        // Only the parent link is set; the object is not added to the parent's children.
        setParent(parent);
    }

    public abstract String getType();

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public int getChildCount() {
        return children.size();
    }

    public ModelObject getChild(int index) {
        return children.getObject(index);
    }

    public boolean addChild(ModelObject child) {
        if (child != null) {
            // The parent link is set before the child is added. The children list does not check
            // for duplicates, so adding the same child twice stores it twice.
            child.setParent(this);
            return children.addObject(child);
        }
        return false;
    }

    public boolean removeChild(ModelObject child) {
        if (child != null) {
            // The parent link is cleared before removal is attempted, even when the child is not
            // in this list.
            child.setParent((ModelObject) null);
            return children.removeObject(child);
        }
        return false;
    }

    public void clearChildren() {
        // Children keep their parent links after this call.
        children.clear();
    }

    public ModelObject getParent() {
        return parent;
    }

    public void setParent(ModelObject parent) {
        this.parent = parent;
    }

    public ModelObject findChildBySourceId(String sourceId) {
        return children.findBySourceId(sourceId);
    }

    private String identifier = IdGenerator.generateId();
    private String sourceId = null;
    private String targetId = null;
    private ModelObject parent = null;
    private ModelObjectList children = new ModelObjectList();
}
