/*
 * Keeps the categorized-view button's tooltip in the current language: PropertyToolBar passes this
 * handler to translate, and onClose sets the text again.
 */
package app.propertyeditor;

import app.i18n.LanguageListener;
import app.i18n.LanguageManager;

class CategorizedTipHandler implements LanguageListener
{
    final PropertyToolBar toolBar;

    CategorizedTipHandler(PropertyToolBar toolBar)
    {
        this.toolBar = toolBar;
    }

    @Override
    public void onClose()
    {
        toolBar.categorizedButton.setToolTipText(LanguageManager.getInstance().translate("Categorized View"));
    }
}
