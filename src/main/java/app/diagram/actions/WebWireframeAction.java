/*
 * Wireframe creation action for type key "WFWebDiagram", sharing the wireframeDiagramEnabled flag,
 * with mnemonic 'W' and its icon.
 */
package app.diagram.actions;

import app.config2.PlatformFlags;

public class WebWireframeAction extends DiagramCreateAction {

    public WebWireframeAction(boolean newPrefix) {
        super("WFWebDiagram", PlatformFlags.wireframeDiagramEnabled, (newPrefix ? "New " : "") + "Web Wireframe", 'W', "icons/JALTATOR/diagram/wireframediagram/web/NewWireframeDiagramWeb.png");
    }
}
