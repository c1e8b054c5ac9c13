/*
 * When onClose is called, relabels the tool bar's up menu item with MenuLabels'
 * move-selected-diagram-up text, asked with null.
 */
package app.galriza;

import app.i18n.LanguageListener;

class LabelUpdater implements LanguageListener {
    final NavigatorToolBar toolBar;

    LabelUpdater(NavigatorToolBar toolBar) {
        this.toolBar = toolBar;
    }

    public void onClose() {
        toolBar.upMenuItem.setText(MenuLabels.getMoveSelectedDiagramUpLabel(null));
    }
}
