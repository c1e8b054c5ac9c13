/*
 * Type key "SoaMLServiceCategorizationDiagram" with the soamlDiagramEnabled flag, which all five
 * service diagram actions here share; the mnemonic is lowercase 't'.
 */
package app.diagram.actions;

import app.config2.PlatformFlags;

public class ServiceCategorizationDiagramAction extends DiagramCreateAction {

    public ServiceCategorizationDiagramAction(boolean newPrefix) {
            super("SoaMLServiceCategorizationDiagram", PlatformFlags.soamlDiagramEnabled, (newPrefix ? "New " : "") + "Service Categorization Diagram", 't', "icons/JALTATOR/diagram/categorizationdiagram/NewCategorizationPaper.png");
    }
}
