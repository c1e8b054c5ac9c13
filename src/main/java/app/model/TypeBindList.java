package app.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The parameter bindings of a template binding, in order, as the model hands them out; callers
 * build a new list and hand it to TemplateBindInfo.setBindList.
 */
public class TypeBindList {
    private final List<TypeBindDetails> details = new ArrayList<TypeBindDetails>();

    public Iterator iterator() {
        return details.iterator();
    }

    public Iterator metaModelElementIterator() {
        return iterator();
    }

    public void add(TypeBindDetails detail) {
        details.add(detail);
    }

    public int metaModelElementCount() {
        return details.size();
    }

    /** The bindings of the model type given, in order. */
    public ModelElement3[] toMetaModelElementArray(String modelType) {
        List<ModelElement3> found = new ArrayList<ModelElement3>();
        for (TypeBindDetails detail : details) {
            if (modelType == null || modelType.equals(detail.getModelType())) {
                found.add(detail);
            }
        }
        return found.toArray(new ModelElement3[found.size()]);
    }

    public TypeBindDetails[] getDetails() {
        return details.toArray(new TypeBindDetails[details.size()]);
    }

    public void addDetails(TypeBindDetails detail) {
        add(detail);
    }

    public void addDetail(TypeBindDetails detail) {
        add(detail);
    }

    public ModelElement3 getMetaModelElementAt(int index) {
        return details.get(index);
    }
}
