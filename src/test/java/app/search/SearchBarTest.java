package app.search;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import javax.swing.JCheckBox;

import org.junit.Test;

import app.model.ModelElement3;

public class SearchBarTest {

	/**
	 * Each change of the search text reruns the host's search, and rebuilding the column boxes
	 * keeps the columns the user had ticked rather than the defaults.
	 */
	@Test
	public void typingSearchesAndRebuildKeepsTickedColumns() {
		final SearchColumn name = column(true, "Name");
		final SearchColumn id = column(false, "ID");
		final List<String> searched = new ArrayList<String>();
		SearchBar bar = new SearchBar(new SearchHost() {
			public void search(SearchBar b) {
				searched.add(b.getSearchField().getTextField().getText());
			}

			public SearchColumn[] getColumns() {
				return new SearchColumn[] { name, id };
			}
		});
		bar.getSearchField().getTextField().setText("req");
		bar.getSearchField().getTextField().setText("");
		assertEquals("[req, ]", searched.toString());

		bar.rebuildColumnChecks();
		assertArrayEquals(new SearchColumn[] { name }, bar.getSelectedColumns());
		for (Component c : bar.getPanel().getComponents())
			if (c instanceof JCheckBox)
				((JCheckBox) c).setSelected("ID".equals(((JCheckBox) c).getText()));
		bar.rebuildColumnChecks();
		assertArrayEquals(new SearchColumn[] { id }, bar.getSelectedColumns());
	}

	private static SearchColumn column(boolean selectedByDefault, String label) {
		return new SearchColumn(selectedByDefault, label) {
			public boolean matches(Pattern searchText, String rawSearchText, ModelElement3 row, int rowIndex) {
				return false;
			}

			public Integer getColumnIndex() {
				return null;
			}
		};
	}
}
