package app.generated;

import app.diagram.Diagram2;

/**
 * The options of a case management (CMMN) diagram that its on-part connectors follow: whether
 * they show their standard events (1 shown), kept as the diagram's properties.
 */
public final class CMMNDiagramUI {

    private CMMNDiagramUI() {
    }

    /** Whether the case file item on-parts of the diagram show their standard events. */
    public static int getCaseFileMode(Diagram2 diagram) {
        return diagram == null ? 0 : diagram.getIntProperty("showCaseFileItemOnPartStandardEvent");
    }

    /** Whether the plan item on-parts of the diagram show their standard events. */
    public static int getPlanItemMode(Diagram2 diagram) {
        return diagram == null ? 0 : diagram.getIntProperty("showPlanItemOnPartStandardEvent");
    }
}
