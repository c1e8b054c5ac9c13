/*
 * Orders elements by the natural compareTo of their getModelType values. Null arguments are not
 * handled here; NullSafeComparator checks for nulls before it delegates.
 */
package app.welbeno;

import java.util.Comparator;

import app.model.ModelElement3;

final class ModelTypeComparator implements Comparator {
    public int compareModelTypes(ModelElement3 left, ModelElement3 right) {
        return left.getModelType().compareTo(right.getModelType());
    }

    public int compare(Object leftObj, Object rightObj) {
        return this.compareModelTypes((ModelElement3) leftObj, (ModelElement3) rightObj);
    }
}
