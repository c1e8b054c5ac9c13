package app.awt;

import javax.swing.JSplitPane;

/**
 * Sets a split pane's divider location, absolute when given, otherwise as a
 * ratio, unless the state was cancelled.
 */
public class DividerLocationUpdater implements Runnable {

    private final float fallbackRatio;
    private final Integer location;
        private final JSplitPane splitPane;
        private final DividerState state;

    /**
     * Creates the updater runnable.
     * @param fallbackRatio fallback divider ratio
     * @param location preferred absolute location
     * @param splitPane split pane to update
     * @param state one-shot state tracker
     */
    public DividerLocationUpdater(float fallbackRatio, Integer location,
    JSplitPane splitPane, DividerState state){
                this.fallbackRatio = fallbackRatio;
                this.location = location;
                this.splitPane = splitPane;
                this.state = state;
        }

    /**
     * Applies the requested divider location.
     */
    public void run() {
                // Cancellation is checked when the task runs, so a cancel after it was queued
                // still stops it.
                if (state.isCancelled())
                        return;
                // A stored pixel location takes precedence over the ratio; for example 0.66 on a
                // 600-pixel pane gives about 396.
                if(location != null) {
                        splitPane.setDividerLocation(location.intValue());
            state.finish();
                        return;
                }
                // The float overload treats this as a proportion of the pane size.
                splitPane.setDividerLocation(fallbackRatio);
                state.finish();
    }

}
