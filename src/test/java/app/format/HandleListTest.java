package app.format;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;

import org.junit.Test;

import app.diagram7.ShapeStyle;
import app.paint.PaintStyle;
import app.shapes.FormatItem;

public class HandleListTest {

	@Test
	public void aCopyHoldsCopiesOfTheFormatsUnderTheSameNames() {
		HandleList formats = new HandleList();
		FormatItem bold = new FormatItem("Bold");
		formats.add(bold);

		HandleList copy = (HandleList) formats.clone();
		copy.remove(copy.get(0));

		assertEquals("Bold", ((HandleList) formats.clone()).get(0).getName());
		assertNotSame(bold, ((HandleList) formats.clone()).get(0));
		assertSame(bold, formats.get(0));
	}

	@Test
	public void editingACopiedFormatLeavesTheOriginalAlone() {
		FormatItem bold = new FormatItem("Bold");
		bold.setStyle(new ShapeStyle("Text"));
		bold.setFill(new PaintStyle(Color.RED));
		FormatItem copy = new FormatItem();
		copy.copyFrom(bold);

		copy.getStyle().setColor(Color.BLUE);
		copy.getFill().getTransform().translate(5, 0);

		assertNull(bold.getStyle().getColor());
		assertTrue(bold.getFill().getTransform().isIdentity());
	}
}
