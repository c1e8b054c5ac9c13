package app.report.section2;

import report.sections.BaseSectionBuilder;

/**
 * Array backed list of section builders. New items are put in front of the existing ones.
 *
 */
public class ContentItemList implements java.lang.Cloneable {

	/**
	 * Null until the first item is added; size() reports 0 for that state.
	 */
	BaseSectionBuilder items[] = null;
	
	public BaseSectionBuilder getItem( int index ) {
		return items[index];
	}

     /**
      * Each call allocates a new array one longer and shifts the old items right by one. Null is
      * ignored once the list has items, but a null first item is stored.
      */
     public void addFirst( BaseSectionBuilder aItem ) {	
		if ( items != null ) {
			if ( aItem != null ) {
				BaseSectionBuilder tmpItems[] =  new BaseSectionBuilder[items.length+1];
				System.arraycopy(items, 0, tmpItems, 1, items.length);
				tmpItems[0] = aItem;
				items = tmpItems;
			}
		} else {
			if ( items == null ) {
				items = new BaseSectionBuilder[1];
				items[0] = aItem;
			}
			
		}
    }
		
	/** 
	 * remove the given item from the list
	 * @param section
	 */	
	public void removeItem( BaseSectionBuilder section ) {
		if ( ( items != null ) && (section != null) ) {
			// Scans from the back and removes only one entry, matched by identity rather than
			// equals().
			for ( int i=items.length-1; i >= 0; i-- ) {
				if ( section == items[i] ) { 
					BaseSectionBuilder tmpItems[] = new BaseSectionBuilder[items.length-1];
					System.arraycopy(items, 0, tmpItems, 0, i); 
					System.arraycopy(items, i+1, tmpItems, i, items.length-i-1); 
					items =tmpItems;
					return;
				}
			}
		}
	}
	
	/** 
	 * return the number of items in the list
	 * @return
	 */
	public int size() {
		int c = 0;
	    if ( items != null )
			c = items.length;
	    return c;
	}

	/**
	 * add all items in front of the list, keeping their order
	 * @param aItem
	 */
    public void addAllFirst( BaseSectionBuilder aItems[] ) {
        // Walks backwards so that repeated front inserts keep the given order: [A,B] gives A,B
        // ahead of the old items.
        for ( int i=aItems.length-1; i >= 0; i-- ) {
        	addFirst( aItems[i] );
        }
    }
    
    /** 
     * return sections from Items
     * @return
     */
    
	public BaseSectionBuilder[] getItems() {
		// Returns the backing array itself, or null when empty.
		return items;
	}
}
