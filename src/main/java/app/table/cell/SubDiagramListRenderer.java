/*
 * Renders an element's sub diagrams as a list in a table cell and grows the row to fit them. A
 * null value gives an empty label. A selected cell is handed to the sub diagram editor, so the
 * editor's panel shows instead. Other cells get a shared list filled from the element's sub
 * diagram iterator, with its selection cleared.
 */
package app.table.cell;

import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

import app.diagram.Diagram2;
import app.model.ModelElement3;

/**
 * Table cell renderer that displays the sub diagrams of an element as a list.
 */
public class SubDiagramListRenderer implements TableCellRenderer {
	
	/**
	 * One list instance is refilled on every call.
	 */
	private JList list;
	private SubDiagramCellEditor editor;
	
	public SubDiagramListRenderer(SubDiagramCellEditor editor) {
		this.editor = editor;
		list = new JList();
		list.setCellRenderer(new ElementListCellRenderer());
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
		boolean hasFocus, int row, int column) {

		// when there is no value, just return an empty label
		if (value == null) {
			return new JLabel();
		}
		
		// if selected, return the default editor
		if (isSelected) {
			// The editor also sets this row's height, to at least 60 pixels.
			return editor.getTableCellEditorComponent(table, value, isSelected, row, column);
		}

		int maxHeight = 0;
		DefaultListModel model = new DefaultListModel();
		Object samples[] = getSubDiagrams(value);
		if (samples != null) {
			for (int i = 0, n=samples.length - 1; i <= n; i++) {
				model.addElement(samples[i]);
			}
			// The height is one table row per diagram: three diagrams with a row height of 20 give
			// 60.
			maxHeight = samples.length * table.getRowHeight();
		}
		
		list.setModel(model);
		list.repaint();

		if (samples != null && samples.length > 0) {
			table.setRowHeight(row, maxHeight);
		}
		else {			
			// With no sub diagrams, the row returns to the table's default row height.
			table.setRowHeight(row, table.getRowHeight());
		}
		
		if (samples != null && samples.length > 0) {
			list.setSelectionInterval(0, samples.length - 1);
		}
				
		if (isSelected) {
			Color color = UIManager.getColor("Table.selectionBackground");
			list.setBackground(color);
			color = UIManager.getColor("Table.selectionForeground");
			list.setForeground(color);
			if (samples != null && samples.length > 0) {
				list.setSelectionInterval(0, samples.length - 1);
			}
		}
		else {
			Color color = UIManager.getColor("Table.background");
			list.setBackground(color);
			color = UIManager.getColor("Table.foreground");
			list.setForeground(color);
			if (samples != null && samples.length > 0) {
				list.getSelectionModel().clearSelection();
			}
		}
		
		return list;
	}

	/**
	 * Get the sub diagrams that have been added to this diagram.
	 * Used to display info in the list.
	 */
	private Object[] getSubDiagrams(Object value) {
		if (value != null) {
			// The value must be a ModelElement3; any other type throws ClassCastException.
			ModelElement3 element = (ModelElement3)value;
			element.subDiagramIterator();
			Iterator joins = element.subDiagramIterator();
			if (joins != null && joins.hasNext()) {
				ArrayList list = new ArrayList();
				while (joins.hasNext()) {
					list.add(joins.next());
				}
				Diagram2[] samples = new Diagram2[list.size()];
				list.toArray(samples);
				return samples;
			}
		}
		// Null stands for no sub diagrams, both when the value is null and when the iterator is
		// null or empty, so callers never receive an empty array.
		return null;
	}
}
