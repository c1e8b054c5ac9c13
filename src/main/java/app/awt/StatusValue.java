/*
 * Wraps a use case status code with its coded label and orders statuses by their index in
 * statusOrder. statusPosition is the ordering key shared with StatusComparator and
 * StatusColumnSet.
 */
package app.awt;

import app.codes.CodedValues;

public class StatusValue implements Comparable {
	public StatusValue(int status) {
		this.status = status;
		this.label = CodedValues.getLabel("UseCase",
				"status", status);
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return label;
	}

	public int compareStatus(StatusValue mapping) {
		int p1 = statusPosition(status);
		int p2 = statusPosition(mapping.status);
		return p1 - p2;
	}

	/**
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */
	public int compareTo(Object o) {
        return compareStatus((StatusValue) o);
	}

	/**
	 * Returns the 1-based position in statusOrder, or length plus one for codes that are not
	 * listed. With {0,...,6}, status 0 gives 1 and status 9 gives 8.
	 */
	public static final int statusPosition(int status) {
		int index = 1;
		for (int i = 0, n = statusOrder.length; i < n; i++) {
			if (status == statusOrder[i]) {
				return index;
			}
			index++;
		}
		return index;
	}

	public final int status;

	public final String label;

	/**
	 * ordered list
	 */
	public static int[] statusOrder = { 0, 1, 2, 3, 4, 5, 6 };
}
