/*
 * Supplies DiagramCreateAction with type key "ORMDiagram", the ormDiagramEnabled flag, mnemonic
 * 'R' and its icon.
 */
package app.diagram.actions;

import app.config2.PlatformFlags;

public class OrmDiagramAction extends DiagramCreateAction {

    public OrmDiagramAction(boolean newPrefix) {
            super("ORMDiagram", PlatformFlags.ormDiagramEnabled, (newPrefix ? "New " : "") + "ORM Diagram", 'R', "icons/JALTATOR/diagram/ormdiagram/NewORMPaper.png");
    }
}
