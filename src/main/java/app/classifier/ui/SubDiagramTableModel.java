/*
 * Table and reorder model that lists the sub-diagrams of one model element, with a type column and
 * an editable name column. Rows are held in a DiagramList that reload fills from
 * toSubDiagramArray. Edited names are not written to the diagrams. They are kept as NameHolder
 * entries, keyed by diagram, in the caller's names table. getValueAt prefers those entries over
 * the diagram's own name. Row order changes through moveUp and moveDown, which rewrite the whole
 * list.
 */
package app.classifier.ui;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

import app.i18n.LanguageManager;
import app.model.ModelElement3;
import app.diagram.Diagram2;
import app.diagram.Diagram3;
import app.diagram.DiagramList;
import v.reorder.ReorderModel;

public class SubDiagramTableModel implements TableModel, ReorderModel {
	public static final String[] COLUMN_NAMES;
	
	public static final int TYPE_COLUMN = 0;
	public static final int NAME_COLUMN = 1;
	
	private final Diagram3 diagrams;
	/**
	 * Shared with the caller. reload clears it, which discards pending renames.
	 */
	private final Hashtable names;
	private final ModelElement3 diagram;
	
	static {
		LanguageManager tp = LanguageManager.getInstance();
		COLUMN_NAMES = new String[] {
			tp.translate("Type"),
			tp.translate("Name")
		};
	}
	
	public SubDiagramTableModel(
		ModelElement3 diagram,
		Hashtable names) {

		super();
		
		this.names = names;
		
		diagrams = new DiagramList();
		
		this.diagram = diagram;
		
		// Runs only after both fields are set, because reload reads them.
		reload();
	}
	
	void reload() {
		// Clear old values.
		names.clear();
		
		// Clear then load anew.
		
		// First, empty the collection.
		for (int ctr = diagrams.size() - 1; ctr >= 0; ctr--) {
			// Removes from the end backwards, so no shift in the remaining entries moves an index
			// not yet visited.
			diagrams.removeAt(ctr);
		}
		
		// Then load again.
		Diagram2[] diagramArr = diagram.toSubDiagramArray();
		// A null array is treated as empty.
		int diagrams2Ct = (diagramArr == null ? 0 : diagramArr.length);
		if (diagrams2Ct > 0) {
			for (int ctr = 0; ctr < diagrams2Ct; ctr++) {
				diagrams.add(diagramArr[ctr]);
			}
		}
	}

	public void addTableModelListener(TableModelListener l) {
	}

	public Class getColumnClass(int columnIndex) {
		Class cls = null;
		
		// Any other column index gives null.
		if (columnIndex == TYPE_COLUMN || columnIndex == NAME_COLUMN) {
			cls = String.class;
		}
		
		return cls;
	}

	public int getColumnCount() {
		return COLUMN_NAMES.length;
	}

	public String getColumnName(int columnIndex) {
		return COLUMN_NAMES[columnIndex];
	}

	public int getRowCount() {
		return diagrams.size();
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		String value = null;
		
		Diagram2 info = getDiagram(rowIndex);
		
		if (columnIndex == TYPE_COLUMN) {
			value = info.getDiagramType();
		} else if (columnIndex == NAME_COLUMN) {
			// Example: after setValueAt("B", 0, NAME_COLUMN) on a diagram named A, this returns B
			// while the diagram itself keeps A.
			NameHolder holder = (NameHolder) names.get(info);
			value = (holder != null ? holder.getName() : info.getName());
		}
		
		return value;
	}

	public boolean isCellEditable(int rowIndex, int columnIndex) {
		boolean retVal = false;
		if (columnIndex == NAME_COLUMN) {
			retVal = true;
		}
		return retVal;
	}

	public void removeTableModelListener(TableModelListener l) {
	}

	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		Diagram2 info = getDiagram(rowIndex);
		NameHolder holder = (NameHolder) names.get(info);
		
		// Lazily create holder.
		if (holder == null) {
			// The holder is seeded with the current name. A call for the type column therefore
			// still creates an entry, but it reads the same as the diagram.
			holder = new NameHolder();
			names.put(info, holder);
			holder.setName(info.getName());
		}
		
		if (columnIndex == NAME_COLUMN) {
			holder.setName((String) aValue);
		}
	}

	public void removeDiagram(Diagram2 info) {
		diagrams.remove(info);
	}

	public Diagram2 getDiagram(int index) {
		return diagrams.get(index);
	}

	public boolean addDiagram(Diagram2 info) {
		return diagrams.add(info);
	}

	public int indexOfDiagram(Diagram2 info) {
		return diagrams.indexOf(info);
	}

	/**
	 * Resolves the index to a diagram first, then removes that object.
	 */
	public void removeDiagram(int index) {
		removeDiagram(getDiagram(index));
	}
	
	Diagram2[] toDiagramArray() {
		return diagrams.toArray();
	}
	
	Iterator iterateDiagrams() {
		return diagrams.iterator();
	}

	/**
	 * Moves element up within the list.
	 *
	 * @param index position of the element
	 */
	public void moveUp(int index) {
		swapDiagrams(index, index - 1);
	}
	
	/**
	 * Moves element down within the list.
	 *
	 * @param index position of the element
	 */
	public void moveDown(int index) {
		swapDiagrams(index, index + 1);
	}
	
	/**
	 * Copies the rows to a list, swaps two of them and writes the whole array back with setAll.
	 * Both indexes must be in range: moveUp(0) asks for index -1, and list.get throws
	 * IndexOutOfBoundsException.
	 */
	private void swapDiagrams(int i, int j) {
		// Put the diagram data array in a List.
		List list = new ArrayList();
		Diagram2[] currCol = diagrams.toArray();
		for (int ctr = 0; ctr < currCol.length; ctr++) {
			list.add(currCol[ctr]);
		}
		
		// Swap diagram data in collection.
		Diagram2 temp = (Diagram2) list.get(i);
		list.set(i, list.get(j));
		list.set(j, temp);
		
		// Transfer back to array.
		Diagram2[] newDiagramInfo = (Diagram2[]) list.toArray(new Diagram2[list.size()]);
		
		// Replace array of diagram data with new one.
		diagrams.setAll(newDiagramInfo);
	}

	/**
	 * Row count for ReorderModel, equal to getRowCount.
	 */
	public int getSize() {
		return diagrams.size();
	}
}
