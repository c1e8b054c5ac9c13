package app.exporting;

import app.diagram.DiagramRules;

/**
 * Which diagrams the navigator exports as pictures: the drawn kinds, not the ones shown in editors
 * of their own.
 */
public class NameChecks {

    private NameChecks() {
    }

    public static boolean isExportable(String diagramType) {
        return diagramType != null && !DiagramRules.isSystemType(diagramType);
    }
}
