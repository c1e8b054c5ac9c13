/*
 * Describes an item drag, drop or move on a ColumnView. Each constructor fills a different subset
 * of fields and leaves the rest null or -1, so a reader tells the form apart by which values still
 * hold these defaults.
 */
package ui.toolbar.event;

import app.gallery.ColumnItem;
import app.gallery.ColumnView;
import java.util.EventObject;

public class ItemsDropEvent extends EventObject {
	private ColumnView tab = null;
	private ColumnItem[] items = null;
	/**
	 * fromIndex and toIndex are set only by the four-argument constructor taking two indexes.
	 */
	private int fromIndex = -1, toIndex = -1;
	private int index = -1;
	/**
	 * First insert slot for the items; -1 makes addDroppedItems append them in order.
	 */
	private int count = -1;
	
	public ItemsDropEvent(Object source, ColumnView tab, int index) {
		super(source);
		this.tab = tab;
		this.index = index;
	}
	
	public ItemsDropEvent(Object source, ColumnView tab, int fromIndex, int toIndex) {
		super(source);
		this.tab = tab;
		this.fromIndex = fromIndex;
		this.toIndex = toIndex;
	}
	
	public ItemsDropEvent(Object source, ColumnView tab, ColumnItem[] items) {
		super(source);
		this.tab = tab;
		this.items = items;
	}
	
	public ItemsDropEvent(Object source, ColumnView tab, int index, ColumnItem[] items, int count) {
		super(source);
		this.tab = tab;
		this.items = items;
		this.index = index;
		this.count = count;
	}
	
	public ItemsDropEvent(Object source, ColumnView tab, ColumnItem[] items, int count) {
		super(source);
		this.tab = tab;
		this.items = items;
		this.count = count;
	}
	
	public ColumnView getTab() {
		return tab;
	}
	public int getIndex() {
		return index;
	}
	public ColumnItem[] getItems() {
		return items;
	}
	public int getCount() {
		return count;
	}
	
	public int getFromIndex() {
		return fromIndex;
	}
	public int getToIndex() {
		return toIndex;
	}
}
