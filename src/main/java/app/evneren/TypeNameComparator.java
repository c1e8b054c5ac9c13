/*
 * Orders NamedNode elements by label, ignoring case, for PackageNode's type list; for example,
 * "alpha" sorts before "Beta".
 */
package app.evneren;

import java.util.Comparator;

import app.model.tree.NamedNode;

class TypeNameComparator implements Comparator {
    final PackageNode owner;
    TypeNameComparator(PackageNode owner) {this.owner = owner;}
    public int compareElements(NamedNode e1, NamedNode e2) {
        return e1.getLabel().compareToIgnoreCase(e2.getLabel());
    }

    public int compare(Object o1, Object o2) {
        return compareElements((NamedNode) o1, (NamedNode) o2);
    }

}
