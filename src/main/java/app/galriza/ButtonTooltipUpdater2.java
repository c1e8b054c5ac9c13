package app.galriza;

import app.i18n.LanguageListener;
import app2.buttons.ToolButton;

/**
 * Keeps the tool button tooltip equal to the current up item text.
 */
class ButtonTooltipUpdater2 implements LanguageListener {
    final ToolButton button;
    final NavigatorToolBar toolBar;

    ButtonTooltipUpdater2(NavigatorToolBar toolBar, ToolButton button) {
        this.toolBar = toolBar;
        this.button = button;
    }

    public void onClose() {
        button.setToolTipText(toolBar.upMenuItem.getText());
    }
}
