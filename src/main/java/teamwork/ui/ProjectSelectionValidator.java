/*
 * Accepts only ProjectItem selections, so null and other NamedItem types fail; the warning asks
 * for a project.
 */
package teamwork.ui;

import app.i18n.LanguageManager;

public class ProjectSelectionValidator implements SelectionValidator {
	public boolean isAcceptable(NamedItem aItem) {
		return aItem instanceof ProjectItem;
	}

	public String getErrorMessage() {
		return LanguageManager.getInstance().translate("Please select a project.");
	}
}
