/*
 * Orders SheetEntry objects by their id strings; a failed cast or comparison is logged and the
 * pair is treated as equal.
 */
package app.excel;

import java.util.Comparator;

import app.util.Logger;

class IdComparator implements Comparator {

    final SystemDataSheet owner;
    
    IdComparator(SystemDataSheet _owner) {
        this.owner = _owner;
    }
    
    public int compare(Object obj1, Object obj2) {
        try {
            SheetEntry entry1 = (SheetEntry)obj1;
            SheetEntry entry2 = (SheetEntry)obj2;
            // String comparison is lexicographic, so id "10" sorts before "9".
            return entry1.getId().compareTo(entry2.getId());
        }
        catch (Exception e) {
            Logger.error(e);
            }
        return 0;
    }
}
