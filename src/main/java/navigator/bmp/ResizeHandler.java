/*
 * When the layered pane is shown or resized, stretches the preview to fill it, revalidates, and
 * recomputes the indicator for the host's current diagram. If that diagram is null, the indicator
 * collapses.
 */
package navigator.bmp;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ResizeHandler extends ComponentAdapter {

    final NavigatorPanel panel;

    ResizeHandler(NavigatorPanel panel) {
        this.panel = panel;
    }

    private void syncLayout() {
        panel.preview.setSize(panel.layers.getSize());
        panel.layers.validate();
        panel.updateIndicator(panel.host.getDiagram());
    }

    public void componentShown(ComponentEvent e) {
        syncLayout();
    }

    public void componentResized(ComponentEvent e) {
        syncLayout();
    }
}
