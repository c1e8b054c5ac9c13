/*
 * Keeps an ordered list of ColumnMapping entries without duplicates and compares it position by
 * position, either with an array of model columns or with another list. Order matters, so the same
 * mappings in a different order neither match nor are equal.
 */
package app.ejb.mapping2;

import java.util.ArrayList;
import java.util.Iterator;

import app.model.Column;

public class MappingList {
    private ArrayList items;

    public MappingList() {
        items = new ArrayList();
    }
    
    public Iterator iterator() {
        return items.iterator();
    }
    
    public void clear() {
        items.clear();
    }
    
    /**
     * Duplicates are found through ColumnMapping.equals, so an entry with equal names and flags is
     * rejected; null is rejected too, and the result tells whether the entry was added.
     */
    public boolean addIfAbsent(ColumnMapping map) {
        if (map == null) {
            return false;
        }
        if (items.contains(map)) {
            return false;
        }
        return items.add(map);
    }
    
    public boolean remove(ColumnMapping map) {
        return items.remove(map);
    }
     
    public boolean isEmpty() {
        return items.isEmpty();
    }
    
    public int size() {
        return items.size();
    }
    
    /**
     * An index at or past the end gives null.
     */
    public ColumnMapping get(int index) {
        if (index < size()) {
            return (ColumnMapping) items.get(index);
        }
        return null;
    }
    
    /**
     * A null array counts as empty, so it matches only an empty list.
     */
    public boolean matches(Column[] colFrag) {
        int len = 0;
        if (colFrag != null) {
            len = colFrag.length;
        }
        // Check length
        if (size() != len) return false;
        // Check individual items
        for (int i = 0; i < len; i++) {
            ColumnMapping map = get(i);
            if (!map.matches(colFrag[i])) return false;
        }
        return true;
    }
    
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof MappingList)) return false;
        MappingList otherList = (MappingList) obj;
        int len = otherList.size();
        // Check length
        if (size() != len) return false;
        // Check individual items
        for (int i = 0; i < len; i++) {
            ColumnMapping map = get(i);
            ColumnMapping otherMap = otherList.get(i);
            if (!map.equals(otherMap)) return false;
        }
        return true;
    }
}
