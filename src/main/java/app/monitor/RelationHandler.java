package app.monitor;

import java.beans.PropertyChangeEvent;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import app.model.ModelElement3;

/**
 * Monitor of elements that others refer to (a class used as a type, an attribute an association
 * end stands for): it remembers who refers to each, so that a change of the referred element
 * makes the code of the referring elements' classes stale.
 */
public abstract class RelationHandler extends ElementMonitor {

    private final Map users = new HashMap();

    protected RelationHandler(String modelType, String[] refreshProperties) {
        super(modelType, refreshProperties);
    }

    public void linked(ModelElement3 element, ModelElement3 user) {
        Set set = (Set) users.get(element);
        if (set == null) {
            set = new HashSet();
            users.put(element, set);
        }
        set.add(user);
    }

    public void unlinked(ModelElement3 element, ModelElement3 user) {
        Set set = (Set) users.get(element);
        if (set != null) {
            set.remove(user);
            if (set.isEmpty()) {
                users.remove(element);
            }
        }
    }

    /**
     * An element whose property is cleared (the dispatcher sends a cleared "type" for a removed
     * attribute) no longer refers to anything, nor is referred to.
     */
    public void onPropertyChanged(PropertyChangeEvent e) {
        if (e.getNewValue() != null) {
            return;
        }
        Object source = e.getSource();
        users.remove(source);
        for (Iterator it = users.values().iterator(); it.hasNext(); ) {
            Set set = (Set) it.next();
            set.remove(source);
            if (set.isEmpty()) {
                it.remove();
            }
        }
    }

    /** The enclosing classes of the elements that refer to the element. */
    public ModelElement3[] getParentElements(ModelElement3 element, String propertyName) {
        Vector found = new Vector();
        Set set = (Set) users.get(element);
        if (set != null) {
            for (Iterator it = set.iterator(); it.hasNext(); ) {
                ModelElement3 owner = enclosingClass((ModelElement3) it.next());
                if (owner != null && !found.contains(owner)) {
                    found.add(owner);
                }
            }
        }
        return (ModelElement3[]) found.toArray(new ModelElement3[found.size()]);
    }
}
