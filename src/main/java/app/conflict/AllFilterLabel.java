/*
 * Filter combo entry whose label is the word "All", translated again on every toString call.
 */
package app.conflict;

import app.i18n.LanguageManager;

final class AllFilterLabel {

	@Override
	public String toString() {
		return LanguageManager.getInstance().translate("All");
	}

}
