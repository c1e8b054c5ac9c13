/*
 * Creates CRCCardDiagram diagrams with mnemonic R under label key "CRC Card Diagram", "New
 * "-prefixed when isNew, gated by crcCardDiagramEnabled.
 */
package app.diagram.actions;

import app.config2.PlatformFlags;

public class CrcCardDiagramAction extends DiagramCreateAction {
    public CrcCardDiagramAction(boolean isNew) {
        super("CRCCardDiagram", PlatformFlags.crcCardDiagramEnabled, (isNew ? "New " : "") + "CRC Card Diagram", 'R', "icons/JALTATOR/diagram/crccarddiagram/NewCRCCardPaper.png");
    }
}
