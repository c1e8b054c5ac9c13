/*
 * Extends VcsModule with a revision tag, a local path and a remote path. The five-argument
 * constructor passes user and parent id to the superclass and stores revision, path and name as
 * the tag, local path and remote path.
 */
package app.remote;

import app.model8.VcsModule;

/**
 * Describes one version of a file on a remote server.
 */
public class RevisionItem extends VcsModule {
    private String revisionTag;
    private String localPath;
    private String remotePath;

    public RevisionItem() {
        super();
    }
    
    public RevisionItem(String user, String parentId, String revision, String path, String name) {
        super(user, parentId);
        this.revisionTag = revision;
        this.localPath = path;
        this.remotePath = name;
    }
    
    public String getRevisionTag() {
        return revisionTag;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getRemotePath() {
        return remotePath;
    }

    public void setRevisionTag(String revisionTag) {
        this.revisionTag = revisionTag;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setRemotePath(String remotePath) {
        this.remotePath = remotePath;
    }

    @Override
    public VcsModule withFlag(boolean value) {
        // Builds a copy: copyTo fills the inherited state using the given flag, then the three
        // fields declared here are set on the copy as well.
        RevisionItem other = new RevisionItem();
        copyTo(other, value);
        other.setLocalPath(localPath);
        other.setRevisionTag(revisionTag);
        other.setRemotePath(remotePath);
        return other;
    }

    @Override
    public int getKind() {
        return 3;
    }    
}
