package ui.table;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellEditor;

import app.config.Bindings;

/**
 * The setup the element lists' tables share: the panel's renderers for plain and text cells, the
 * text editor given, selection of several rows, and an edit that ends when the table loses focus.
 */
public final class TableSetup {

	private TableSetup() {
	}

	public static void install(JTable table, TableCellEditor textEditor, CellContext context, Bindings bindings) {
		table.setDefaultRenderer(Object.class, new HighlightCellRenderer(context));
		table.setDefaultRenderer(String.class, new ModelLabelRenderer(context));
		if (textEditor != null) {
			table.setDefaultEditor(String.class, textEditor);
		}
		table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		table.setSurrendersFocusOnKeystroke(true);
		table.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
		table.getTableHeader().setReorderingAllowed(false);
	}

	public static void setupTable(JTable table, TableCellEditor textEditor, CellContext context, Bindings bindings) {
		install(table, textEditor, context, bindings);
	}
}
