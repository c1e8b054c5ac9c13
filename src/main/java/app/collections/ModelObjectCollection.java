/*
 * Indexed, ordered collection of model objects with sorting and lookups by source or target id;
 * ModelObject keeps its children in the ModelObjectList implementation.
 */
package app.collections;

import java.util.Comparator;

import app.model4.ModelObject;

public interface ModelObjectCollection {

    public ModelObject getObject(int index);

    public int size();

    public boolean addObject(ModelObject element);

    public ModelObject removeObjectAt(int index);

    public boolean removeObject(ModelObject object);

    public void clear();

    public void sort(Comparator comparator);

    public ModelObject[] toArray();

    public ModelObject findBySourceId(String sourceId);

    public ModelObject findByTargetId(String targetId);
}
