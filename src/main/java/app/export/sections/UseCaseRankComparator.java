/*
 * Sorts use-case Model elements by priority. For each element, compare reads the value of the
 * property named "rank" under its first child, and rankOf maps that value to a number. High sorts
 * before Medium, Low and Unspecified, and any other or missing value sorts last. The result is the
 * difference of the two numbers.
 */
package app.export.sections;

import java.util.Comparator;
import java.util.Iterator;
import app.xml.XmlElement;

class UseCaseRankComparator implements Comparator {

	/**
	 * Parallel arrays: priorities[i] maps to ranks[i].
	 */
	private String[] priorities;
	private int[] ranks;
	final UseCaseSchedulingWriter owner;

	UseCaseRankComparator(UseCaseSchedulingWriter owner) {
		this.priorities = new String[] { "High", "Medium", "Low", "Unspecified" };

		this.owner = owner;

		this.ranks = new int[] { 1, 2, 3, 4 };
	}

	@Override
	public int compare(Object element1, Object element2) {
		XmlElement el1 = (XmlElement) element1;
		XmlElement el2 = (XmlElement) element2;

		String actualName1 = "";
		XmlElement xmlEl = el1.getChildAt(0);
		if (xmlEl != null) {
			for (Iterator it = xmlEl.getChildren(); it.hasNext();) {
				XmlElement xmlElCurrent = (XmlElement) it.next();
				if (xmlElCurrent.getAttribute("name").equals("rank")) {
					actualName1 = xmlElCurrent.getAttribute("value");
					break;
				}
			}
		}

		String actualName2 = "";
		if (el2.getChildAt(0) != null) {
			for (Iterator it = el2.getChildAt(0).getChildren(); it.hasNext();) {
				XmlElement xmlElCurrent = (XmlElement) it.next();
				if (xmlElCurrent.getAttribute("name").equals("rank")) {
					actualName2 = xmlElCurrent.getAttribute("value");
					break;
				}
			}
		}
		// Subtraction cannot overflow because every rank is positive: High against an unknown
		// value gives 1 - 2147483647 = -2147483646, and two unknown values give 0.
		int ret = rankOf(actualName1) - rankOf(actualName2);

		return ret;
	}

	private int rankOf(String priority) {
		for (int i = 0; i < this.priorities.length; ++i) {
			if (priority.equals(this.priorities[i])) {
				return this.ranks[i];
			}
		}
		// An empty, unknown or differently cased value ranks after all four named priorities.
		return Integer.MAX_VALUE;
	}
}
