/*
 * Extends the base mouse handling so that a double click on a modifiable model calls the pane's
 * syncEditingManager.
 */
package app.cellview;

import java.awt.event.MouseEvent;

public class DoubleClickMouseHandler
        extends MouseInteractionHandler {
    final DiagramPane owner63;

    protected DoubleClickMouseHandler(DiagramPane pane) {
        super(pane);
        this.owner63 = pane;
    }


    @Override
    protected boolean processClick(MouseEvent evt, boolean needsRepaint) {
        // The incoming repaint flag is kept, unless a double click on a modifiable model forces it
        // to true so that the caller repaints after syncEditingManager runs.
        boolean b = needsRepaint;
        if (evt.getClickCount() == 2) {
            if (owner63.model.getPermissions().canModify()) {
                owner63.syncEditingManager();
                b = true;
            }
        }
        return b;
    }
}
