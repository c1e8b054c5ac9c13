/*
 * Combo-box entry whose text is the translated "<All>" label.
 */
package app.tree3;

import app.i18n.LanguageManager;

final class AllDiagramsItem {

	@Override
	public String toString() {
		return LanguageManager.getInstance().translate("<All>");
	}
}
