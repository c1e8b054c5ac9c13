/*
 * Creation action for type key "SoaMLServicesArchitectureDiagram", using the shared
 * soamlDiagramEnabled flag, lowercase mnemonic 'a' and an optionally "New "-prefixed label plus
 * icon.
 */
package app.diagram.actions;

import app.config2.PlatformFlags;

public class ServicesArchitectureDiagramAction extends DiagramCreateAction {

    public ServicesArchitectureDiagramAction(boolean newPrefix) {
        super("SoaMLServicesArchitectureDiagram", PlatformFlags.soamlDiagramEnabled, (newPrefix ? "New " : "") + "Services Architecture Diagram", 'a', "icons/JALTATOR/diagram/servicesarchitecturediagram/NewServicesArchitecturePaper.png");
    }
}
