/*
 * Supplies type key "BreakdownStructure" to DiagramCreateAction, passing the brainstormEnabled
 * flag, the same one BrainstormAction passes, and mnemonic 'b'.
 */
package app.diagram.actions;

import app.config2.PlatformFlags;

public class BreakDownStructureDiagramAction extends DiagramCreateAction {

    public BreakDownStructureDiagramAction(boolean newPrefix) {
        super("BreakdownStructure", PlatformFlags.brainstormEnabled, (newPrefix ? "New " : "") + "Break Down Structure Diagram", 'b', "icons/JALTATOR/diagram/breakdownstructure/NewBreakdownStructurePaper.png");
    }

}
