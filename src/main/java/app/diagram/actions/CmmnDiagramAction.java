/*
 * Creates CMMNDiagram diagrams under label key "CMMN Diagram", prefixed "New " when isNew, gated
 * by cmmnDiagramEnabled.
 */
package app.diagram.actions;

import app.config2.PlatformFlags;

public class CmmnDiagramAction extends DiagramCreateAction {
    public CmmnDiagramAction(boolean isNew) {
        super("CMMNDiagram", PlatformFlags.cmmnDiagramEnabled, (isNew ? "New " : "") + "CMMN Diagram", 'c', "icons/JALTATOR/diagram/cmmn/NewCMMNPaper.png");
    }
}
