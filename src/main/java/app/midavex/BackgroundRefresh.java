package app.midavex;

/**
 * Loads a repository tree's rows off the event thread.
 */
class BackgroundRefresh implements Runnable {

    final MidaVex tree;

    BackgroundRefresh(MidaVex tree) {
        this.tree = tree;
    }

    public void run() {
        tree.loadInBackground();
    }
}
