package geometry;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class IntervalTreeTest {

	/** A query reports the stored intervals it overlaps, in the nodes left, right and at its median; a removed one no more. */
	@Test
	public void reportsOverlappingIntervals() {
		IntervalTree tree = new IntervalTree(new double[] { 0, 2, 4, 6, 8, 10 });
		Interval a = new Interval(0, 4, "a", 1);
		Interval b = new Interval(2, 6, "b", 2);
		Interval c = new Interval(8, 10, "c", 3);
		tree.insert(a);
		tree.insert(b);
		tree.insert(c);
		assertEquals(Arrays.asList("b", "c"), overlaps(tree, 5, 9));
		assertEquals(Arrays.asList("a", "b"), overlaps(tree, 1, 2));
		tree.remove(b);
		assertEquals(Arrays.asList("c"), overlaps(tree, 5, 9));
	}

	private static List<String> overlaps(IntervalTree tree, double low, double high) {
		final List<String> found = new ArrayList<String>();
		tree.reportOverlaps(new Interval(low, high, "query", 0), new PairCallback() {
			public void apply(Object query, Object data) {
				found.add((String) data);
			}
		});
		found.sort(null);
		return found;
	}
}
