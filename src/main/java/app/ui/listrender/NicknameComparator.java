/*
 * Orders list items by their use case nicknames, using the inherited natural-order string
 * comparison.
 */
package app.ui.listrender;

import app.dialog5.NaturalOrderComparator;
import app.projectdata.UseCaseNote;

// Sorts use cases by nickname, ignoring case.
class NicknameComparator extends NaturalOrderComparator {
	NicknameComparator(UseCaseBrowser owner) { super(); this.owner = owner; }
	final UseCaseBrowser owner;

	@Override
	public int compare(Object o1, Object o2) {
		CaseListItem c1 = (CaseListItem)o1;
		CaseListItem c2 = (CaseListItem)o2;
		UseCaseNote u1 = c1.useCase;
		UseCaseNote u2 = c2.useCase;

		String s1 = u1.getNickname();
		String s2 = u2.getNickname();

		// A null nickname is compared as an empty string, and both sides are lowercased so letter
		// case never changes the order.
		return super.compare(
			s1==null?"":s1.toLowerCase(),
			s2==null?"":s2.toLowerCase()
		);
	}
}
