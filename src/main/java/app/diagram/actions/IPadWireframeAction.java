/*
 * Wireframe creation action for type key "WFIPadDiagram", sharing the wireframeDiagramEnabled
 * flag, with mnemonic 'P' and its icon.
 */
package app.diagram.actions;

import app.config2.PlatformFlags;

public class IPadWireframeAction extends DiagramCreateAction {

    public IPadWireframeAction(boolean newPrefix) {
        super("WFIPadDiagram", PlatformFlags.wireframeDiagramEnabled, (newPrefix ? "New " : "") + "iPad Wireframe", 'P', "icons/JALTATOR/diagram/wireframediagram/iOS/NewWireframeDiagramiPad.png");
    }
}
