package ui.autocomplete;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class AutoCompleteBoxTest {

	/** The names that begin with the filter text, as a caller's model gives them. */
	static class NameModel extends FilterComboModel {
		private final String[] names;
		private final List<String> shown = new ArrayList<String>();

		NameModel(String... names) {
			this.names = names;
		}

		public void refilter() {
			shown.clear();
			for (String name : names)
				if (filterText == null || name.startsWith(filterText))
					shown.add(name);
			fireContentsChanged(this, 0, names.length);
		}

		public boolean isFiltered() {
			return shown.isEmpty();
		}

		public int getSize() {
			return shown.size();
		}

		public Object getElementAt(int index) {
			return shown.get(index);
		}
	}

	@Test
	public void typingFiltersTheNamesAndSelectsTheFirstMatch() throws Exception {
		AutoCompleteBox[] box = new AutoCompleteBox[1];
		javax.swing.SwingUtilities.invokeAndWait(() -> {
			box[0] = new AutoCompleteBox();
			box[0].setModel(new NameModel("Item", "Order", "OrderLine"));
			box[0].filter("Or", true);
		});
		FilterComboModel model = box[0].getModel();
		assertEquals(2, model.getSize());
		assertEquals("Order", model.getSelectedItem());
		javax.swing.SwingUtilities.invokeAndWait(() -> box[0].filter("", true));
		assertNull(model.getSelectedItem());
	}
}
