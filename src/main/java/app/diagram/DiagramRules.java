package app.diagram;

/**
 * What the project trees may do with a diagram. A diagram may be edited (renamed, deleted,
 * dragged) when it is editable and its project not read-only. The system types are the kinds the
 * program shows in editors of their own rather than as drawings: analyses, matrices, grids and
 * tables.
 */
public class DiagramRules {

    private static final String[] SYSTEM_TYPES = {"TextualAnalysis", "MatrixDiagram", "WSDLDiagram", "GridDiagram",
            "ZachmanDiagram", "ArchitectureRoadmap", "DTBDecisionTableEditorDiagram", "ChartDiagram"};

    private DiagramRules() {
    }

    public static boolean isDiagramEditable(Diagram2 diagram) {
        return diagram != null && diagram.isEditable() && !diagram.isReadOnly();
    }

    public static boolean isEditableDiagram(Diagram2 diagram, boolean prompt) {
        return isDiagramEditable(diagram);
    }

    public static boolean canDrag(Diagram2 diagram) {
        return isDiagramEditable(diagram);
    }

    public static boolean isSystemType(String type) {
        for (String system : SYSTEM_TYPES) {
            if (system.equals(type)) {
                return true;
            }
        }
        return false;
    }
}
