package app2.widgets;

import app.view.DiagramNode;

/**
 * The synchronisation bar shape of a fork node.
 */
public interface SyncBarWidget extends DiagramNode {

    /** 1 for a horizontal bar, 0 for a vertical one. */
    void setOrientation(int orientation);
}
