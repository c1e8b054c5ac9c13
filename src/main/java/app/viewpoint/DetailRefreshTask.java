/*
 * Moves keyboard focus to the detail panel's name field; cloneViewpoint queues it with
 * invokeLater.
 */
package app.viewpoint;

class DetailRefreshTask implements Runnable {
    final ViewpointPanel2 owner;

    DetailRefreshTask(ViewpointPanel2 owner) {
        this.owner = owner;
    }

    public void run() {
        owner.detailPanel.focusName();
    }
}
