/*
 * Type key "ZachmanDiagram" with the zachmanFrameworkEnabled flag, labelled "Zachman Framework"
 * and given lowercase mnemonic 'z'.
 */
package app.diagram.actions;

import app.config2.PlatformFlags;

public class ZachmanDiagramAction extends DiagramCreateAction {

    public ZachmanDiagramAction(boolean newPrefix) {
        super("ZachmanDiagram", PlatformFlags.zachmanFrameworkEnabled, (newPrefix ? "New " : "") + "Zachman Framework", 'z', "icons/JALTATOR/diagram/zachmanframework/NewZachmanFrameworkPaper.png");
    }
}
