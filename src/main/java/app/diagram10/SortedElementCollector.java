/*
 * Sorts the filtered children from ChildElementCollector by sequence number and returns them in a
 * new collection.
 */
package app.diagram10;

import java.util.Collections;
import java.util.Iterator;
import java.util.Vector;

import document.bit.AddableCollection;
import document.bit.ElementList;

public class SortedElementCollector extends app.diagram10.ChildElementCollector {
	
	public SortedElementCollector() {
		super();
	}

	public ElementList createElement(String relationshipType, Object parent) {
		
		ElementList unsorted = super.createElement(relationshipType,parent);
		Vector sortVector = new Vector();
		// Drains the parent's list into a Vector so it can be sorted.
		while(unsorted.hasMore()){
			sortVector.add(unsorted.nextItem());
		}
		// Collections.sort is stable, so children with equal sequence numbers keep the order the
		// parent returned.
		Collections.sort(sortVector,new SequenceNumberComparator());
		AddableCollection related = new AddableCollection();
		Iterator it = sortVector.iterator();
		while(it.hasNext()){
			related.addItem(it.next());
		}
		// No second filter runs; the parent's filter has already been applied.
		return related;
	}
}
