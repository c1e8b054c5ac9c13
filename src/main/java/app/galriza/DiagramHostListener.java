package app.galriza;

import app.diagram7.TreeState;

/**
 * A tree state put back into a tree on a later pass of the event queue, once the tree's nodes are
 * in place: run hands the state to onSelectionChanged, which opens and selects its paths.
 */
public abstract class DiagramHostListener implements Runnable {

    protected final BaseTreeView view;

    protected final TreeState state;

    protected DiagramHostListener(BaseTreeView view, TreeState state) {
        this.view = view;
        this.state = state;
    }

    public void run() {
        onSelectionChanged(state);
    }

    protected abstract void onSelectionChanged(TreeState state);
}
