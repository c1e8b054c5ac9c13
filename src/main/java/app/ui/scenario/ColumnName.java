/*
 * Column names whose labels are translated once, at enum initialization, and shown through
 * toString.
 */
package app.ui.scenario;

import app.i18n.LanguageManager;

enum ColumnName {
    UseCase(LanguageManager.getInstance().translate("Use Case")),
    ScenarioName(LanguageManager.getInstance().translate("Scenario Name"));

    final private String label;

    ColumnName(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
