package app.devtest;

import ui.frame.FrameHolder;
import ui.frame.FrameSelectionAdapter;

/**
 * Puts the panel's key listener on the canvas of each document frame added, and takes it off the
 * frames removed.
 */
class KeyListenerHook extends FrameSelectionAdapter {
    KeyListenerHook(DevTestPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onFramesAdded(FrameHolder holder) {
        holder.getFrame().getDiagram().addKeyListener(owner.keyListener);
    }

    @Override
    public void onFramesRemoved(FrameHolder holder) {
        holder.getFrame().getDiagram().removeKeyListener(owner.keyListener);
    }

    final DevTestPanel owner;
}
