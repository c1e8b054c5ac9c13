/*
 * Keeps Master objects in insertion order and hands them out only through an iterator.
 */
package visio.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MasterCollection extends ModelElement2 {

    private List masters = new ArrayList ();

    public MasterCollection() {
    }

    public void addMaster(Master master) {
        this.masters.add(master);
    }

    public Iterator iterateMasters() {
        // The iterator walks the live list, so adding a master during iteration makes its next
        // call throw ConcurrentModificationException.
        return this.masters.iterator();
    }
    
}
