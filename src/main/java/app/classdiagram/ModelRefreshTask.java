/*
 * Deferred job that asks the listener to update the node size, passing false.
 */
package app.classdiagram;

class ModelRefreshTask implements Runnable {
    final DiagramPropertyListener owner;
    
    ModelRefreshTask(DiagramPropertyListener owner) {
        this.owner = owner;
    }
    
    public void run() {
        owner.updateNodeSize(false);
    }
    
}
