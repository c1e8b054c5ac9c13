package app.menu8;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ItemStackTest {

	@Test
	public void anEmptyStackTakesOffOneRowGap() {
		assertEquals(-MenuLayout.ROW_GAP, new ItemStack(new DragGroup()).getPreferredSize().height);
	}
}
