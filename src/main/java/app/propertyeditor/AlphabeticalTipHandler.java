/*
 * Keeps the alphabetical-view button's tooltip in the current language: PropertyToolBar passes
 * this handler to translate, and onClose sets the translated text again.
 */
package app.propertyeditor;

import app.i18n.LanguageListener;
import app.i18n.LanguageManager;

class AlphabeticalTipHandler implements LanguageListener
{
    final PropertyToolBar toolBar;

    AlphabeticalTipHandler(PropertyToolBar toolBar)
    {
        this.toolBar = toolBar;
    }

    @Override
    public void onClose()
    {
        toolBar.alphabeticalButton.setToolTipText(LanguageManager.getInstance().translate("Alphabetical View"));
    }
}
