package app.monitor;

import java.beans.PropertyChangeEvent;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import app.model.ModelElement3;

/**
 * Watches the elements of one model type for the code detail dispatcher: it tells which property
 * changes leave the generated code stale and whose generated code they concern. The dispatcher
 * registers it under its detail type, which is the model type it watches.
 */
public abstract class ElementMonitor {

    private final String modelType;
    private final Set refreshProperties;

    protected ElementMonitor(String modelType, String[] refreshProperties) {
        this.modelType = modelType;
        this.refreshProperties = new HashSet(Arrays.asList(refreshProperties));
    }

    /** The key the dispatcher registers the monitor under. */
    public String getDetailType() {
        return getModelType();
    }

    public String getModelType() {
        return modelType;
    }

    /** Whether the change makes the generated code of the affected elements stale. */
    public boolean isRefreshEvent(PropertyChangeEvent e) {
        return affectsModifiers(e) || refreshProperties.contains(e.getPropertyName());
    }

    /** Whether the change is one of the modifier flags the monitor regenerates on. */
    public boolean affectsModifiers(PropertyChangeEvent e) {
        return false;
    }

    /** Called for every change before the refresh check; the monitors here keep no state of it. */
    public void onChange(PropertyChangeEvent e) {
        onPropertyChanged(e);
    }

    public void onPropertyChanged(PropertyChangeEvent e) {
    }

    /** The elements whose generated code the change of the element's property concerns. */
    public ModelElement3[] getAffectedElements(ModelElement3 element, String propertyName) {
        return getParentElements(element, propertyName);
    }

    /** By default the class that encloses the element (the element itself when it is a class). */
    public ModelElement3[] getParentElements(ModelElement3 element, String propertyName) {
        ModelElement3 owner = enclosingClass(element);
        return owner == null ? new ModelElement3[0] : new ModelElement3[] {owner};
    }

    protected static ModelElement3 enclosingClass(ModelElement3 element) {
        ModelElement3 current = element;
        while (current != null && !"Class".equals(current.getModelType())) {
            current = current.getParent();
        }
        return current;
    }

    /** Every class held in the namespace, nested classes and sub-namespaces included. */
    protected static ModelElement3[] classesIn(ModelElement3 namespace) {
        Vector found = new Vector();
        collectClasses(namespace, found);
        return (ModelElement3[]) found.toArray(new ModelElement3[found.size()]);
    }

    private static void collectClasses(ModelElement3 parent, Vector found) {
        Iterator it = parent.childIterator();
        while (it != null && it.hasNext()) {
            Object child = it.next();
            if (child instanceof ModelElement3) {
                ModelElement3 element = (ModelElement3) child;
                if ("Class".equals(element.getModelType())) {
                    found.add(element);
                }
                collectClasses(element, found);
            }
        }
    }
}
