/*
 * Orders Container2 elements by the left edge of their bounds, smallest first, so sorting a list
 * with it arranges nodes left to right; equal left edges compare as 0.
 */
package app.layout2;

import java.util.Comparator;

import app.diagram.model3.Container2;

class MinXComparator implements Comparator {

    final SchematicLayout layout;

    MinXComparator(SchematicLayout layout) {
        this.layout = layout;
    }

    public int compare(Object arg0, Object arg1) {
        Container2 first = (Container2) arg0;
        Container2 second = (Container2) arg1;
        double v0 = first.getBounds().getMinX();
        double v1 = second.getBounds().getMinX();
        if (v0 < v1) {
            return -1;
        }
        if (v0 == v1) {
            return 0;
        }
        return 1;
    }

}
