/*
 * Natural-order comparator on the display name from ElementText.getElementDisplayName, after
 * toModelElement converts each argument. A null element or null name compares as the empty string.
 */
package app.welbeno;

import app.model.ModelElement3;
import app.model.ModelElement4;
import app.dialog5.NaturalOrderComparator;

public class LabelComparator extends NaturalOrderComparator {
    public LabelComparator() {
        super();
    }

    @Override
    public int compare(Object leftObj, Object rightObj) {
        ModelElement3 left = ElementText.toModelElement(leftObj);
        ModelElement3 right = ElementText.toModelElement(rightObj);
        // The cast throws ClassCastException for an element that is a ModelElement3 but not a
        // ModelElement4.
        String leftKey = (left == null) ? null : ElementText.getElementDisplayName((ModelElement4) left);
        String rightKey = (right == null) ? null : ElementText.getElementDisplayName((ModelElement4) right);

        if (leftKey == null) {
            leftKey = "";
        }

        if (rightKey == null) {
            rightKey = "";
        }

        return super.compare(leftKey, rightKey);
    }
}
