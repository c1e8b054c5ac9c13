/*
 * Lists the browser's sort choices, and toString returns each choice's translated label for
 * display.
 */
package app.ui.listrender;

import app.i18n.LanguageManager;

enum SortOption {
	/**
	 * Labels are translated once, when the enum first loads, so a later language change does not
	 * alter them.
	 */
	UseCase(LanguageManager.getInstance().translate("Use Case")),
	NoteName(LanguageManager.getInstance().translate("Note Name")),
	DateAscending(LanguageManager.getInstance().translate("Date (Oldest on Top)")),
	DateDescending(LanguageManager.getInstance().translate("Date (Newest on Top)"));

	private final String displayName;

	SortOption(String displayName) {
		this.displayName = displayName;
	}

	@Override
	public String toString() {
		return displayName;
	}
}
