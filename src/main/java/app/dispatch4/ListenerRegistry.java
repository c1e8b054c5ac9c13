package app.dispatch4;

import java.util.ArrayList;
import java.util.List;

import app.model3.ModelElement2;
import app.util.Logger;

/**
 * The code model elements whose changes the live code sync follows: the sync registers each
 * element it loads or binds to the model and unregisters it when the element is deleted or the
 * model unloaded; after a sync has applied an update to an element it tells the registry. Callers
 * name recording and forgetting in two ways; each pair of names has one body.
 */
public class ListenerRegistry {

    private static final ListenerRegistry INSTANCE = new ListenerRegistry();

    private final List<ModelElement2> elements = new ArrayList<ModelElement2>();

    public static ListenerRegistry getInstance() {
        return INSTANCE;
    }

    /** Follows the element; an element already followed is kept once. */
    public void register(ModelElement2 element) {
        if (element != null && indexOf(element) < 0) {
            elements.add(element);
        }
    }

    public void add(ModelElement2 element) {
        register(element);
    }

    public void unregister(ModelElement2 element) {
        int i = indexOf(element);
        if (i >= 0) {
            elements.remove(i);
        }
    }

    public void remove(ModelElement2 element) {
        unregister(element);
    }

    /** A sync has applied an update to the element: an element not followed yet is followed from now on. */
    public void notifyUpdated(ModelElement2 element) {
        if (element != null && indexOf(element) < 0) {
            Logger.debug("Updated element now followed: " + element.getQualifiedName());
            elements.add(element);
        }
    }

    private int indexOf(ModelElement2 element) {
        for (int i = 0; i < elements.size(); i++) {
            if (elements.get(i) == element) {
                return i;
            }
        }
        return -1;
    }
}
