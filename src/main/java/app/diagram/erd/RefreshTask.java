package app.diagram.erd;

/**
 * Fires the auto-resize property change on the owning text field part.
 */
class RefreshTask implements Runnable {
    /**
     * Reaches the text field part through the refresher's owner field.
     */
    final DocumentRefresher owner;

    RefreshTask(DocumentRefresher owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.fireAutoResized();
    }
}
