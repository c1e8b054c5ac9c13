/*
 * Supplies DiagramCreateAction with type key "OverviewDiagram", the overviewDiagramEnabled flag,
 * mnemonic 'O' and an optionally prefixed label.
 */
package app.diagram.actions;

import app.config2.PlatformFlags;

public class OverviewDiagramAction extends DiagramCreateAction {

    public OverviewDiagramAction(boolean newPrefix) {
            super("OverviewDiagram", PlatformFlags.overviewDiagramEnabled, (newPrefix ? "New " : "") + "Overview Diagram", 'O', "icons/JALTATOR/diagram/overviewdiagram/NewOverviewPaper.png");
    }
}
