/*
 * Holds named entries, each a value string plus a list of rule strings, in a Hashtable keyed by
 * Java type.
 */
package app.mapping;

import java.util.ArrayList;
import java.util.Hashtable;

public class EntryTable {

    public String getValue(String name) {
        // The name must already have an entry. For an unknown name the table returns null, and
        // dereferencing it throws.
        return ((TableEntry) entries.get(name)).getValue();
    }

    private Hashtable entries = new Hashtable();
    private String title;

    public void addEntry(String javaType, String fullName, ArrayList ormRuleList) {
        TableEntry newEntry = new TableEntry(this);
        newEntry.setItems(ormRuleList);
        newEntry.setValue(fullName);
        // Adding a type that is already present replaces its earlier entry.
        entries.put(javaType, newEntry);
    }

    public String[] getArray(String javaType) {
        TableEntry entry = (TableEntry) entries.get(javaType);
        // Unknown types give null, not an empty array.
        if (entry != null)
            return entry.getItemArray();
        else
            return null;
    }

    public Hashtable getEntries() {
        return this.entries;
    }
}
