/*
 * Icon label that shows the FlagAdded icon for the given diagram element.
 */
package app.buy;

import app.diagram.DiagramElement;
import app.altalix.IconLoader;

public class FlagAddedLabel extends IconLabel {
    public FlagAddedLabel(DiagramElement owner) {
        super(owner, IconLoader
                .load("icons/teamworkserver/TWRevision/FlagAdded.png"));
    }
}
