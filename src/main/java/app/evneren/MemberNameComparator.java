/*
 * Orders ConnectorNode entries by label, ignoring case, for PackageNode's member list; any other
 * object fails the cast with ClassCastException.
 */
package app.evneren;

import java.util.Comparator;

import app.model.tree.ConnectorNode;

class MemberNameComparator implements Comparator {
    final PackageNode owner;
   MemberNameComparator(PackageNode owner) {this.owner = owner;}
    public int compareMembers(ConnectorNode m1, ConnectorNode m2) {
        return m1.getLabel().compareToIgnoreCase(m2.getLabel());
    }
    public int compare(Object o1, Object o2) {
        return compareMembers((ConnectorNode) o1, (ConnectorNode) o2);
    }
}
