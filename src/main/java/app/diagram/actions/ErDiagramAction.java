/*
 * Creates ERDiagram diagrams under the label key "Entity Relationship Diagram", "New "-prefixed
 * when isNew, gated by erDiagramEnabled.
 */
package app.diagram.actions;

import app.config2.PlatformFlags;

public class ErDiagramAction extends DiagramCreateAction {
    public ErDiagramAction(boolean isNew) {
        super("ERDiagram", PlatformFlags.erDiagramEnabled, (isNew ? "New " : "") + "Entity Relationship Diagram", 'E', "icons/JALTATOR/diagram/erdiagram/NewEntityRelationshipPaper.png");
    }
}
