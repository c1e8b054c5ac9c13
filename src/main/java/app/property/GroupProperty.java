/*
 * Group header node in the property grid: it uses a blank editor and renderer, shows no value, and
 * has no children of its own to refresh.
 */
package app.property;

import com.jidesoft.grid.CellEditorFactory;
import com.jidesoft.grid.EditorContext;

import app.diagram2.PropertySource;

/** Property node that represents category/group of elements.
 *
 */
public class GroupProperty extends ParentProperty {

	   static final app.table.cell.BlankCellEditor cellEditor = new app.table.cell.BlankCellEditor();

	   public static final app.table.cell.BlankCellRenderer groupModel = new app.table.cell.BlankCellRenderer(cellEditor);

	   public static final EditorContext editorContext = new EditorContext(ElementTypeNames.GROUP);

		public static final CellEditorFactory editorFactory = new GroupEditorFactory();

		public GroupProperty(PropertySource model, ParentProperty category, String name, String description) {
	        super(model, category, name, description, GroupProperty.class, null, editorContext, null);
	    }

	    /**
	     * Returns false for every group node.
	     */
	    @Override
	    public boolean isCollapsible2() {
	   	 return false;
	    }

		@Override
		protected void refreshChildren() {
		}

		@Override
		protected boolean canExpand() {
		   // Reports the node as expandable without checking for children, while countItems gives
		   // -1 instead of a count.
		   return true;
		}

		@Override
		protected int countItems() {
		   return -1;
		}

		@Override
		public String getDisplayValue() {
	        return null;
	    }
}
