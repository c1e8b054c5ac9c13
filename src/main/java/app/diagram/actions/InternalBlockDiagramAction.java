/*
 * Supplies DiagramCreateAction with type key "InternalBlockDiagram", the
 * internalBlockDiagramEnabled flag, mnemonic 'I', an optional "New " label prefix and icon.
 */
package app.diagram.actions;

import app.config2.PlatformFlags;

public class InternalBlockDiagramAction extends DiagramCreateAction {

    public InternalBlockDiagramAction(boolean newPrefix) {
            super("InternalBlockDiagram", PlatformFlags.internalBlockDiagramEnabled, (newPrefix ? "New " : "") + "Internal Block Diagram", 'I', "icons/JALTATOR/diagram/internalblockdiagram/NewInternalBlockPaper.png");
    }
}
