/*
 * Gives the dispatcher the rules for an attribute's Java detail: javaFinal, javaTransient and
 * javaVolatile changes count as modifier changes, property events need no extra work, and the
 * detail depends on one element, the parent of its owner.
 */
package app.prinevio;

import java.beans.PropertyChangeEvent;
import java.util.Vector;

import app.model.ModelElement3;
import app.monitor.DetailMonitor;

public class AttributeCodeDetail extends DetailMonitor {

    public String getDetailType() {
        return "JavaAttributeCodeDetail";
    }

    public boolean affectsModifiers(PropertyChangeEvent e) {
        String propName = e.getPropertyName();
        if ("javaFinal".equals(propName)) {
            return true;
        }
        if ("javaTransient".equals(propName)) {
            return true;
        }
        if ("javaVolatile".equals(propName)) {
            return true;
        }
        return false;
    }

    public void onPropertyChanged(PropertyChangeEvent e) {
    }

    public ModelElement3[] getParentElements(ModelElement3 owner, String detailPropName) {
        Vector deps = new Vector();
        ModelElement3 detail = getDetailOwner(owner);
        // The parent is added without a null check, so the result always holds exactly one entry,
        // which may be null.
        ModelElement3 parent = detail.getParent();
        deps.add(parent);
        return (ModelElement3 []) deps.toArray(new ModelElement3[deps.size()]);
    }

}
