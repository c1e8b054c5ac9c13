/*
 * Creation action for type key "SoaMLServiceInterfaceDiagram", using the shared
 * soamlDiagramEnabled flag, lowercase mnemonic 'i' and an optionally "New "-prefixed label.
 */
package app.diagram.actions;

import app.config2.PlatformFlags;

public class ServiceInterfaceDiagramAction extends DiagramCreateAction {

    public ServiceInterfaceDiagramAction(boolean newPrefix) {
            super("SoaMLServiceInterfaceDiagram", PlatformFlags.soamlDiagramEnabled, (newPrefix ? "New " : "") + "Service Interface Diagram", 'i', "icons/JALTATOR/diagram/serviceinterfacediagram/NewServiceInterfacePaper.png");
    }
}
