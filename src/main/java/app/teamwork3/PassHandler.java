/*
 * Finishes each tree item without touching its local or remote version.
 */
package app.teamwork3;

import app.bug.TreeItem;

public class PassHandler extends FileSyncHandler {
    public void process(TreeItem item) {
        super.finish(item);
    }
}
