package teamwork.ui;

import app.i18n.LanguageManager;

/**
 * Accepts only RepositoryNode selections; null fails the instanceof test.
 */
public class FolderSelectionValidator implements SelectionValidator {
	public boolean isAcceptable(NamedItem aItem) {
		return aItem instanceof RepositoryNode;
	}

	public String getErrorMessage() {
		return LanguageManager.getInstance().translate("Please select a folder.");
	}
}
