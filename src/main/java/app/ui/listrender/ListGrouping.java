package app.ui.listrender;

// Grouping modes of the list, each with its label.
enum ListGrouping {
	/**
	 * Labels are plain text and are not translated.
	 */
	UseCases("Use Cases")
	,Date("Date")
	,Notes("Notes")
	;
	ListGrouping(String label) { this.label=label; }
	final String label;
}
