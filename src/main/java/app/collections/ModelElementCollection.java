/*
 * Collection of model elements as the model manager holds them. It offers indexed access and
 * removal, sorting, and lookups by source id, by target id, and by source id plus element type.
 * Proxies are looked up by target id plus kind. ModelElementList implements it and refuses
 * elements whose identifier is already present.
 */
package app.collections;

import java.util.Comparator;

import app.model4.ModelElement2;

public interface ModelElementCollection {

    public ModelElement2 getElement(int index);

    public int size();

    public boolean addElement(ModelElement2 element);

    public ModelElement2 removeElementAt(int index);

    public boolean removeElement(ModelElement2 element);

    public void clear();

    /**
     * Supports searching and factory for mapping elements.
     */
    public ModelElement2 findBySourceAndType(String sourceId,
                                             String type);

    /**
     * Supports searching and proxy objects.
     */
    public ModelElement2 findProxyByTargetAndKind(String targetId,
                                                  String type);

    /**
     * Sorting and searching support.
     */
    public void sort(Comparator comparator);

    public ModelElement2[] toArray();

    public ModelElement2 findBySourceId(String sourceId);

    public ModelElement2 findByTargetId(String targetId);
}
