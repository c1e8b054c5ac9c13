/*
 * Comparator for column elements. A null nickname sorts before any non-null one and two nulls are
 * equal; for example, null against "id" gives -1, and "Name" against "name" gives 0.
 */
package app.grid2;

import java.util.Comparator;

import app.model.ModelElement3;

/** Orders columns by nickname, ignoring case. */
class NicknameComparator implements Comparator {
    final ColumnListPanel owner;

	NicknameComparator(ColumnListPanel owner) {
		this.owner = owner;
    }

	public int compare(Object a, Object b) {
		String nickname1 = ((ModelElement3)a).getNickname();
		String nickname2 = ((ModelElement3)b).getNickname();
		int result;

		if (nickname1 == null) {
			result = nickname2 != null
					 ? -1
					 : 0;
		} else {
			if (nickname2 == null) {
				result = 1;
			} else {
				result = nickname1.compareToIgnoreCase(nickname2);
			}
		}

		return result;
	}
}
