/*
 * Dispatcher callback: each change marks the owner's pane overlay dirty and repaints it, doing
 * nothing when there is no pane.
 */
package app.diagram5;

import app.events.ChangeCallback;

class RepaintCallback implements ChangeCallback {
    final AbstractElementList owner;

    RepaintCallback(AbstractElementList owner) {
        this.owner = owner;
    }

    @Override
    public void onChange() {
        AbstractDiagramPane dp = this.owner.getDiagramPane();
        if (dp != null) {
            dp.getOverlay().setDirty(true);
            dp.repaint();
        }
    }
}
