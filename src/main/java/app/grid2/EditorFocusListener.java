/*
 * Ends a cell edit when its editor loses focus, but only if EventFilter rejects the event or the
 * application runs embedded. After closing, the session is marked inactive. When focus moved to
 * another component of the same class as the owner's view, the panel's checked rows are cleared,
 * selectionState is set to 1 and the panel repaints.
 */
package app.grid2;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import app.config.AppSettings;
import app.link.EventFilter;

class EditorFocusListener implements FocusListener {
    final CellEditSession session;

    EditorFocusListener(CellEditSession session) {
        this.session = session;
    }

    public void focusGained(FocusEvent e) {
    }

    public void focusLost(FocusEvent e) {
        if (!EventFilter.accepts(e) || AppSettings.getInstance().isEmbeddedMode()) {
            session.close(false);
            session.setSessionActive(false);
            Component target = e.getOppositeComponent();
            if (target != null) {
                Class targetClass = target.getClass();
                if (targetClass.equals(session.owner.view.getClass()) && (target != session.owner.view)) {
                    session.owner.columnLayout.clearChecked();
                    session.owner.selectionState = 1;
                    session.owner.repaint();
                }
            }
        }
    }
}
