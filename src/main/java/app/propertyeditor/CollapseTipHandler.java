/*
 * Keeps the collapse button's tooltip in the current language: PropertyToolBar passes this handler
 * to translate, and onClose sets the text again.
 */
package app.propertyeditor;

import app.i18n.LanguageListener;
import app.i18n.LanguageManager;

class CollapseTipHandler implements LanguageListener
{
    final PropertyToolBar toolBar;

    CollapseTipHandler(PropertyToolBar toolBar)
    {
        this.toolBar = toolBar;
    }

    @Override
    public void onClose()
    {
        toolBar.collapseButton.setToolTipText(LanguageManager.getInstance().translate("Collapse"));
    }
}
