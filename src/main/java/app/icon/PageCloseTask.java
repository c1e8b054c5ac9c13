/*
 * Runnable that closes one editor pane by id; WorkspaceModule.detachView queues it with
 * invokeLater.
 */
package app.icon;

import app.menu3.EditorManager;

class PageCloseTask implements Runnable {

    final String pageName;
    final WorkspaceModule owner;

    PageCloseTask(WorkspaceModule owner, String pageName) {
        this.owner = owner;
        this.pageName = pageName;
    }

    public void run() {
        EditorManager.getInstance().closePane(pageName);
    }

}
