/*
 * Supplies DiagramCreateAction with type key "WSDLDiagram", the wsdlDiagramEnabled flag, mnemonic
 * 'W' and its icon.
 */
package app.diagram.actions;

import app.config2.PlatformFlags;

public class WsdlDiagramAction extends DiagramCreateAction {

    public WsdlDiagramAction(boolean newPrefix) {
        super("WSDLDiagram", PlatformFlags.wsdlDiagramEnabled, (newPrefix ? "New " : "") + "WSDL Diagram", 'W', "icons/JALTATOR/diagram/wsdldiagram/NewWSDLPaper.png");
    }
}
