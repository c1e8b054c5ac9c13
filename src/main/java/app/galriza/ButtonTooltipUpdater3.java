/*
 * When onClose is called, sets the button's tooltip to the language manager's translation of the
 * fixed text "Reverse Code...", looked up afresh on every call.
 */
package app.galriza;

import javax.swing.JButton;

import app.i18n.LanguageListener;
import app.i18n.LanguageManager;

class ButtonTooltipUpdater3 implements LanguageListener {
    final JButton button;
    final NavigatorToolBar toolBar;

    ButtonTooltipUpdater3(NavigatorToolBar toolBar, JButton button) {
        this.toolBar = toolBar;
        this.button = button;
    }

    public void onClose() {
        button.setToolTipText(LanguageManager.getInstance().translate("Reverse Code..."));
    }
}
