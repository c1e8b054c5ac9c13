package app.search;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.regex.Pattern;

import javax.swing.JTable;

import org.junit.Test;

import app.model.ModelElement3;

public class SearchableTableTest {

	private static final String[] NAMES = { "Req1", "Login", "prereq10" };

	/**
	 * Text typed in the search bar selects every row whose name holds it, case ignored and "?"
	 * standing for one character; text found nowhere clears the selection and says so.
	 */
	@Test
	public void typingSelectsMatchingRowsOrSaysNotFound() {
		final JTable table = new JTable(NAMES.length, 1);
		final SearchColumn name = new SearchColumn(true, "Name") {
			public boolean matches(Pattern searchText, String rawSearchText, ModelElement3 row, int rowIndex) {
				return searchText.matcher(NAMES[rowIndex]).find();
			}

			public Integer getColumnIndex() {
				return Integer.valueOf(0);
			}
		};
		SearchBar bar = new SearchBar(new SearchableTable() {
			public JTable getTable() {
				return table;
			}

			public int getRowCount2() {
				return NAMES.length;
			}

			public ModelElement3 getRow(int row) {
				return null;
			}

			public SearchColumn[] getColumns() {
				return new SearchColumn[] { name };
			}
		});
		new javax.swing.JPanel().add(bar.getPanel());
		bar.rebuildColumnChecks();

		bar.getSearchField().getTextField().setText("RE?1");
		assertArrayEquals(new int[] { 0, 2 }, table.getSelectedRows());
		assertTrue(!bar.getNotFoundLabel().isVisible());

		bar.getSearchField().getTextField().setText("logout");
		assertEquals(0, table.getSelectedRowCount());
		assertTrue(bar.getNotFoundLabel().isVisible());
		assertEquals("Search Text not found", bar.getNotFoundLabel().getText());
	}
}
