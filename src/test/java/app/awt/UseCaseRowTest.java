package app.awt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UseCaseRowTest {

	/** A rank header row and a rank item take the label that the rank's property editor shows. */
	@Test
	public void rankRowsAndItemsShowTheRankLabels() {
		UseCaseRow row = UseCaseRow.rankRow(1);
		assertEquals("<High Ranking>", row.getLabel());
		assertEquals(Integer.valueOf(1), row.getRank());
		assertEquals("Medium", new PriorityLevel(2).toString());
		// Unranked (0) sorts after the three levels.
		assertTrue(new PriorityLevel(0).compareTo(new PriorityLevel(3)) > 0);
	}
}
