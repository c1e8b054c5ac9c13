/*
 * Re-positions the edit field over its row whenever the field reports an "autoResized" property
 * change, then refreshes the attached text edit session.
 */
package app.grid2;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class AutoResizeListener implements PropertyChangeListener {
    final CellEditSession session;

    AutoResizeListener(CellEditSession session) {
        this.session = session;
    }

    public void propertyChange(PropertyChangeEvent e) {
        CellEditSession.repositionComponent(session, session.component);
        session.editSession.refresh();
    }
}
