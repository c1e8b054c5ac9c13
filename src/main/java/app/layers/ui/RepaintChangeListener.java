package app.layers.ui;

import app2.events.ChangeAdapter;
import app2.events.ChangeEvent2;

/**
 * Repaints the layer panel whenever the observed document reports a change.
 */
class RepaintChangeListener extends ChangeAdapter {
    final DocumentFrameListener owner;

    RepaintChangeListener(DocumentFrameListener owner) {
        this.owner = owner;
    }

    public void onChange(ChangeEvent2 event) {
        owner.panel.repaint();
    }
}
