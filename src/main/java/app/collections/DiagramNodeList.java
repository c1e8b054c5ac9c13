/*
 * Implements the node collection on a Vector that keeps insertion order and allows duplicates and
 * nulls. Lookups scan from the last index down, so when several nodes match, the one added latest
 * wins. Null entries and nodes with a null name or kind are skipped.
 */
package app.collections;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Vector;

import app.model4.DiagramNode;

public class DiagramNodeList implements DiagramNodeCollection {
    public DiagramNodeList() {
    }

    public DiagramNode getNode(int index) {
        return (DiagramNode) items.get(index);
    }

    public int size() {
        return items.size();
    }

    public boolean addNode(DiagramNode node) {
        return items.add(node);
    }

    public DiagramNode removeNodeAt(int index) {
        return (DiagramNode) items.remove(index);
    }

    public boolean removeNode(DiagramNode node) {
        return items.remove(node);
    }

    public void clear() {
        items.removeAllElements();
    }

    public DiagramNode[] toArray() {
        // Returns null rather than an empty array when the list is empty; sort relies on this to
        // skip its work.
        DiagramNode result[] = null;
        int size = items.size();
        if (size > 0) {
            result = new DiagramNode[size];
            for (int i = 0; i < size; i++) {
                result[i] = (DiagramNode) items.get(i);
            }
        }
        return result;
    }

    public void sort(Comparator comparator) {
        // The sorted copy replaces the whole content, so the order follows the comparator.
        // Arrays.sort on objects is stable, so nodes that compare equal keep their earlier
        // relative order.
        DiagramNode array[] = toArray();
        if (array != null) {
            Arrays.sort(array, comparator);
            items.removeAllElements();
            int length = array.length;
            for (int i = 0; i < length; i++) {
                items.add(array[i]);
            }
        }
    }

    public DiagramNode findByName(String name) {
        // A null name never matches, because equals is only called on stored non-null names.
        for (int i = items.size() - 1; i >= 0; i--) {
            DiagramNode n = (DiagramNode) items.get(i);
            if (n != null) {
                String nn = n.getName9();
                if (nn != null) {
                    if (nn.equals(name)) {
                        return n;
                    }
                }
            }
        }
        return null;
    }

    public DiagramNode findByKind(String kind) {
        DiagramNode result = null;
        if (kind != null) {
            for (int i = items.size() - 1; i >= 0; i--) {
                DiagramNode n = (DiagramNode) items.get(i);
                if (n != null) {
                    String nk = n.getKind();
                    if (nk != null) {
                        if (nk.equals(kind)) {
                            return n;
                        }
                    }
                }
            }
        }
        return result;
    }

    private Vector items = new Vector();
}
