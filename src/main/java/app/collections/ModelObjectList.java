/*
 * Stores model objects in a Vector in insertion order with no duplicate check, so the same object
 * may be added more than once. Lookups scan from the last index down and return the first match,
 * skipping null entries and objects whose id is null.
 */
package app.collections;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Vector;

import app.model4.ModelObject;

public class ModelObjectList implements ModelObjectCollection {
    public ModelObjectList() {
    }

    public ModelObject getObject(int index) {
        return (ModelObject) items.get(index);
    }

    public int size() {
        return items.size();
    }

    public boolean addObject(ModelObject element) {
        return items.add(element);
    }

    public ModelObject removeObjectAt(int index) {
        return (ModelObject) items.remove(index);
    }

    public boolean removeObject(ModelObject object) {
        return items.remove(object);
    }

    public void clear() {
        items.removeAllElements();
    }

    public ModelObject[] toArray() {
        // Returns null instead of an empty array when nothing is stored, which is why sort checks
        // for null.
        ModelObject result[] = null;
        int size = items.size();
        if (size > 0) {
            result = new ModelObject[size];
            for (int i = 0; i < size; i++) {
                result[i] = (ModelObject) items.get(i);
            }
        }
        return result;
    }

    public void sort(Comparator comparator) {
        // The sorted array replaces the whole content. Arrays.sort on objects is stable, so
        // objects the comparator deems equal keep their prior order.
        ModelObject array[] = toArray();
        if (array != null) {
            Arrays.sort(array, comparator);
            items.removeAllElements();
            int length = array.length;
            for (int i = 0; i < length; i++) {
                items.add(array[i]);
            }
        }
    }

    public ModelObject findBySourceId(String sourceId) {
        // A null source id never matches, since equals is only called on stored non-null ids;
        // findByTargetId instead returns null for a null id before scanning.
        for (int i = items.size() - 1; i >= 0; i--) {
            ModelObject element = (ModelObject) items.get(i);
            if (element != null) {
                String srcId = element.getSourceId();
                if (srcId != null) {
                    if (srcId.equals(sourceId)) {
                        return element;
                    }
                }
            }
        }
        return null;
    }

    public ModelObject findByTargetId(String targetId) {
        ModelObject result = null;
        if (targetId != null) {
            for (int i = items.size() - 1; i >= 0; i--) {
                ModelObject element = (ModelObject) items.get(i);
                if (element != null) {
                    String tgtId = element.getTargetId();
                    if (tgtId != null) {
                        if (tgtId.equals(targetId)) {
                            return element;
                        }
                    }
                }
            }
        }
        return result;
    }

    private Vector items = new Vector();
}
