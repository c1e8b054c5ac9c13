/*
 * Orders type folder entries by their display label, ignoring case, so populate can sort folders.
 */
package app.classifier.ui;

import java.util.Comparator;

class NameComparator implements Comparator {

    final ModelTree tree;

    NameComparator(ModelTree tree) {
        this.tree = tree;
    }

    public int compare(Object obj1, Object obj2) {
        ModelTypeEntry mte1 = (ModelTypeEntry)obj1;
        ModelTypeEntry mte2 = (ModelTypeEntry)obj2;
        return mte1.label.compareToIgnoreCase(mte2.label);
    }

}
