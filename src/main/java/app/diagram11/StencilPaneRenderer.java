/*
 * Shows StencilPane with suspension switched off, and the finally block leaves the sink suspended
 * afterwards, even if showing the pane fails.
 */
package app.diagram11;

public class StencilPaneRenderer extends DockingLayoutState {
    public void render(PaneSink pane) {
        pane.setSuspended(false);
        try {
            pane.showPane("StencilPane");
        } finally {
            pane.setSuspended(true);
        }
    }
}
