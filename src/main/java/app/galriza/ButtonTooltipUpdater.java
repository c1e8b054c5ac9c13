/*
 * When onClose is called, copies the tool bar's up menu item text into the split button's tooltip,
 * reading the label that item holds at that moment.
 */
package app.galriza;

import com.jidesoft.swing.JideSplitButton;

import app.i18n.LanguageListener;

class ButtonTooltipUpdater implements LanguageListener {
    final JideSplitButton button;
    final NavigatorToolBar toolBar;

    ButtonTooltipUpdater(NavigatorToolBar toolBar, JideSplitButton button) {
        this.toolBar = toolBar;
        this.button = button;
    }

    public void onClose() {
        button.setToolTipText(toolBar.upMenuItem.getText());
    }
}
