/*
 * Keeps the expand button's tooltip in the current language: PropertyToolBar passes this handler
 * to translate, and onClose sets the text again.
 */
package app.propertyeditor;

import app.i18n.LanguageListener;
import app.i18n.LanguageManager;

class ExpandTipHandler implements LanguageListener
{
    final PropertyToolBar toolBar;

    ExpandTipHandler(PropertyToolBar toolBar)
    {
        this.toolBar = toolBar;
    }

    @Override
    public void onClose()
    {
        toolBar.expandButton.setToolTipText(LanguageManager.getInstance().translate("Expand"));
    }
}
