/*
 * Runnable that opens the project manager through performCheckout on the dialog that owns the
 * table model.
 */
package app.branch;

class ClearMappingTask implements Runnable {
    final ProjectTableModel owner;
    
    ClearMappingTask(ProjectTableModel owner) {
        this.owner = owner;
    }
    
    public void run() {
        owner.owner.performCheckout();
    }
}
