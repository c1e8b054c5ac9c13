/*
 * When onClose is called, sets the tool bar's diagram button tooltip to MenuLabels'
 * show-diagram-view text, asked with null.
 */
package app.galriza;

import app.i18n.LanguageListener;

class TooltipUpdater implements LanguageListener {
    final NavigatorToolBar toolBar;

    TooltipUpdater(NavigatorToolBar toolBar) {
        this.toolBar = toolBar;
    }

    public void onClose() {
        toolBar.diagramButton.setToolTipText(MenuLabels.getShowDiagramViewLabel(null));
    }
}
