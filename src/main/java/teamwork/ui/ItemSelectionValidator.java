/*
 * Accepts any non-null selection, whatever its type; the warning text asks for an item.
 */
package teamwork.ui;

import app.i18n.LanguageManager;

public class ItemSelectionValidator implements SelectionValidator {
	public boolean isAcceptable(NamedItem aItem) {
		return aItem != null;
	}

	public String getErrorMessage() {
		return LanguageManager.getInstance().translate("Please select an item.");
	}
}
