/*
 * Passes type key "BlockDefinitionDiagram" with the blockDefinitionDiagramEnabled value as read
 * when the action is built, plus mnemonic 'B'.
 */
package app.diagram.actions;

import app.config2.PlatformFlags;

public class BlockDefinitionDiagramAction extends DiagramCreateAction {

    public BlockDefinitionDiagramAction(boolean newPrefix) {
        super("BlockDefinitionDiagram", PlatformFlags.blockDefinitionDiagramEnabled, (newPrefix ? "New " : "") + "Block Definition Diagram", 'B', "icons/JALTATOR/diagram/blockdefinitiondiagram/NewBlockDefinitionPaper.png");
    }
}
