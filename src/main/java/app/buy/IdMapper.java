package app.buy;

import javax.swing.JPanel;

/**
 * Base of the teamwork history and compare panels that the history view shows one at a time:
 * a panel that is refreshed when its data changes and disposed when it is left.
 */
public abstract class IdMapper extends JPanel {

    /** Lays the panel out again after its content changed. */
    protected void refresh() {
        revalidate();
        repaint();
    }

    /** Drops the panel's content when the view leaves it. */
    public void dispose() {
        removeAll();
    }
}
