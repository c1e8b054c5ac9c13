/*
 * Orders checked elements by their position in the tree's selectedIdList, so getAllElements can
 * return them in the order they were checked.
 */
package app.classifier.ui;

import java.util.Comparator;

import app.model.ModelElement3;

class SelectionOrderComparator implements Comparator {

    final ModelTree tree;

    SelectionOrderComparator(ModelTree tree) {
        this.tree = tree;
    }

    public int compareSelectionOrder(ModelElement3 left, ModelElement3 right) {
        // The difference of the list positions orders by checking time; an id missing from the
        // list has position -1 and sorts first.
        return tree.selectedIdList.indexOf(tree.getIdOf(left)) - tree.selectedIdList.indexOf(tree.getIdOf(right));
    }

    public int compare(Object obj1, Object obj2) {
        ModelElement3 el1 = (ModelElement3)obj1;
        ModelElement3 el2 = (ModelElement3)obj2;
        return compareSelectionOrder(el1, el2);
    }
}
