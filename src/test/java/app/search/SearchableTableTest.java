package app.search;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.junit.Test;

import app.model.ModelElement3;

public class SearchableTableTest {

	private final DefaultTableModel model = new DefaultTableModel(new Object[][] {
			{ "Req1", Integer.valueOf(3) }, { "Login", Integer.valueOf(8) }, { "prereq10", Integer.valueOf(5) } },
			new Object[] { "Name", "Risk" });
	private final JTable table = new JTable(model);

	/**
	 * Text typed in the search bar selects every row whose name holds it, case ignored and "?"
	 * standing for one character; text found nowhere clears the selection and says so.
	 */
	@Test
	public void typingSelectsMatchingRowsOrSaysNotFound() {
		SearchBar bar = searchBar(new TableModelColumn(true, "Name", model, 0));
		bar.getSearchField().getTextField().setText("RE?1");
		assertArrayEquals(new int[] { 0, 2 }, table.getSelectedRows());
		assertFalse(bar.getNotFoundLabel().isVisible());

		bar.getSearchField().getTextField().setText("logout");
		assertEquals(0, table.getSelectedRowCount());
		assertTrue(bar.getNotFoundLabel().isVisible());
		assertEquals("Search Text not found", bar.getNotFoundLabel().getText());
	}

	/** A number column compares with ">=", "<" and "=", and matches other text as digits. */
	@Test
	public void numberColumnCompares() {
		SearchBar bar = searchBar(new TableModelColumn(true, "Risk", model, 1));
		bar.getSearchField().getTextField().setText(">= 5");
		assertArrayEquals(new int[] { 1, 2 }, table.getSelectedRows());
		bar.getSearchField().getTextField().setText("<5");
		assertArrayEquals(new int[] { 0 }, table.getSelectedRows());
		bar.getSearchField().getTextField().setText("=8");
		assertArrayEquals(new int[] { 1 }, table.getSelectedRows());
		bar.getSearchField().getTextField().setText("8");
		assertArrayEquals(new int[] { 1 }, table.getSelectedRows());
	}

	private SearchBar searchBar(final SearchColumn column) {
		SearchBar bar = new SearchBar(new SearchableTable() {
			public JTable getTable() {
				return table;
			}

			public int getRowCount2() {
				return model.getRowCount();
			}

			public ModelElement3 getRow(int row) {
				return null;
			}

			public SearchColumn[] getColumns() {
				return new SearchColumn[] { column };
			}
		});
		new JPanel().add(bar.getPanel());
		bar.rebuildColumnChecks();
		return bar;
	}
}
