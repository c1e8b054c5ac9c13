/*
 * Holds one selectable row of the child-type list: a type name, a translated display name, a flag
 * for rows taken from the preference groups, and the model that created it.
 */
package app.ui.childtypes;

public class ChildEntry {

    boolean recent;

    String typeName;

    String displayName;

    final ChildListModel owner;

    public ChildEntry(ChildListModel childlistmodel) {
        owner = childlistmodel;
        recent = false;
    }

    public String getTypeName() {
        return typeName;
    }

    @Override
    public String toString() {
        return displayName;
    }

    /**
     * Two entries are equal when both names match; recent and owner are ignored. refilter relies
     * on this to drop repeated rows.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ChildEntry) {
            ChildEntry childentry = (ChildEntry) obj;
            return typeName.equals(childentry.typeName)
                    && displayName.equals(childentry.displayName);
        } else {
            return false;
        }
    }

}
