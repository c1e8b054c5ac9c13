/*
 * Runnable that asks its owner for a new warning label and hands it straight back to the owner's
 * showWarning.
 */
package diagram.share;

class RefreshTask implements Runnable {

    final DiagramRowBuilder owner;

    RefreshTask( DiagramRowBuilder owner ) {
        this.owner = owner;
    }

    public void run() {
        owner.showWarning( owner.createWarningLabel() );
    }
    
}
