/*
 * Orders list items by meta text, lowercased and compared with
 * NaturalOrderComparator.compareString. Items lacking meta text sort last.
 */
package app.ui.usecase;

import app.dialog5.NaturalOrderComparator;

class CodeComparator extends UseCaseComparator {

	@Override
	public int compareByText(UseCaseListItem o1,UseCaseListItem o2) {
		String s1=o1.getMetaText();
		String s2=o2.getMetaText();
		if (s1==null||s1.length()==0) {
			if (s2==null||s2.length()==0)
				return super.compareByText(o1,o2);
			else
				return 1;
		}
		if (s2==null||s2.length()==0) {
			return -1;
		}
		int i=NaturalOrderComparator.compareString(s1.toLowerCase(),
				s2.toLowerCase());
		// Equal meta text, like two empty values, falls back to the nickname order so that ties
		// still get a stable order.
		if (i==0)
			return super.compareByText(o1,o2);
		return i;
	}

	@Override
	public int compare(Object o1,Object o2) {
		return compareByText((UseCaseListItem)o1,(UseCaseListItem)o2);
	}

}
