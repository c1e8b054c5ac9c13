package app.buy;

import app.diagram.DiagramShape;
import app.altalix.IconLoader;

/**
 * Icon label that shows the added flag image on its owner shape.
 */
public class FlagAddedLabel extends IconLabel {
    public FlagAddedLabel(DiagramShape owner) {
        super(owner, IconLoader
                .load("icons/teamworkserver/TWRevision/FlagAdded.png"));
    }
}
