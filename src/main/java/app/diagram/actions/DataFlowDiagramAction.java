/*
 * Creates DataFlowDiagram diagrams under label key "Data Flow Diagram", prefixed "New " when
 * isNew, gated by dataFlowDiagramEnabled.
 */
package app.diagram.actions;

import app.config2.PlatformFlags;

public class DataFlowDiagramAction extends DiagramCreateAction {
    public DataFlowDiagramAction(boolean isNew) {
        super("DataFlowDiagram", PlatformFlags.dataFlowDiagramEnabled, (isNew ? "New " : "") + "Data Flow Diagram", 'F', "icons/JALTATOR/diagram/dfdiagram/NewDFDPaper.png");
    }
}
