/*
 * Wireframe creation action for type key "WFIPhoneDiagram", sharing the wireframeDiagramEnabled
 * flag with the other wireframe actions, mnemonic 'I'.
 */
package app.diagram.actions;

import app.config2.PlatformFlags;

public class IPhoneWireframeAction extends DiagramCreateAction {

    public IPhoneWireframeAction(boolean newPrefix) {
        super("WFIPhoneDiagram", PlatformFlags.wireframeDiagramEnabled, (newPrefix ? "New " : "") + "iPhone Wireframe", 'I', "icons/JALTATOR/diagram/wireframediagram/iOS/NewWireframeDiagramiPhone.png");
    }
}
