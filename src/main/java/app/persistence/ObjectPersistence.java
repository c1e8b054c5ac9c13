/*
 * Base of the save and load pattern for objects. save and load find the shape's own child node by
 * its XML tag, then call saveFields and loadFields, which subclasses override and chain with super
 * to add their own entries. The base fields are the object type and id, stored as ints.
 */
package app.persistence;

import app.shape.Shape2;

import app.util.Logger;

/**
 * Base persistence for objects that carry a type and an id.
 */
public abstract class ObjectPersistence extends Persister {

    public static final String OBJECT_ID_KEY = "objectId";
    public static final String OBJECT_TYPE_KEY = "objectType";

    private final Shape2 shape;

    public ObjectPersistence(Shape2 shape) {
        this.shape = shape;
    }

    @Override
    public void save(PersistenceNode root, TempImageStore acceptor) {
        if (root == null) return;
        if (shape == null) return;
        // Fields go into the child named by the shape's XML tag, not into root itself.
        PersistenceNode shapeRoot = root.getChild(shape.getXmlTag());
        saveFields(shapeRoot, acceptor);
    }

    protected void saveFields(PersistenceNode root, TempImageStore acceptor) {
        if (root == null) return;
        root.setInt(OBJECT_TYPE_KEY, shape.getObjectType());
        root.setInt(OBJECT_ID_KEY, shape.getObjectId());
    }

    @Override
    public void load(PersistenceNode shapeRoot, TempImageStore acceptor) {
        if (shapeRoot == null) return;
        if (shape == null) return;
        // Load expects the node it is given to be that child. A tag mismatch is logged and nothing
        // is read.
        if (shapeRoot.getTag().equals(shape.getXmlTag())) {
            loadFields(shapeRoot, acceptor);
        } else {
            Logger.error("tag not equals :" + shapeRoot.getTag() + " , " + shape.getXmlTag());
        }
    }

    protected void loadFields(PersistenceNode shapeRoot, TempImageStore acceptor) {
        if (shapeRoot == null) return;
        shape.setObjectType(shapeRoot.getInt(OBJECT_TYPE_KEY));
        shape.setObjectId(shapeRoot.getInt(OBJECT_ID_KEY));
    }
}
