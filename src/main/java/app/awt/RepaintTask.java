/*
 * Repaints the loader's table on the event thread unless the loader was cancelled after queuing.
 */
package app.awt;

class RepaintTask implements Runnable {

    final BackgroundLoader loader;

    RepaintTask(BackgroundLoader loader) {
        this.loader = loader;
    }

    public void run() {
        if (loader.cancelRequested)
            return;
        loader.owner.table.repaint();
    }

}
