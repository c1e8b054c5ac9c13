package app.ui.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JTable;

import org.junit.Test;

public class TableHostTest {

	/** A name another row has is refused; choosing a second row leaves only that one chosen. */
	@Test
	public void uniqueNamesAndOneChoice() {
		ModelItem2 first = new ModelItem2("Phase");
		ModelItem2 second = new ModelItem2("Stage");
		TableHost host = new TableHost(new ArrayList(Arrays.asList(first, second)));
		JTable table = host.table;
		table.setValueAt(" Stage ", 0, 1);
		assertEquals("Phase", first.getName());
		table.setValueAt(" Step ", 0, 1);
		assertEquals("Step", first.getName());
		table.setValueAt(Boolean.TRUE, 0, 0);
		table.setValueAt(Boolean.TRUE, 1, 0);
		assertSame(second, host.getSelectedItem());
		assertEquals(Boolean.FALSE, table.getValueAt(0, 0));
	}
}
