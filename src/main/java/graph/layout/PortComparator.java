/*
 * Compares label layouts by placement bits. The low three bits decide first whenever either value
 * is 1 or 2, with 1 sorting first and 2 last. Otherwise the 0x38 bits decide: 16 first, then 32,
 * then all other values as equal.
 */
package graph.layout;

import app.layout4.LabelLayout;

import java.util.Comparator;

/**
 * Orders label layouts by the low bits of their placement first and by the
 * row bits second.
 */
class PortComparator implements Comparator {
	boolean reversed = false;

	PortComparator(boolean reverse) {
		this.reversed = reverse;
	}

	public int compare(Object o1, Object o2) {
		byte n1N, l1N, s1N, n2N, l2N, s2N;
		// Reversed mode swaps the operands, so the whole ordering turns around.
		if (reversed) {
			n2N = ((LabelLayout) o1).getPlacement();
			n1N = ((LabelLayout) o2).getPlacement();
		} else {
			n1N = ((LabelLayout) o1).getPlacement();
			n2N = ((LabelLayout) o2).getPlacement();

		}

		l1N = (byte) (n1N & 0x38);
		l2N = (byte) (n2N & 0x38);

		s1N = (byte) (n1N & 7);
		s2N = (byte) (n2N & 7);

		// For example, low bits 0 and 4 with row bits 32 and 16 return 1, because 16 sorts first.
		if (s1N == s2N || (s1N != 1 && s1N != 2 && s2N != 1 && s2N != 2)) {

			if (l1N == l2N)
				return 0;

			else if (l1N == 16)
				return -1;

			else if (l2N == 16)
				return 1;

			else if (l1N == 32)
				return -1;

			else if (l2N == 32)
				return 1;

			else
				return 0;
		}

		if (s1N == 1)
			return -1;
		else if (s1N == 2)
			return 1;

		else if (s2N == 1)
			return 1;
		else if (s2N == 2)
			return -1;

		else
			return 0;

	}
}
