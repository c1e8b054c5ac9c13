/*
 * Orders DiagramModel containers by title, ignoring case, so DocTreeModel lists packages
 * alphabetically.
 */
package app.evneren;

import java.util.Comparator;

import app.model.tree.DiagramModel;

final class PackageNameComparator implements Comparator {
    public int comparePackages(DiagramModel m1, DiagramModel m2) {
        return m1.getTitle().compareToIgnoreCase(m2.getTitle());
    }
    public int compare(Object o1, Object o2) {
        return comparePackages((DiagramModel) o1, (DiagramModel) o2);
    }
}
