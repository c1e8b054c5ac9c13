/*
 * Creates DecisionModelDiagram diagrams; the label key "Decision Model Diagram" gains a "New "
 * prefix when isNew, and decisionModelDiagramEnabled gates availability.
 */
package app.diagram.actions;

import app.config2.PlatformFlags;

public class DecisionModelDiagramAction extends DiagramCreateAction {
    public DecisionModelDiagramAction(boolean isNew) {
        super("DecisionModelDiagram", PlatformFlags.decisionModelDiagramEnabled, (isNew ? "New " : "") + "Decision Model Diagram", 'D', "icons/JALTATOR/diagram/decisionmodeldiagram/NewDecisionModelPaper.png");
    }
}
