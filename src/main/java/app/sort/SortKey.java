package app.sort;

/**
 * A list's sort order: the model column it is sorted by and the direction.
 */
public class SortKey {

	private final int column;
	private final boolean ascending;

	public SortKey(int column, boolean ascending) {
		this.column = column;
		this.ascending = ascending;
	}

	public int getColumn() {
		return column;
	}

	public boolean isAscending() {
		return ascending;
	}
}
