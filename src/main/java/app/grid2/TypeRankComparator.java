/*
 * Ranks primary keys -3, unique columns -2, nullable columns -1 and others 0. So a primary key
 * sorts before a plain not-null column: -3 - 0 = -3.
 */
package app.grid2;

import java.util.Comparator;

import app.model.Column;
import app.model.ColumnUtil;

/** Orders columns based on relative importance. */
class TypeRankComparator implements Comparator {
    final ColumnListPanel owner;

	TypeRankComparator(ColumnListPanel owner) {
		this.owner = owner;
    }

	public int compare(Object a, Object b) {
		return rank((Column)a) - rank((Column)b);
	}

	private int rank(Column column) {
		int rank;

		if (column.isPrimaryKey()) {
			rank = -3;
		} else if (ColumnUtil.isUnique(column)) {
			rank = -2;
		} else {
			rank = column.isNullable()? -1: 0;
		}

		return rank;
	}
}
