/*
 * Records one node's part in a WorkspaceSync: the node and the path where its file now sits, which
 * is null for entries added with new content. It also holds a done flag, which makes syncAll
 * delete or remove the old copy instead of placing it, and an optional staged copy in the owner's
 * temp folder.
 */
package vcs.sync2;

import java.io.File;

import app.bug.FileNode;

class SyncEntry {

	private final FileNode node;

	private final String targetPath;

	private boolean done;

	private File localFile;

	final WorkspaceSync owner;

    public SyncEntry(final WorkspaceSync aWorkspaceSync,
			final FileNode aModel, final String aTargetPath) {
        owner = aWorkspaceSync;
        this.node = aModel;
        this.targetPath = aTargetPath;
    }

    public void markDone() {
        this.done = true;
    }

    public boolean isDone() {
        return this.done;
    }

    public FileNode getNode() {
        return this.node;
    }

    public String getTargetPath() {
        return this.targetPath;
    }

    public File getLocalFile() {
        return this.localFile;
    }

    /**
     * Sets the local file to a file named by the node id in the temp directory.
     */
    public File resolveLocalFile() {
        // The staged file is named by the node id, so calling this again recomputes the same path.
        this.localFile = new File(owner.getTempDir(), this.node.getId());
        return this.localFile;
    }

}
