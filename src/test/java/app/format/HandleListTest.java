package app.format;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import org.junit.Test;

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
}
