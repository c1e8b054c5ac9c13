/*
 * Supplies a list persister whose save and load are empty, so a list handled by it writes no nodes
 * and restores nothing.
 */
package app.persistence;

import app.diagram.ShapeGroup;
import app.shapes.ShapeList;

// Persists nothing for its list.
public class EmptyObjectPersister extends ObjectListPersistence {

    public EmptyObjectPersister(ShapeList list) {
        super((ShapeGroup) (Object) list);
    }

    @Override
    public void save(PersistenceNode parent, TempImageStore imageStore) {
    }

    @Override
    public void load(PersistenceNode parent, TempImageStore imageStore) {
    }
}
