/*
 * Creation action for type key "SoaMLServiceContractDiagram", using the shared soamlDiagramEnabled
 * flag, mnemonic 'c' and an optionally "New "-prefixed label.
 */
package app.diagram.actions;

import app.config2.PlatformFlags;

public class ServiceContractDiagramAction extends DiagramCreateAction {

    public ServiceContractDiagramAction(boolean newPrefix) {
            super("SoaMLServiceContractDiagram", PlatformFlags.soamlDiagramEnabled, (newPrefix ? "New " : "") + "Service Contract Diagram", 'c', "icons/JALTATOR/diagram/servicecontractdiagram/NewServiceContractPaper.png");
    }
}
