/*
 * Lets a diagram appear in Swing lists or combo boxes under its name, through toString.
 */
package app.draveto;

import app.diagram.Diagram2;

/** 
 * Presentation layer wrapper
 */
class ItemWrapper {
	final Diagram2 item;
	
	
	public ItemWrapper (Diagram2 item) {
		this.item = item;
	}
	
	
	@Override
	public String toString () {
		return item.getName();
	}
}
