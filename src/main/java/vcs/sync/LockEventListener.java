/*
 * Ends a CvsWorkspace lock wait. An event whose location and path equal the stored root and
 * repository path sets the workspace's finished flag, which the workspace's polling loop checks.
 */
package vcs.sync;

import app.cvs.CvsRoot;
import cvs.root.RepoRef;
import cvs.root.RepoRefListener;

class LockEventListener implements RepoRefListener {
    final CvsRoot key;
    final String name;
    final CvsWorkspace outer;

    LockEventListener(CvsWorkspace outer, CvsRoot key, String name) {
        this.outer = outer;
        this.key = key;
        this.name = name;
    }

    @Override
    public void accept(RepoRef item) {
        if (key.equals(item.getLocation()) && name.equals(item.getPath())) {
            outer.finished = true;
        }
    }
}
