package app.awt;

import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

/**
 * Applies the divider position when the split pane is added to the hierarchy.
 */
class SplitPaneInitializer implements AncestorListener {

    final JSplitPane splitPane;
    final UseCasePanel owner;


    /**
     * Creates the initializer.
     * @param owner owning panel
     * @param sp split pane to initialize
     */
    SplitPaneInitializer(UseCasePanel owner, JSplitPane sp) {
        this.owner = owner;
        this.splitPane = sp;
    }

    /**
     * Repositions the divider once the split pane is in the hierarchy.
     */
    public void ancestorAdded(final AncestorEvent event) {
        // Ancestor events also fire for enclosing containers; only the split pane itself is
        // handled.
        if(event.getComponent() != splitPane)
            return;
        // The listener removes itself so the divider is set only once, even if the pane is
        // re-added later.
        splitPane.removeAncestorListener(this);
        // This is deferred so the pane has a size when a ratio is applied; 0.66 is used when no
        // stored location exists.
        SwingUtilities.invokeLater(
            new DividerLocationUpdater(0.66F,
            UseCasePanel.dividerLocation,
                splitPane,
                owner.state));
    }

    public void ancestorMoved(AncestorEvent event){}

    public void ancestorRemoved(AncestorEvent event){}

}
