/*
 * Base for a property tree table whose selection is kept in step with a paired table held in
 * parent. A static block registers, once when the class loads, a RevertCellEditor factory for
 * BaseValue cells and one shared CompositeCellRenderer for String and BaseValue cells with JIDE's
 * managers. The constructor attaches listeners by mode: an editable table commits edits on focus
 * loss and sends its selected row keys to the parent on mouse release, while a read-only one stops
 * the parent's edit and clears the parent's selection. loadData has to run before the selection
 * methods, since it creates the model they read.
 */
package app.buy;

import com.jidesoft.grid.CellEditorManager;
import com.jidesoft.grid.CellRendererManager;
import com.jidesoft.grid.Row;

import java.util.ArrayList;
import java.util.List;

import app.util.UiScale;
import app.db.ColumnInfo;
import app.diagram.Diagram2;
import app.model.ContainerItem;
import app.model.ModelItem;
import app.sync2.ModelProvider;

public abstract class SelectableTreeTable extends RevisionTableBase
{
	Diagram2 model;
	ColumnInfo sourceTree;
	private PropertyTableModel2 table;
	/**
	 * Set while the paired table changes this one, so this table's release listeners return early.
	 */
	boolean suppressed;
	/**
	 * The paired table; the mouse listeners use it, so it has to be set through setParent before
	 * the first mouse release.
	 */
	SelectableTreeTable parent;
    List<ModelItem> nodes;
	List<ModelItem> selectedNodes;
	Reloadable dataProvider;
	private boolean editable;

    protected void setSuppressed(boolean value){
		suppressed = value;
	}
	public void setParent(SelectableTreeTable parent){
		this.parent = parent;
	}

    static    {
        CellEditorManager.registerEditor(BaseValue.class,
                new EditorFactory());



        CompositeCellRenderer renderer = new CompositeCellRenderer();
        CellRendererManager.registerRenderer(String.class,
                renderer);
        CellRendererManager.registerRenderer(BaseValue.class,
                renderer);
    }
	/**
	 * Highlights only the first row that is both Labeled and StatefulRow and whose key equals
	 * name, then repaints; rows highlighted earlier are not cleared here.
	 */
	public void selectByName(String name)
	{
		final List<?> rows = table.getRows(true);
		for (Object row : rows) {
			if ((row instanceof Labeled) && (row instanceof StatefulRow) && ((Labeled) row).getKey().equals(name))
			{
				((StatefulRow) row).setHighlighted(true);
				grid.repaint();
				break;
			}
		}

	}

	final void deselectAll() {	
		grid.clearSelection();
	}

	/**
	 * Collects every Labeled row whose key is in names and replaces the grid's selection with
	 * them; each matching row is cast to Row.
	 */
	void selectNames(String[] names) {
		PropertyTableModel2 model = table;

		// Gathered first so the selection is set once instead of row by row.
		List<Row> rowsToSelect = new ArrayList<>();
		final List<?> rows = model.getRows(true);
		for (Object row : rows) {
			if (row instanceof Labeled)
			{
				Labeled nodeRow = (Labeled) row;
				for (String key : names) {
					if(nodeRow.getKey().equals(key))
					{
						rowsToSelect.add((Row) nodeRow);
						break;
					}
				}
			}
		}
		grid.setSelectedRows(rowsToSelect.toArray(new Row[rowsToSelect.size()]));
	}

	public SelectableTreeTable(ModelProvider provider, Reloadable dataProvider, boolean editable)
	{
    	super(provider);
		this.dataProvider = dataProvider;
		this.editable = editable;
		if(editable)
        {
            grid.addFocusListener(new EditorFocusListener(this));
            grid.addMouseListener(new SelectionReleaseListener(this));
        }
		else
            grid.addMouseListener(new EditStopListener(this));
	}

	public void loadData(Diagram2 model, ColumnInfo sourceTree, ContainerItem container, List<ModelItem> nodes, List<ModelItem> selectedNodes)
	{
		statusPanel.reset();
		this.model = model;
		this.sourceTree = sourceTree;
		this.nodes = nodes;
		this.selectedNodes = selectedNodes;
		// Each load replaces the model with a new one built for the given container, so rows from
		// the previous load disappear.
		grid.setModel(table = new PropertyTableModel2(this, container, editable));
		// Column 2 is capped at 30 scaled pixels, so the model needs at least three columns.
		grid.getColumnModel().getColumn(2).setMaxWidth(UiScale.getInstance().scale(30));
		// Expanded so every nested row is visible and can be found by the selection methods.
		grid.expandAll();
		this.validate();
		this.repaint();
	}
}
