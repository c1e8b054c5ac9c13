/*
 * Supplies DiagramCreateAction with type key "TimingDiagram", the timingDiagramEnabled flag,
 * mnemonic 'T' and an optionally prefixed label.
 */
package app.diagram.actions;

import app.config2.PlatformFlags;

public class TimingDiagramAction extends DiagramCreateAction {

    public TimingDiagramAction(boolean newPrefix) {
        super("TimingDiagram", PlatformFlags.timingDiagramEnabled, (newPrefix ? "New " : "") + "Timing Diagram", 'T', "icons/JALTATOR/diagram/timingdiagram/NewTimingPaper.png");
    }
}
