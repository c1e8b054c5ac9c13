package app.sort;

/**
 * A table model that tells how its rows are sorted, for its header to show. A model writes one of
 * the two names; each answers the other.
 */
public interface SortStateProvider {

	default SortKey[] getSortState() {
		return getSortOrder();
	}

	default SortKey[] getSortOrder() {
		return getSortState();
	}
}
