package app.tree;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import app.orm.ui.ColumnNode;
import app.model.ModelElementHolder;
import app.model.Column2;
import app.model.ModelElement3;

/**
 * Classifies a selection of tree paths by the tables and columns it contains.
 *<br><br>The possible classification of selections is as follows:<br>
 *<br>
 * Multiple tables and no columns: SELECTION_MULTIPLE_TABLES<br>
 * A single table and no columns: SELECTION_SINGLE_TABLE<br>
 * Columns belonging to a single table: SELECTION_COLUMNS<br>
 * Columns belonging to multiple tables: SELECTION_TABLES_AND_COLUMNS<br>
 * Nothing chosen: SELECTION_NONE
 */
public class TreeSelection {
	public static final int SELECTION_NONE = 0;
	public static final int SELECTION_MULTIPLE_TABLES = 1;
	public static final int SELECTION_SINGLE_TABLE = 2;
	public static final int SELECTION_COLUMNS = 3;
	public static final int SELECTION_TABLES_AND_COLUMNS = 4;
	private ArrayList tables;
	private ArrayList columns;
	private ArrayList elements;

	/**
	 * Examines the last node of each tree path for table nodes and column nodes.
	 * @return the class of the selection determined by the table and column count.
	 */
	public int classifySelection(TreePath []paths) {
		columns = new ArrayList(2);
		tables = new ArrayList(2);
		elements = new ArrayList();
		if (paths != null) {
			for (int i = 0; i < paths.length; i++) {
				TreePath path = paths[i];
				// Get the last object in the path
				DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();
				if (node.getUserObject() instanceof ModelElementHolder) {
					ModelElement3 selectedElement = ((ModelElementHolder) node.getUserObject()).getElement();
					if (selectedElement.getModelType().equals("Table")){
						// Tables hold tree nodes while columns hold model elements, so containment
						// checks compare different kinds.
						if (!tables.contains(node)) {
							tables.add(node);
						}
					} else if (selectedElement.getModelType().equals("Column")) {
						// A column's parent node stands for its table, so selecting columns of one
						// table gives one table entry.
						if (!tables.contains(node.getParent())) {
							tables.add(node.getParent());
						}
						if (!columns.contains(selectedElement)) {
							columns.add(selectedElement);
						}
					}
					// elements keeps every selected table or column, including repeats.
					elements.add(selectedElement);
				}
			}
			if (tables.size() > 1 && columns.size() == 0) {
				return SELECTION_MULTIPLE_TABLES;
			}
			if (tables.size() == 1 && columns.size() == 0) {
				return SELECTION_SINGLE_TABLE;
			}
			// Columns with at most one table count as SELECTION_COLUMNS, whether that table was
			// picked itself or only through a column.
			if ((tables.size() == 1 && columns.size() > 0) || (tables.size() == 0 && columns.size() > 0)) {
				return SELECTION_COLUMNS;
			}
			if (tables.size() > 0 && columns.size() > 0) {
				return SELECTION_TABLES_AND_COLUMNS;
			}
			return SELECTION_NONE;
		}
		return SELECTION_NONE;
	}

	/**
	 * @return an array of table elements
	 */
	public ModelElement3[] getTableElements() {
		// Table entries are cast to ColumnNode, so every table's tree node must be one.
		ModelElement3 []returnValues = new ModelElement3[tables.size()];
		int i = 0;
		for (Iterator iter = tables.iterator(); iter.hasNext();) {
			ColumnNode node = (ColumnNode) iter.next();
			returnValues[i++] = ((ModelElementHolder)node.getUserObject()).getElement();
		}
		return returnValues;
	}

	/**
	 * @return an array of table nodes
	 */
	public ColumnNode[] getTableNodes() {
		return (ColumnNode[]) tables.toArray(new ColumnNode[tables.size()]);
	}

	/**
	 * @return the table nodes of the selection, as getTableNodes gives them
	 */
	public ColumnNode[] getSelectedNodes() {
		return getTableNodes();
	}

	/**
	 * @return the selected elements, as getSelectedElements gives them
	 */
	public ModelElement3[] getSelection() {
		return getSelectedElements();
	}

	/**
	 * @return an array of column elements
	 */
	public ModelElement3[] getColumnElements() {
		return (ModelElement3[]) columns.toArray(new Column2[columns.size()]);
	}

	/**
	 * @return an array of elements
	 */
	public ModelElement3[] getSelectedElements() {
		// Storage is a ModelElement3 array, so selected tables and columns both fit.
		return (ModelElement3[]) elements.toArray(new ModelElement3[elements.size()]);
	}
}
