/*
 * Tells the change listener how edits to an operation's code detail spread: a change to the
 * javaFinal, javaNative, javaSynchronized or javaBodyCode property counts as a refresh event, and
 * the element to regenerate is the parent of the detail's owner. onChange itself does nothing.
 */
package app.prinevio;

import java.beans.PropertyChangeEvent;
import java.util.Vector;

import app.model.ModelElement3;
import app.monitor.DetailMonitor;

public class JavaOperationDetail extends DetailMonitor {
    public String getModelType() {
        return "JavaOperationCodeDetail";
    }

    public boolean isRefreshEvent(PropertyChangeEvent evt) {
        String propertyName = evt.getPropertyName();
        if ("javaFinal".equals(propertyName))
            return true;
        if ("javaNative".equals(propertyName))
            return true;
        if ("javaSynchronized".equals(propertyName))
            return true;
        return "javaBodyCode".equals(propertyName);
    }

    /**
     * Returns a one-element array whatever the property name, so the caller always gets exactly
     * that one parent to look up.
     */
    public ModelElement3[] getAffectedElements(ModelElement3 detail, String propertyName) {
        Vector collector = new Vector();
        collector.add(getDetailOwner(detail).getParent());
        return (ModelElement3[])collector.toArray(new ModelElement3[collector.size()]);
    }

    public void onChange(PropertyChangeEvent evt) {
    }
}
