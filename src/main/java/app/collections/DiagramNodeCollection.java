/*
 * Ordered, index-addressed collection of diagram nodes with removal by index or by node, in-place
 * sorting, and lookups by name or by kind; DiagramNodeList implements it on a Vector.
 */
package app.collections;

import java.util.Comparator;

import app.model4.DiagramNode;

public interface DiagramNodeCollection {

    public DiagramNode getNode(int index);

    public int size();

    public boolean addNode(DiagramNode element);

    public DiagramNode removeNodeAt(int index);

    public boolean removeNode(DiagramNode node);

    public void clear();

    /**
     * Sorting and searching support.
     */
    public void sort(Comparator comparator);

    public DiagramNode[] toArray();

    public DiagramNode findByName(String name);

    public DiagramNode findByKind(String kind);
}
