/*
 * Reacts to each added document frame by attaching two listeners to it. One repaints the layer
 * panel when the document's elements change; the other refreshes the panel when the frame is
 * activated or deactivated. The selection and removal callbacks do nothing.
 */
package app.layers.ui;

import ui.frame.FrameHolder;
import ui.frame.FrameSelectionListener;

class DocumentFrameListener implements FrameSelectionListener {

    final LayerPanel panel;

    DocumentFrameListener(LayerPanel panel) {
        this.panel = panel;
    }

    public void onFrameSelected(FrameHolder frameHolder) {

    }

    public void onFrameDeselected(FrameHolder frameHolder) {

    }

    public void onFramesRemoved(FrameHolder frameHolder) {

    }

    public void onFramesAdded(FrameHolder fh) {
        fh.getFrame().getDocument().addElementObserver(new RepaintChangeListener(this));
        fh.getFrame().addInternalFrameListener(new InternalFrameRefreshListener(this));
    }
}
