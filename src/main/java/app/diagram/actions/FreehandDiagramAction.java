/*
 * Creates FreehandDiagram diagrams, though the label key reads "Basic Diagram" (or "New Basic
 * Diagram"); freehandDiagramEnabled gates availability.
 */
package app.diagram.actions;

import app.config2.PlatformFlags;

public class FreehandDiagramAction extends DiagramCreateAction {
    public FreehandDiagramAction(boolean isNew) {
        super("FreehandDiagram", PlatformFlags.freehandDiagramEnabled, (isNew ? "New " : "") + "Basic Diagram", 'B', "icons/JALTATOR/diagram/businessworkflow/NewBusinessWorkflowPaper.png");
    }
}
