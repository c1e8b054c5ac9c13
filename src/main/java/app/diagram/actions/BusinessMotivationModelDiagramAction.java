/*
 * Creation action for type key "BusinessMotivationModelDiagram", passing the bmmDiagramEnabled
 * flag, mnemonic 'b' and an optionally "New "-prefixed label.
 */
package app.diagram.actions;

import app.config2.PlatformFlags;

public class BusinessMotivationModelDiagramAction extends DiagramCreateAction {

    public BusinessMotivationModelDiagramAction(boolean newPrefix) {
        super("BusinessMotivationModelDiagram", PlatformFlags.bmmDiagramEnabled, (newPrefix ? "New " : "") + "Business Motivation Model Diagram", 'b', "icons/JALTATOR/diagram/bmm/NewBMMPaper.png");
    }
}
