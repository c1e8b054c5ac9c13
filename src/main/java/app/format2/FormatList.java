package app.format2;

import java.awt.Dimension;
import java.util.ArrayList;

import javax.swing.JList;

import app.format.HandleList;
import app.shapes.FormatItem;
import app.util.UiScale;

/**
 * List of format items backed by the given HandleList.
 */
public class FormatList extends JList {

	final HandleList source;

	public FormatList(HandleList source) {
		this.source = source;
		setCellRenderer(new FormatCellRenderer(this));
		// FormatListModel2 reads its rows from source, so the list follows changes to it.
		FormatListModel2 model = new FormatListModel2(this);
		setModel(model);
	}

	public void selectItem(FormatItem item) {
		// Passing true scrolls the list so the selected item is visible.
		super.setSelectedValue(item,true);
	}

	public FormatItem getSelectedItem() { return (FormatItem) getSelectedValue(); }

	/** Returns the selected items in reverse order, or null if nothing is selected */
	public FormatItem[] getSelectedItems() {
		Object[] values = getSelectedValues();
		 // An empty selection yields null rather than an empty array, so callers must check for
		 // null.
		 if (values!=null && values.length>0) {
			ArrayList list = new ArrayList(); 
			// Walks the selection backwards and skips null entries, so the result may be shorter
			// than the selection.
			for(int i=values.length-1; i>=0; i--) 
				if (values[i] != null) list.add(values[i]);
			return (FormatItem[]) list.toArray(new FormatItem[list.size()]);
		} 
		return null;
	}

	// scales the given cell size for the screen resolution
	static Dimension cellSize(int width, int height) { return UiScale.instance().scaleSize(width, height); }
}
