/*
 * Supplies DiagramCreateAction with type key "BusinessProcessDiagram", the
 * businessProcessDiagramEnabled flag and mnemonic 'U', plus its icon path.
 */
package app.diagram.actions;

import app.config2.PlatformFlags;

public class BusinessProcessDiagramAction extends DiagramCreateAction {

    public BusinessProcessDiagramAction(boolean newPrefix) {
        super("BusinessProcessDiagram", PlatformFlags.businessProcessDiagramEnabled, (newPrefix ? "New " : "") + "Business Process Diagram", 'U', "icons/JALTATOR/diagram/bpmn/NewBPMNPaper.png");
    }
}
