/*
 * Toolbar action that opens the BusinessRuleEditorDiagram kind, labelled "Business Rule" or, when
 * isNew, "New Business Rule", and gated by businessRuleDiagramEnabled.
 */
package app.diagram.actions;

import app.config2.PlatformFlags;

public class BusinessRuleDiagramAction extends DiagramCreateAction {
    public BusinessRuleDiagramAction(boolean isNew) {
        super("BusinessRuleEditorDiagram", PlatformFlags.businessRuleDiagramEnabled, (isNew ? "New " : "") + "Business Rule", 'B', "icons/JALTATOR/diagram/businessrulediagram/NewBusinessRulePaper.png");
    }
}
