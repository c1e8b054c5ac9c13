package app.cellview;

import static org.junit.Assert.assertEquals;

import java.awt.Color;

import org.junit.Test;

public class CellsManagerTest {

	/** The selected rows' text is the inverse of the selection colour, so the two always contrast. */
	@Test
	public void selectionForegroundInvertsEachChannel() {
		assertEquals(new Color(245, 235, 225), CellsManager.invertColor(new Color(10, 20, 30)));
	}
}
