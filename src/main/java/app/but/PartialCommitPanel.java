/*
 * Builds the partial-commit tab. It wraps each changed object in a RowItem, sorts the rows by kind
 * and name, and shows them in a scrolled table where Ctrl+F finds a row by id and Ctrl+C copies
 * the selected id. The sorted array backs the model and is shared with both actions, which read
 * table row indices as array positions.
 */
package app.but;

import java.awt.Component;
import java.awt.Insets;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.Arrays;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.table.TableColumn;

import app.project.Project2;
import app.render.IconFactory;

public class PartialCommitPanel {
	final Component component;

	public PartialCommitPanel(Object[] items, Project2 repository) {
		// Icons for every row come from one factory over the given repository.
		RowItem[] itemArray = new RowItem[items.length];
		IconFactory factory = new IconFactory(repository);
		int index = 0;
		for (Object item : items) {
			itemArray[index++] = new RowItem(item, factory);
		}
		// Sorting happens once, before the model exists, and the table gets no sorter, so view
		// rows and array indices stay equal.
		Arrays.sort(itemArray, new ItemComparator());
		ItemTableModel model = new ItemTableModel(itemArray);

		JTable table = new JTable(model);
		TableColumn column = table.getColumnModel().getColumn(ItemTableModel.COLUMN_ICON);
		// A header cell is rendered to measure the "Icon" title. The column is fixed to that text
		// width plus the renderer's left and right insets, e.g. 24 + 2 + 2 = 28 pixels. A renderer
		// that is not a JComponent gets a 5-pixel right margin instead.
		Component comp = table.getTableHeader().getDefaultRenderer().getTableCellRendererComponent(table, null, false, false, 0, 0);
		Insets margin = null;
		if (comp instanceof JComponent) {
			margin = ((JComponent) comp).getInsets();
		}
		if (margin == null) {
			margin = new Insets(0, 0, 0, 5);
		}
		int width = comp.getFontMetrics(comp.getFont()).stringWidth("Icon") + margin.left + margin.right;
		column.setMaxWidth(width);
		column.setPreferredWidth(width);
		column.setMinWidth(width);

		Action find = new FindByIdAction(this, model, table);
		Action copy = new CopyIdAction(this, table, model);

		// The keys go into the table's focused-condition input map, so they work while the table
		// has focus and are looked up before the look-and-feel's ancestor bindings.
		table.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_F, InputEvent.CTRL_DOWN_MASK), "Ctrl+F");
		table.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_DOWN_MASK), "Ctrl+C");
		table.getActionMap().put("Ctrl+F", find);
		table.getActionMap().put("Ctrl+C", copy);

		JScrollPane scrollPane = new JScrollPane(table);
		
		this.component = scrollPane;
	}

	public Component getComponent() {
		return this.component;
	}
}
