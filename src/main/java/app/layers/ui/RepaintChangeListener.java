/*
 * Repaints the layer panel whenever the observed document reports an element change.
 */
package app.layers.ui;

import app.elements.ChangeAdapter;
import app.elements.ElementEvent;

class RepaintChangeListener extends ChangeAdapter {
    final DocumentFrameListener owner;

    RepaintChangeListener(DocumentFrameListener owner) {
        this.owner = owner;
    }

    public void onChange(ElementEvent event) {
        owner.panel.repaint();
    }
}
