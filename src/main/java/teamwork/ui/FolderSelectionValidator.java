package teamwork.ui;

import app.i18n.LanguageManager;

/**
 * Accepts only RemoteFolder selections; null fails the instanceof test.
 */
public class FolderSelectionValidator implements SelectionValidator {
	public boolean isAcceptable(NamedItem aItem) {
		return aItem instanceof RemoteFolder;
	}

	public String getErrorMessage() {
		return LanguageManager.getInstance().translate("Please select a folder.");
	}
}
