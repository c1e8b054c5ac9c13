/*
 * Supplies DiagramCreateAction with type key "ActivityDiagram", the activityDiagramEnabled flag,
 * an optionally "New "-prefixed label, mnemonic 'A' and icon.
 */
package app.diagram.actions;

import app.config2.PlatformFlags;

public class ActivityDiagramAction extends DiagramCreateAction {

    public ActivityDiagramAction(boolean newPrefix) {
            super("ActivityDiagram", PlatformFlags.activityDiagramEnabled, (newPrefix ? "New " : "") + "Activity Diagram", 'A', "icons/JALTATOR/diagram/activitydiagram/NewActivityPaper.png");
    }
}
