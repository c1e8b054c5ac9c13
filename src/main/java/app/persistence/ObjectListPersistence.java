/*
 * Saves and restores a shape list as one child node per object, next to an objectCount entry and
 * the inherited id and type. Each object is written by the persister that PersisterFactory returns
 * for it. Load rebuilds the objects from the child tags through ObjectFactory and replaces the
 * list's contents only at the end.
 */
package app.persistence;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.shape.Shape2;
import app.shapes.ShapeList;
import app.shape.ObjectFactory;

import app.util.Logger;

public class ObjectListPersistence extends ObjectPersistence {
    public static final String OBJECT_LIST_KEY = "ObjectList";
    public static final String OBJECT_COUNT_KEY = "objectCount";
    private final ShapeList objectList;

    public ObjectListPersistence(ShapeList shape) {
        super(shape);
        objectList = shape;
    }

    @Override
    protected void saveFields(PersistenceNode root, TempImageStore acceptor) {
        super.saveFields(root, acceptor);
        if (root == null) return;
        // objectCount is the list size, so elements skipped below with a warning are still
        // counted. A null list saves a count of 0.
        int count = 0;
        List objectlist = objectList.getObjects();
        if (objectlist != null) {
            count = objectlist.size();
        }
        root.setInt(OBJECT_COUNT_KEY, count);
        if (count > 0) {
            Iterator iterator = objectlist.iterator();
            while (iterator != null && iterator.hasNext()) {
                Object obj = iterator.next();
                // Elements that are not Shape2, or that have no persister, are logged and skipped
                // without stopping the save.
                if (obj instanceof Shape2) {
                    Shape2 object = (Shape2) obj;
                    Persister persistence = PersisterFactory.getInstance().create(object);
                    if (persistence != null) {
                        persistence.save(root, acceptor);
                    } else {
                        Logger.warn("ObjectListPersistence no Persistence :" + object.getClass());
                    }
                } else {
                    Logger.warn("not VPAbstractObject :" + obj.getClass());
                }
            }

        }
    }

    @Override
    protected void loadFields(PersistenceNode lRoot, TempImageStore acceptor) {
        // Unlike saveFields, this method checks for null before calling the superclass.
        if (lRoot == null) return;
        super.loadFields(lRoot, acceptor);
        List objectlist = new ArrayList();
        ObjectFactory factory = ObjectFactory.getInstance();
        try {
            // Each child node other than the id, type and count entries is a separate object
            Iterator i = lRoot.getChildren();
            while (i != null && i.hasNext()) {
                PersistenceNode xmlNode = (PersistenceNode) i.next();
                String xmlTag = xmlNode.getTag();
                // The child tag is passed to ObjectFactory as the object's type. Objects it cannot
                // create, or objects without a persister, are logged and left out.
                if (!xmlTag.equals(OBJECT_ID_KEY)
                        && !xmlTag.equals(OBJECT_TYPE_KEY)
                        && !xmlTag.equals(OBJECT_COUNT_KEY)) {
                    Shape2 lLoadedObj = factory.create(xmlTag);
                    if (lLoadedObj != null) {
                        Persister lPersistence = PersisterFactory.getInstance().create(lLoadedObj);
                        if (lPersistence != null) {
                            lPersistence.load(xmlNode, acceptor);
                            objectlist.add(lLoadedObj);
                        } else {
                            Logger.warn("no  lPersistence :" + lLoadedObj.getClass());
                        }
                    } else {
                        Logger.error("VPObjectFactory can not create xmlTag :" + xmlTag);
                    }

                }
            }

        } catch (Exception e) {
            // An exception stops the loop but is only logged, and the objects loaded up to that
            // point are still installed below.
            Logger.error(e);
        }

        // The old contents are dropped only here, after the children have been read.
        objectList.getObjects().clear();
        objectList.addObjects(objectlist);

    }


}
