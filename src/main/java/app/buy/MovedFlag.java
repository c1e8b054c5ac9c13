/*
 * An icon label marking a moved element; it adds no mouse handling.
 */
package app.buy;

import app.altalix.IconLoader;
import app.diagram.DiagramElement;

public class MovedFlag extends IconLabel {

    public MovedFlag(DiagramElement owner) {
        super(owner, IconLoader.load("icons/teamworkserver/TWRevision/FlagMoved.png"));
    }
}
