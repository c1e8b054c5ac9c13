/*
 * When onClose is called, relabels the tool bar's up menu item with MenuLabels'
 * move-selected-model-element-up text, asked with null.
 */
package app.galriza;

import app.i18n.LanguageListener;

class LabelUpdater2 implements LanguageListener {
    final NavigatorToolBar toolBar;

    LabelUpdater2(NavigatorToolBar toolBar) {
        this.toolBar = toolBar;
    }

    public void onClose() {
        toolBar.upMenuItem.setText(MenuLabels.getMoveSelectedModelElementUpLabel(null));
    }
}
