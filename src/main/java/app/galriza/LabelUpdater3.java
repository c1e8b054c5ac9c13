/*
 * When onClose is called, relabels the tool bar's down menu item with MenuLabels'
 * move-selected-diagram-down text, asked with null.
 */
package app.galriza;

import app.i18n.LanguageListener;

class LabelUpdater3 implements LanguageListener {
    final NavigatorToolBar toolBar;

    LabelUpdater3(NavigatorToolBar toolBar) {
        this.toolBar = toolBar;
    }

    public void onClose() {
        toolBar.downMenuItem.setText(MenuLabels.getMoveSelectedDiagramDownLabel(null));
    }
}
