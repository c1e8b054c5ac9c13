/*
 * Natural-order comparator on each element's path name from ElementText.getPathName. A null
 * element or null path name compares as the empty string.
 */
package app.welbeno;

import app.model.ModelElement3;
import app.dialog5.NaturalOrderComparator;

public class DisplayNameComparator extends NaturalOrderComparator {
    public int compareDisplayNames(ModelElement3 left, ModelElement3 right) {
        String leftKey = (left == null) ? null : ElementText.getPathName(left);
        String rightKey = (right == null) ? null : ElementText.getPathName(right);

        if (leftKey == null) {
            leftKey = "";
        }

        if (rightKey == null) {
            rightKey = "";
        }

        return super.compare(leftKey, rightKey);
    }

    @Override
    public int compare(Object leftObj, Object rightObj) {
        // Casts directly, so an argument that is not a ModelElement3 throws ClassCastException;
        // null arguments are allowed.
        return this.compareDisplayNames((ModelElement3) leftObj, (ModelElement3) rightObj);
    }
}
