/*
 * A Checkable that PublishTask hands to the older publishing engine; it always reports itself as
 * interactive.
 */
package publish.task;

import app.publish.Checkable;

class PublishTaskListener implements Checkable {
    final PublishTask task;

    PublishTaskListener(PublishTask task) {
        this.task = task;
    }

    public boolean isInteractive() {
        return true;
    }
}
