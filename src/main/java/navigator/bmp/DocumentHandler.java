/*
 * Keeps the navigator bound to the active frame's document. Activation stores the document,
 * attaches listeners and sizes the indicator. Deactivation reverses this and collapses the
 * indicator, and both repaint.
 */
package navigator.bmp;

import app.document.Document2;
import ui.frame.FrameActivationAdapter;

class DocumentHandler extends FrameActivationAdapter {

    final NavigatorPanel panel;

    DocumentHandler(NavigatorPanel panel) {
        this.panel = panel;
    }

    @Override
    protected void onFrameDeactivated(Document2 document) {
        panel.document = null;
        panel.detach(document);
        panel.updateIndicator(null);
        panel.repaint();
    }

    @Override
    protected void onFrameActivated(Document2 document) {
        panel.document = document;
        panel.attach(document);
        panel.updateIndicator(document);
        panel.repaint();
    }
}
