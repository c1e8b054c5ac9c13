package app.model;

import java.util.Iterator;

/**
 * The parameter bindings of a template binding, in order, as the model hands them out; callers
 * build a new list and hand it to TemplateBindInfo.setBindList, which keeps it as the binding's
 * "details" collection.
 */
public class TypeBindList extends ModelElementList {

    public Iterator iterator() {
        return metaModelElementIterator();
    }

    /** The bindings of the model type given, in order; all of them for null. */
    public ModelElement3[] toMetaModelElementArray(String modelType) {
        return modelType == null ? toMetaModelElementArray() : super.toMetaModelElementArray(modelType);
    }

    public TypeBindDetails[] getDetails() {
        return elementsOfClass(TypeBindDetails.class);
    }

    public void addDetails(TypeBindDetails detail) {
        add(detail);
    }

    public void addDetail(TypeBindDetails detail) {
        add(detail);
    }
}
