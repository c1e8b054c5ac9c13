/*
 * Keeps ModelTypeConfig entries in an ordered, untyped list that accepts duplicates, and looks
 * them up by comment or by key. Each lookup returns the first match in its scan order. It returns
 * null when nothing matches or when the search value is null.
 */
package app.markup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ElementList {

    private List items = new ArrayList();

    public void addItem(ModelTypeConfig item) {
        items.add(item);
    }

    public void removeItem(ModelTypeConfig item) {
        // Removes the first entry equal to the argument. ModelTypeConfig does not override equals,
        // so the match is by identity.
        items.remove(item);
    }

    public int size() {
        return items.size();
    }

    public ModelTypeConfig get(int index) {
        return (ModelTypeConfig)items.get(index);
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public ModelTypeConfig[] toArray() {
        return (ModelTypeConfig[])items.toArray(
                new ModelTypeConfig[items.size()]);
    }

    public ModelTypeConfig findByComment(String comment) {
        if (comment != null) {
            for (Iterator it = items.iterator(); it.hasNext();) {
                ModelTypeConfig e = (ModelTypeConfig)it.next();
                if (comment.equals(e.getComment())) {
                    return e;
                }
            }
        }
        return null;
    }

    public ModelTypeConfig findByKey(String key, boolean frontDesc) {
        if (key != null) {
            // With frontDesc set, the scan runs from the last index down, so the most recently
            // added entry with that key wins; e.g. keys [a, b, a] return the entry at index 2, not
            // the one at index 0.
            if (frontDesc) {
                for (int i = items.size() - 1; i >= 0; --i) {
                    ModelTypeConfig e = (ModelTypeConfig)items.get(i);
                    if (key.equals(e.getKey())) {
                        return e;
                    }
                }
            } else {
                for (Iterator it = items.iterator(); it.hasNext();) {
                    ModelTypeConfig e = (ModelTypeConfig)it.next();
                    if (key.equals(e.getKey())) {
                        return e;
                    }
                }
            }
        }
        return null;
    }
}
