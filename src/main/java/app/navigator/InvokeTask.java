package app.navigator;

/**
 * Opens and selects, on the event thread, the nodes a rebuild of the navigator matched.
 */
class InvokeTask implements Runnable {

    final DiagramNavigator owner;

    final NodeFilter filter;

    InvokeTask(DiagramNavigator owner, NodeFilter filter) {
        this.owner = owner;
        this.filter = filter;
    }

    public void run() {
        owner.expandAndSelect(filter, false);
    }
}
