package app.requirement.list;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

import javax.swing.JTable;

import app.model.ModelElement3;

/**
 * Applies model element selection to table row selection.
 */
class TableSelectionSyncer
{
	private final Collection<NamedItem> selectedItems;
    private final boolean scrollToSelection;

    /**
     * Create a selection syncer.
     * @param selections elements that should be highlighted in the table
     * @param scrollToSelection set <CODE>true</CODE> if the selected rows
     *     should be scrolled into view
     * @param items the items to display in the table
     */
    public TableSelectionSyncer(ModelElement3[] selections, boolean scrollToSelection,
    							NamedItem[] items)
    {
    	// A null selections array yields an empty set, so no item is selected.
    	Collection elementSet = new HashSet();
    	if (selections != null) for (ModelElement3 e : selections) elementSet.add(e);
    	
    	this.selectedItems = new HashSet<NamedItem>();
    	for (NamedItem item : items)
    	{
    		// Items without an element never match, even when a null is among the selections.
    		if (item.getElement() != null && elementSet.contains(item.getElement()))
    		{
    			selectedItems.add(item);
    		}
    	}
    	
        this.scrollToSelection = scrollToSelection;
    }

    /**
     * Apply the selection to the given table.
     * @param table the table to which the selection should be applied
     * @param items the items displayed in the table worth considering
     */
    public void applySelection(JTable table, NamedItem[] items)
    {
    	Collection selectedItems = this.selectedItems;
    	Collection rows = new ArrayList();
    	// Row indices follow the order of the items array passed here, which may differ from the
    	// items given to the constructor.
    	for (int i=0; i<items.length; i++) if (selectedItems.contains(items[i])) rows.add(i);

	    // With nothing to select, the table's existing selection is left untouched instead of
	    // cleared.
	    if (selectedItems.size() > 0)
	    {
	        table.clearSelection();
			
	        for (Object o : rows)
	        {
	        	int row = (Integer)o;
	            table.getSelectionModel().addSelectionInterval(row, row);
	        }

	        if (scrollToSelection)
	        	scrollToRows(table, rows);
	    }
    }

	private void scrollToRows(JTable table, Collection rows)
	{
		// model column whose cells are rendered before scrolling
		int column = 4;

		// The renderer needs the view index, while the model is read with the model index, so both
		// are kept.
		int viewColumn = table.convertColumnIndexToView(column);
		Collection hasRendered = new HashSet();
		Rectangle r = null;
		for (Object o : rows)
		{
			int maxRow = (Integer)o;

			// render the column's cells up to the selected row before
			// measuring the row's rectangle

			for (int mr=0; mr<=maxRow; mr++)
			{
				// Rows already rendered for an earlier selected row are skipped, so each row is
				// rendered at most once.
				if (hasRendered.contains(mr)) continue;
				
				Object value = table.getModel().getValueAt(mr, column);
				
				table.getCellRenderer(
						maxRow, viewColumn)
					.getTableCellRendererComponent(table, value,
											   true, false, mr, viewColumn);
				hasRendered.add(mr);
			}

			// The rectangles of all selected rows are united, so a single scroll covers every
			// selected row.
			Rectangle row = table.getCellRect(maxRow, 0, true);
			if (r == null)
				r = row;
			else r = r.union(row);
		}
		if (r != null)
		{
			table.scrollRectToVisible(r);
		}
	}
}
