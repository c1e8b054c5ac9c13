/*
 * Filter choices whose labels are translated once at enum initialization; toString returns the
 * label, so lists show it.
 */
package app.ui.scenario;

import app.i18n.LanguageManager;

enum DefinedFilter {
    All(LanguageManager.getInstance().translate("All")),
    Defined(LanguageManager.getInstance().translate("Defined")),
    NotDefined(LanguageManager.getInstance().translate("Not Defined")),;

    final private String label;

    DefinedFilter(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
