package app.diagram.project;

import app.registry.DiagramRegistry;

/**
 * Diagram kind with the id DecisionModelDiagram, whose label, icons, category and editor class are
 * fixed in the constructor; it counts as available only while DiagramRegistry has that id
 * registered.
 */
public class DecisionModelDiagram extends DiagramKind {
    public DecisionModelDiagram() {
        super("DecisionModelDiagram", DECISION_MODEL_LABEL, DECISION_MODEL_ICON, DECISION_MODEL_SMALL_ICON,
        DECISION_MODEL_CATEGORY, "com.vp.vpsde.ec.editors.DecisionModelDiagramEditor", false);
    }

    @Override
    public boolean isAvailable() {
        return DiagramRegistry.getInstance().isRegistered(
                "DecisionModelDiagram");
    }
}
