/*
 * Creation action for type key "WFAndroidTabletDiagram"; its label takes a "New " prefix only when
 * newPrefix is true, and its mnemonic is 'N'.
 */
package app.diagram.actions;

import app.config2.PlatformFlags;

public class AndroidTabletWireframeAction extends DiagramCreateAction {

    public AndroidTabletWireframeAction(boolean newPrefix) {
        super("WFAndroidTabletDiagram", PlatformFlags.wireframeDiagramEnabled, (newPrefix ? "New " : "") + "Android Tablet Wireframe", 'N', "icons/JALTATOR/diagram/wireframediagram/android/NewWireframeDiagramAndroidTablet.png");
    }
}
