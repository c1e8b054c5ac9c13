/*
 * Gives the dispatcher the rules for a class's Java detail: javaFinal and javaInterface changes
 * count as modifier changes, and property events need no extra work. The elements the detail
 * depends on are its owner and, for a javaInterface change only, the Class elements at the far end
 * of its generalizations and realizations.
 */
package app.prinevio;

import java.beans.PropertyChangeEvent;
import java.util.Vector;

import app.model.ModelElement3;
import app.model.Relationship2;
import app.monitor.DetailMonitor;
import app.codegen.java.ClassWriter;
import app.codegen7.ModelUtil;

public class ClassCodeDetail extends DetailMonitor {

    public String getDetailType() {
        return "JavaClassCodeDetail";
    }

    public boolean affectsModifiers(PropertyChangeEvent e) {
        String propName = e.getPropertyName();
        if ("javaFinal".equals(propName)) {
            return true;
        }
        if ("javaInterface".equals(propName)) {
            return true;
        }
        return false;
    }

    public void onPropertyChanged(PropertyChangeEvent e) {
    }

    public ModelElement3[] getParentElements(ModelElement3 owner, String detailPropName) {
        Vector prov = new Vector();
        ModelElement3 detail = getDetailOwner(owner);
        // The detail owner is always first, so callers get at least one element whatever the
        // property name; with a null name, as the dispatcher passes, nothing else is added.
        prov.add(detail);

        boolean isInterface = ClassWriter.isInterfaceModel(detail);
        // the interface flag also concerns the classes reached by generalizations and realizations
        if ("javaInterface".equals(detailPropName)) {
            ModelElement3 [] conns = ModelUtil.getFromGeneralizations(detail);
            // Both loops walk their arrays from the last index down, so targets are appended in
            // reverse order, and any target of another model type is skipped. Example:
            // generalizations to A then B give [owner, B, A].
            for (int i = conns.length - 1; i >= 0; i --) {
                ModelElement3 relation = ((Relationship2) conns[i]).getToModelElement();
                if ("Class".equals(relation.getModelType())) {
                    prov.add(relation);
                }
            }
            conns = ModelUtil.getFromRealizations(detail);
            for (int i = conns.length - 1; i >= 0; i --) {
                ModelElement3 relation = ((Relationship2) conns[i]).getToModelElement();
                if ("Class".equals(relation.getModelType())) {
                    prov.add(relation);
                }
            }
        }
        return (ModelElement3 []) prov.toArray(new ModelElement3[prov.size()]);
    }

}
