/*
 * Deletes the nodes of its DeferredAction, reading that action's final fields when it runs.
 */
package app.tree.menu;

class DeferredTask implements Runnable {

    DeferredTask(DeferredAction parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        TreeActions.deleteNodes(this.parent.element,
                this.parent.owner,
                this.parent.tree,
                this.parent.nodes);
    }

    final DeferredAction parent;

}
