/*
 * Orders FileNode2 objects by name with case-sensitive String.compareTo; because the Comparator is
 * raw, any other object throws ClassCastException and a null name throws NullPointerException.
 */
package app.browser3;

import java.util.Comparator;

import app.codesync4.FileNode2;

class NodeNameComparator implements Comparator {

    final FileTreeNode fileTreeNode;

    NodeNameComparator(FileTreeNode fileTreeNode) {
        this.fileTreeNode = fileTreeNode;
    }

    public int compareByName(FileNode2 e1, FileNode2 e2) {
        String name1 = e1.getName();
        String name2 = e2.getName();
        return name1.compareTo(name2);
    }

    @Override
    public int compare(Object o1, Object o2) {
        return this.compareByName((FileNode2)o1, (FileNode2)o2);
    }

}
