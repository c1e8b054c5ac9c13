/*
 * Wireframe creation action for type key "WFDesktopDiagram", using the wireframeDiagramEnabled
 * flag shared with the other wireframe actions, and mnemonic 'K'.
 */
package app.diagram.actions;

import app.config2.PlatformFlags;

public class DesktopWireframeAction extends DiagramCreateAction {

    public DesktopWireframeAction(boolean newPrefix) {
        super("WFDesktopDiagram", PlatformFlags.wireframeDiagramEnabled, (newPrefix ? "New " : "") + "Desktop Wireframe", 'K', "icons/JALTATOR/diagram/wireframediagram/desktop/NewWireframeDiagramDesktop.png");
    }
}
