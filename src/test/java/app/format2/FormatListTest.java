package app.format2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JLabel;

import org.junit.Test;

import app.format.HandleList;
import app.shapes.FormatItem;

public class FormatListTest {

	/** The list shows the formats of its source, each by its name beside its swatch; the selection comes back last first. */
	@Test
	public void showsTheSourceFormatsByName() {
		HandleList source = new HandleList();
		FormatItem plain = new FormatItem("Plain"), bold = new FormatItem("Bold");
		source.add(plain);
		source.add(bold);
		FormatList list = new FormatList(source);
		assertEquals(2, list.getModel().getSize());

		Component cell = list.getCellRenderer().getListCellRendererComponent(list, bold, 1, false, false);
		assertTrue(cell instanceof Container);
		Component[] parts = ((Container) cell).getComponents();
		assertTrue(parts[0] instanceof FillPreviewPanel);
		assertEquals("Bold", ((JLabel) parts[1]).getText());

		list.setSelectionInterval(0, 1);
		assertArrayEquals(new FormatItem[] { bold, plain }, list.getSelectedItems());
	}
}
