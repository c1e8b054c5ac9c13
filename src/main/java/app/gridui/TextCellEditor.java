/*
 * Edits a grid cell in a word-wrapping MarkedTextArea inside a borderless scroll pane with no
 * scrollbars. Its key and focus handlers share the package fields cell, escapePressed and valid
 * with it. They commit through stopCellEditing, and the committed value is the area's text.
 */
package app.gridui;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.TableCellEditor;

public class TextCellEditor extends AbstractCellEditor implements TableCellEditor {

	private GridTable table;

	private CrcCardDiagramPanel host;

	JTextArea textArea;

	private JScrollPane scrollPane;

	/**
	 * The cell being edited; when the requested position has no cell, the previous cell is kept.
	 */
	app.layout7.Cell2 cell;

	/**
	 * Set by the key handler; when true, losing focus does not commit the edit.
	 */
	boolean escapePressed;

	/**
	 * Drawn as the marker by MarkedTextArea; changed only through setValid.
	 */
	boolean valid;

	public TextCellEditor(GridTable table, CrcCardDiagramPanel host) {
		this.table = table;
		this.host = host;
		valid = true;
		escapePressed = false;
		textArea = new MarkedTextArea(this);
		textArea.setLineWrap(true);
		textArea.setWrapStyleWord(true);
		scrollPane = new JScrollPane(textArea);
		// With both scrollbars off, the area shows only what fits in the cell.
		scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPane.setBorder(null);
		CellBorder border = new CellBorder();
		textArea.setBorder(border);
		textArea.addKeyListener(new EditorKeyHandler(this));
		textArea.addFocusListener(new EditorFocusHandler(this));
	}

	/**
	 * Resets the font and border cell on each call, loads the text with null shown as empty, and
	 * returns the scroll pane rather than the area itself.
	 */
	public Component getTableCellEditorComponent(JTable sourceTable, Object value, boolean selected, int row, int column) {
		EditorFonts.applyDefaultFont(textArea);
		TreeTableModel2 tableModel = (TreeTableModel2) sourceTable.getModel();
		app.layout7.Node2 tableRow = tableModel.getRow(row);
		app.layout7.Cell2 currentCell = tableRow.getCell(column);
		if (currentCell != null) {
			cell = currentCell;
			((CellBorder) textArea.getBorder()).setCell(currentCell);
		}
		if (value != null) {
			textArea.setText(value.toString());
		} else {
			textArea.setText("");
		}
		textArea.setBackground(Color.WHITE);
		table.repaint();
		return scrollPane;
	}

	@Override
	public boolean isCellEditable(EventObject event) {
		if (host.isCrcEnabled()) {
			if (event instanceof MouseEvent) {
				return !table.isActive() && ((MouseEvent) event).getClickCount() > 1;
			}
			return super.isCellEditable(event);
		}
		return false;
	}

	public Object getCellEditorValue() {
		return textArea.getText();
	}

	public JTextArea getTextArea() {
		return textArea;
	}

	/**
	 * The repaint makes the marker appear or disappear at once.
	 */
	final void setValid(boolean value) {
		valid = value;
		textArea.repaint();
	}

} // end TextCellEditor
