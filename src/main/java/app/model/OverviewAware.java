package app.model;

/**
 * Marks the XMI mapper of diagram overviews.
 */
public interface OverviewAware {
}
