/*
 * Keeps a manager's model elements in a Vector in insertion order and refuses a second element
 * with the same identifier. Every lookup scans from the last index down and returns the first
 * match, so the match added most recently wins; null entries and null ids are skipped. Source and
 * target ids are read through each element's model object, so elements without one never match.
 */
package app.collections;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Vector;

import app.model4.ElementProxy;
import app.model4.ModelElement2;
import app.model4.ModelObject;
import app.model4.ModelObjectHolder;

public class ModelElementList implements ModelElementCollection {
    public ModelElementList() {
    }

    public ModelElement2 getElement(int index) {
        return (ModelElement2) items.get(index);
    }

    public int size() {
        return items.size();
    }

    /**
     * Returns false and leaves the list unchanged when containsElement finds the element. For
     * example, when an element with identifier "a" is held, adding another element with identifier
     * "a" returns false.
     */
    public boolean addElement(ModelElement2 element) {
        if (!containsElement(element)) {
            return items.add(element);
        }
        return false;
    }

    public boolean containsElement(ModelElement2 element) {
        // An element whose identifier is null, such as one without a model object, is never
        // reported as contained. This holds even when the same instance is already in the list, so
        // such elements can be added more than once.
        if (element != null) {
            String id = element.getIdentifier();
            if (id != null) {
                for (int i = items.size() - 1; i >= 0; i--) {
                    ModelElement2 obj = (ModelElement2) items.get(i);
                    if ((obj == element) ||
                            ((obj != null) && id.equals(obj.getIdentifier()))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public ModelElement2 removeElementAt(int index) {
        return (ModelElement2) items.remove(index);
    }

    public boolean removeElement(ModelElement2 element) {
        // Removes the first entry that equals the element by its equals method; unlike addElement,
        // no identifier comparison is made here.
        return items.remove(element);
    }

    public void clear() {
        items.removeAllElements();
    }

    public ModelElement2 findBySourceAndType(String sourceId,
                                             String type) {
        for (int i = items.size() - 1; i >= 0; i--) {
            ModelElement2 element = getElement(i);
            if (null != element) {
                ModelObject nodeModelObject =
                        element.getModelObject();
                if (nodeModelObject != null) {
                    String myType = element.getType();
                    String srcId = nodeModelObject.getSourceId();
                    // A null source id or type from the caller never matches, because equals is
                    // only called on the stored non-null values.
                    if ((srcId != null) && (myType != null)) {
                        if (srcId.equals(sourceId) &&
                                myType.equals(type)) {
                            return element;
                        }
                    }
                }
            }
        }
        return null;
    }

    public ModelElement2 findProxyByTargetAndKind(String targetId,
                                                  String type) {
        int count = size();
        for (int i = count - 1; i >= 0; i--) {
            ModelElement2 element = getElement(i);
            // Only elements that implement ElementProxy and whose model object implements
            // ModelObjectHolder are considered. The proxy's getKind, not its getType, is compared
            // with the type argument.
            if (element instanceof ElementProxy) {
                ModelObject nodeModelObject =
                        element.getModelObject();
                String myType =
                        ((ElementProxy) element).getKind();
                if (nodeModelObject instanceof ModelObjectHolder) {
                    String tgtId = nodeModelObject.getTargetId();
                    if ((tgtId != null) && (myType != null)) {
                        if (tgtId.equals(targetId) &&
                                myType.equals(type)) {
                            return element;
                        }
                    }
                }
            }
        }
        return null;
    }

    public ModelElement2[] toArray() {
        ModelElement2 result[] = null;
        int size = items.size();
        if (size > 0) {
            result = new ModelElement2[size];
            for (int i = 0; i < size; i++) {
                result[i] = (ModelElement2) items.get(i);
            }
        }
        return result;
    }

    public void sort(Comparator comparator) {
        // toArray yields null for an empty list, which makes sorting a no-op; otherwise the sorted
        // copy replaces the content.
        ModelElement2 array[] = toArray();
        if (array != null) {
            Arrays.sort(array, comparator);
            items.removeAllElements();
            int length = array.length;
            for (int i = 0; i < length; i++) {
                items.add(array[i]);
            }
        }
    }

    public ModelElement2 findBySourceId(String sourceId) {
        for (int i = items.size() - 1; i >= 0; i--) {
            ModelElement2 element = (ModelElement2) items.get(i);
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

    public ModelElement2 findByTargetId(String targetId) {
        ModelElement2 result = null;
        // A null target id returns null at once, without scanning.
        if (targetId != null) {
            for (int i = items.size() - 1; i >= 0; i--) {
                ModelElement2 element = (ModelElement2) items.get(i);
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
