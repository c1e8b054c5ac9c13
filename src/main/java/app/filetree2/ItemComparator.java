/*
 * Sorts VersionedItem nodes so folders come before files and then by file name ignoring case; an
 * exception inside compareItems, such as a null name, is logged and counts as equal.
 */
package app.filetree2;

import java.util.Comparator;

import app.util.Logger;

public class ItemComparator implements Comparator {

	@Override
	public int compare(Object o1, Object o2) {
		return compareItems((VersionedItem) o1, (VersionedItem) o2);
	}
	
	 public int compareItems(VersionedItem n1, VersionedItem n2) {
     try {
       if (n1.isFolder() != n2.isFolder())
         if (n1.isFolder())
           return -1;
         else
           return 1;
       return n1.getFileName().compareToIgnoreCase(n2.getFileName());
     } catch (Exception e) {
       Logger.error(e);
       return 0;
     } 
   }
}
