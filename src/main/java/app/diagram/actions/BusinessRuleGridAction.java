/*
 * Grid action that hands GridDiagramAction its label (prefixed "New " when isNew), mnemonic b,
 * icon, the businessRuleGridEnabled flag and the kind "BusinessRule".
 */
package app.diagram.actions;

import app.config2.PlatformFlags;

public class BusinessRuleGridAction extends GridDiagramAction {
    public BusinessRuleGridAction(boolean isNew) {
        super((isNew ? "New " : "") + "Business Rules Grid", 'b', "icons/JALTATOR/diagram/elementgrid/NewBusinessRuleGridDiagram.png", PlatformFlags.businessRuleGridEnabled, "BusinessRule");
    }
}
