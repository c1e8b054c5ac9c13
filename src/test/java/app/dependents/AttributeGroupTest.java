package app.dependents;

import static org.junit.Assert.assertEquals;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JLabel;

import org.junit.Test;

public class AttributeGroupTest {

	/** Overrides the pass under layout, as the reply list layout does. */
	static class TwoRows extends AttributeGroup {
		final JLabel top = new JLabel();
		final JLabel bottom = new JLabel();

		@Override
		protected void layout(ColumnExportStyle components) {
			components.place(top, 5, 0, 40, 10);
			components.setBounds(bottom, 0, 12, 30, 8);
		}
	}

	@Test
	public void measuringLeavesChildrenWhereTheyAreAndLayingOutPlacesThem() {
		TwoRows rows = new TwoRows();

		assertEquals(new Dimension(45, 20), rows.getPreferredSize());
		assertEquals(new Rectangle(), rows.top.getBounds());

		rows.performLayout();
		assertEquals(new Rectangle(5, 0, 40, 10), rows.top.getBounds());
		assertEquals(new Rectangle(0, 12, 30, 8), rows.bottom.getBounds());
	}
}
