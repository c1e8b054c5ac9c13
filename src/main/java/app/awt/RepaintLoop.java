package app.awt;

/**
 * Repeatedly repaints during the short interval after a selection change.
 */
class RepaintLoop implements Runnable {

    final FocusRepaintListener owner;

    /**
     * Creates the repaint loop.
     * @param owner owning listener
     */
    RepaintLoop(FocusRepaintListener owner) {
        this.owner = owner;
    }

    /**
     * Repaints every 100 ms until two seconds have passed since the last
     * selection.
     */
    public void run() {
        // The window is measured from the panel's current last-select time, so a newer selection
        // extends the loop.
        double elapsed = System.currentTimeMillis() -
        owner.owner.lastSelectTime;
        while(elapsed < 2000d) {
            try {
                Thread.sleep(100); // fraction of a second
            }
            catch(Exception ignore){}
            // repaint is called from this worker thread; Swing posts the paint request itself.
            owner.owner.table.repaint();
            elapsed = System.currentTimeMillis() -
            owner.owner.lastSelectTime;
        }
    }

}
