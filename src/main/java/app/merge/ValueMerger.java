package app.merge;

import java.util.ArrayList;
import java.util.List;

/**
 * Merges the values of a list property of two sides.
 */
public final class ValueMerger {

	private ValueMerger() {
	}

	/** The values of the first list, then those of the second that the first lacks, in their order. */
	public static Object[] mergeValues(Object[] first, Object[] second) {
		List<Object> merged = new ArrayList<Object>();
		if (first != null) {
			for (Object value : first) {
				merged.add(value);
			}
		}
		if (second != null) {
			for (Object value : second) {
				if (!merged.contains(value)) {
					merged.add(value);
				}
			}
		}
		return merged.toArray();
	}
}
