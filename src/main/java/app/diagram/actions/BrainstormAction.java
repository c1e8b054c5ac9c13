/*
 * Supplies DiagramCreateAction with type key "Brainstorm", the brainstormEnabled flag, lowercase
 * mnemonic 'b' and its icon.
 */
package app.diagram.actions;

import app.config2.PlatformFlags;

public class BrainstormAction extends DiagramCreateAction {

    public BrainstormAction(boolean newPrefix) {
        super("Brainstorm", PlatformFlags.brainstormEnabled, (newPrefix ? "New " : "") + "Brainstorm", 'b', "icons/JALTATOR/diagram/corkboard/NewCorkBoardPaper.png");
    }

}
