/*
 * Labelled "State Machine Diagram" but passes type key "StateDiagram" with the
 * stateMachineDiagramEnabled flag and mnemonic 'T'.
 */
package app.diagram.actions;

import app.config2.PlatformFlags;

public class StateMachineDiagramAction extends DiagramCreateAction {

    public StateMachineDiagramAction(boolean newPrefix) {
        super("StateDiagram", PlatformFlags.stateMachineDiagramEnabled, (newPrefix ? "New " : "") + "State Machine Diagram", 'T', "icons/JALTATOR/diagram/statediagram/NewStatePaper.png");
    }
}
