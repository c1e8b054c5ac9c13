/*
 * When onClose is called, relabels the tool bar's down menu item with MenuLabels'
 * move-selected-model-element-down text, asked with null.
 */
package app.galriza;

import app.i18n.LanguageListener;

class LabelUpdater4 implements LanguageListener {
    final NavigatorToolBar toolBar;

    LabelUpdater4(NavigatorToolBar toolBar) {
        this.toolBar = toolBar;
    }

    public void onClose() {
        toolBar.downMenuItem.setText(MenuLabels.getMoveSelectedModelElementDownLabel(null));
    }
}
