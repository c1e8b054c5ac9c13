/*
 * Supplies the parts of a replacement that depend on the target type: extra warnings, the shape
 * alias and the model type name.
 */
package app.ui.menu;

import app.i18n.LanguageManager;
import app.model.ModelElement3;

interface ReplacementStrategy {
    void addWarnings(ReplacementWarnings replacementWarnings, LanguageManager languageManager, ModelElement3 modelElement3);

    String getAlias();

    String getTypeName();
}
