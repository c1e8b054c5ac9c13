/*
 * One entry of an EntryTable: a value and a list of rule strings, with a final reference back to
 * the owning table.
 */
package app.mapping;

import java.util.ArrayList;

public class TableEntry {

    final EntryTable owner;
    private ArrayList items;
    private String value;

    public TableEntry(EntryTable owner) {
        this.owner = owner;
    }

    public void setItems(ArrayList items) {
        this.items = items;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String[] getItemArray() {
        // setItems must have been called first, and every item must be a String.
        return (String[]) items.toArray(new String[items.size()]);
    }

    public String getValue() {
        return value;
    }
}
