/*
 * Wraps a use case rank with its coded label and orders ranks by their index in rankOrder rather
 * than by numeric value. rankPosition is the shared ordering key, which PriorityComparator also
 * uses.
 */
package app.awt;

import app.codes.CodedValues;

public class PriorityLevel implements Comparable {
	public PriorityLevel(int rank) {
		this.rank = rank;
		this.label = CodedValues.getLabel("UseCase",
				"ucRank", rank);
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return label;
	}

	/**
	 * Negative when this rank comes earlier in rankOrder than the other rank.
	 */
	public int compareRank(PriorityLevel mapping) {
		int p1 = rankPosition(rank);
		int p2 = rankPosition(mapping.rank);
		return p1 - p2;
	}

	/**
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */
	public int compareTo(Object o) {
        return compareRank((PriorityLevel) o);
	}

	/** The coded label of the rank. */
	public static String toText(int rank) {
		return new PriorityLevel(rank).toString();
	}

	/**
	 * Ranks 1, 2 and 3 give three, two and one exclamation marks; any other rank gives null.
	 */
	public static String priorityLabel(int rank) {
		String p = null;
		switch (rank) {
			case 1 : {
				p = "!!!";
				break;
			}
			case 2 : {
				p = "!!";
				break;
			}
			case 3 : {
				p = "!";
				break;
			}
		}
		return p;
	}

	/**
	 * Returns the 1-based position in rankOrder, or length plus one for ranks that are not listed.
	 * With {1,2,3,0}, rank 0 gives 4 and rank 7 gives 5.
	 */
	public static final int rankPosition(int p) {
		int index = 1;
		for (int i = 0, n = rankOrder.length; i < n; i++) {
			if (p == rankOrder[i]) {
				return index;
			}
			index++;
		}
		return index;
	}

	public final int rank;

	public final String label;

	/**
	 * ordered list
	 */
	public static int[] rankOrder = { 1, 2, 3, 0 };
}
