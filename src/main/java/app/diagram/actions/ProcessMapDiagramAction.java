/*
 * Creation action for type key "ProcessMapDiagram", passing the processMapDiagramEnabled flag,
 * mnemonic 'P' and an optionally "New "-prefixed label.
 */
package app.diagram.actions;

import app.config2.PlatformFlags;

public class ProcessMapDiagramAction extends DiagramCreateAction {

    public ProcessMapDiagramAction(boolean newPrefix) {
            super("ProcessMapDiagram", PlatformFlags.processMapDiagramEnabled, (newPrefix ? "New " : "") + "Process Map Diagram", 'P', "icons/JALTATOR/diagram/processmapdiagram/NewProcessMapPaper.png");
    }
}
