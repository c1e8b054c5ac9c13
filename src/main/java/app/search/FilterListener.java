package app.search;

/**
 * Hears the text of a search or filter field as the user types it. Listeners write one of the
 * three names their panels use; a call to any of them reaches it.
 */
public interface FilterListener {

	default void filterChanged(String text) {
		textChanged(text);
	}

	default void textChanged(String text) {
		onSearchText(text);
	}

	default void onSearchText(String text) {
		filterChanged(text);
	}
}
