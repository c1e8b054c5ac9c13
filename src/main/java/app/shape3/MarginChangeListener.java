/*
 * Drops margin-model change events while the panel is loading values from its shape; other events
 * go on to the base class, which is built with the given action listener.
 */
package app.shape3;

import java.awt.event.ActionListener;

import javax.swing.event.ChangeEvent;

import app.debounce.DebouncedChangeListener;

class MarginChangeListener extends DebouncedChangeListener {
    MarginChangeListener(MarginPanel panel, ActionListener listener) {
        super( listener );
        this.panel = panel;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        if (panel.updating) {
            return;
        }
        super.stateChanged(e);
    }

    final MarginPanel panel;
}
