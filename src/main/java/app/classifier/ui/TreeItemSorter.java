package app.classifier.ui;

import java.util.Comparator;

import app.tree.TreeItem;

/**
 * Sorts the element rows of a ModelTree folder by their label, ignoring case; rows without a label
 * come first.
 */
class TreeItemSorter implements Comparator {

    final ModelTree tree;

    TreeItemSorter(ModelTree tree) {
        this.tree = tree;
    }

    public int compare(Object obj1, Object obj2) {
        String text1 = ((TreeItem) obj1).getText();
        String text2 = ((TreeItem) obj2).getText();
        if (text1 == null || text2 == null) {
            return text1 == null ? (text2 == null ? 0 : -1) : 1;
        }
        return text1.compareToIgnoreCase(text2);
    }
}
