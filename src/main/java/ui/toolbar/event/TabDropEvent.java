/*
 * Reports a tab drag over or onto another tab. One form carries the source and target tabs and the
 * other only a drop index, so the unused fields stay null or zero.
 */
package ui.toolbar.event;

import app.gallery.ColumnView;
import java.util.EventObject;

public class TabDropEvent extends EventObject {
	private ColumnView sourceTab, targetTab;
	private int dropIndex;
	
	public TabDropEvent(Object source, ColumnView sourceTab, ColumnView targetTab) {
		super(source);
		this.sourceTab = sourceTab;
		this.targetTab = targetTab;
	}
	
	public TabDropEvent(Object source, int dropIndex) {
		super(source);
		this.dropIndex = dropIndex;
	}
	
	public ColumnView getSourceTab() {
		return sourceTab;
	}
	public ColumnView getTargetTab() {
		return targetTab;
	}
	public int getDropIndex() {
		return dropIndex;
	}
}
