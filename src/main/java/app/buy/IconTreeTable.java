/*
 * A TreeTable whose sortable model marks every column of class Icon, or a subtype of it, as not
 * sortable; the check runs once when the model is created from the given table model.
 */
package app.buy;

import com.jidesoft.grid.ISortableTableModel;
import com.jidesoft.grid.TreeTable;

import javax.swing.Icon;
import javax.swing.table.TableModel;

class IconTreeTable extends TreeTable{

	final RevisionTablePanel owner;

	IconTreeTable(RevisionTablePanel owner){
		super();
		this.owner = owner;
	}

	protected ISortableTableModel createSortableTableModel(TableModel tableModel){
		ISortableTableModel model = super.createSortableTableModel(tableModel);

		// disable sorting for icon columns
		final int n = model.getColumnCount();
		for(int i=0; i<n; i++){
			Class<?> c = model.getColumnClass(i);
			if(Icon.class.isAssignableFrom(c)){
				model.setColumnSortable(i, false);
			}
		}
		return model;
	}
}
