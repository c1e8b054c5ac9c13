package app.connection;

import app.search.FilterListener;

/**
 * Listens for search text field changed.
 */
class SearchTextListener implements FilterListener {
	
	/** Member panel. */
	final MembersPanel owner;
	
	SearchTextListener(MembersPanel owner) {
		super();
		this.owner = owner;
	}

	/**
	 * Updates the visible member list.
	 */
	public void onTextChanged(String text) {
		// The text is passed unchanged; the table model adds the wildcard.
		owner.tableModel.filter(text);
	}
}
