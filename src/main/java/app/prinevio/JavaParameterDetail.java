/*
 * Tells the change listener that only a change to a parameter detail's javaFinal property needs
 * regeneration, and that the element to regenerate lies two levels above the detail's owner.
 */
package app.prinevio;

import java.beans.PropertyChangeEvent;
import java.util.Vector;

import app.model.ModelElement3;
import app.monitor.DetailMonitor;

public class JavaParameterDetail extends DetailMonitor {
    public String getModelType() {
        return "JavaParameterCodeDetail";
    }

    public boolean isRefreshEvent(PropertyChangeEvent evt) {
        String propertyName = evt.getPropertyName();
        return "javaFinal".equals(propertyName);
    }

    /**
     * Climbs twice, first to the owner's parent and then to that parent's parent, and returns that
     * single element whatever the property name.
     */
    public ModelElement3[] getAffectedElements(ModelElement3 detail, String propertyName) {
        Vector collector = new Vector();
        ModelElement3 par = (ModelElement3) getDetailOwner(detail).getParent();
        collector.add(par.getParent());
        return (ModelElement3[])collector.toArray(new ModelElement3[collector.size()]);
    }

    public void onChange(PropertyChangeEvent evt) {
    }
}
