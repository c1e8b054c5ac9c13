package app.dock;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DockViewStateTest {

	private static DockViewState state(String... shown) {
		DockViewState s = new DockViewState();
		s.setShowCategoryIds(shown);
		return s;
	}

	@Test
	public void repeatedIdDoesNotMatchDifferentIds() {
		assertFalse(state("a", "a").equals(state("a", "b")));
		assertFalse(state("a", "b").equals(state("a", "a")));
		assertTrue(state("a", "b").equals(state("b", "a")));
	}
}
