package app.table.cell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableModel;

import org.junit.Test;

import app.widgets.TextLabel;

public class ChoiceCellRendererTest {

	/** A yes/no cell draws a check box, ticked as the value and greyed where the cell is read-only. */
	@Test
	public void checkKindDrawsBooleanAsCheckBox() {
		JTable table = new JTable(new DefaultTableModel(new Object[][] { { Boolean.TRUE } }, new Object[] { "A" }) {
			public boolean isCellEditable(int row, int column) {
				return false;
			}
		});
		ChoiceCellRenderer renderer = new ChoiceCellRenderer(ChoiceCellRenderer.KIND_CHECK);
		Component cell = renderer.getTableCellRendererComponent(table, Boolean.TRUE, true, false, 0, 0);
		assertTrue(((JCheckBox) cell).isSelected());
		assertFalse(cell.isEnabled());
		assertEquals(UIManager.getColor("Table.selectionBackground"), cell.getBackground());

		Component label = new ChoiceCellRenderer(ChoiceCellRenderer.KIND_LABEL)
				.getTableCellRendererComponent(table, "not an element", false, false, 0, 0);
		assertEquals("", ((TextLabel) label).getText());
	}
}
