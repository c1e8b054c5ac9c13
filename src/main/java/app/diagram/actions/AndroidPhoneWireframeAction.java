/*
 * Supplies DiagramCreateAction with type key "WFAndroidPhoneDiagram" and the
 * wireframeDiagramEnabled flag, shared by every wireframe action here, plus mnemonic 'A'.
 */
package app.diagram.actions;

import app.config2.PlatformFlags;

public class AndroidPhoneWireframeAction extends DiagramCreateAction {

    public AndroidPhoneWireframeAction(boolean newPrefix) {
        super("WFAndroidPhoneDiagram", PlatformFlags.wireframeDiagramEnabled, (newPrefix ? "New " : "") + "Android Phone Wireframe", 'A', "icons/JALTATOR/diagram/wireframediagram/android/NewWireframeDiagramAndroidPhone.png");
    }
}
