/*
 * When onClose is called, copies the tool bar's up menu item text into the split button's tooltip,
 * reading the label that item holds at that moment.
 */
package app.galriza;

import app.i18n.LanguageListener;
import app.widgets.ToolbarSplitButton;

class ButtonTooltipUpdater2 implements LanguageListener {
    final ToolbarSplitButton button;
    final NavigatorToolBar toolBar;

    ButtonTooltipUpdater2(NavigatorToolBar toolBar, ToolbarSplitButton button) {
        this.toolBar = toolBar;
        this.button = button;
    }

    public void onClose() {
        button.setToolTipText(toolBar.upMenuItem.getText());
    }
}
