package app.vcs.sync;

import java.io.File;

import app.model8.CleanupTask;

/**
 * Stores one number; it is set through setIndex and read through getTotalCount. It also holds a
 * project update's result: the revisions and versions the server sent, whether the project was up
 * to date or the update cancelled, and the folder and files the zipped reply was unpacked into.
 */
public class IndexedItem extends CleanupTask {
    private int index;

    public void setIndex( int newIndex) {
        this.index = newIndex;
    }

    public int getTotalCount() {
        return this.index;
    }

    private int projectRevision;
    private int vppRevision;
    private boolean upToDate;
    private boolean cancelled;
    private String projectDisplayName;
    private int[] versions;
    private File extractFolder;
    private File[] diffFiles;
    private File[] mmcFiles;

    public void setProjectRevision(int projectRevision) {
        this.projectRevision = projectRevision;
    }

    public void setVppRevision(int vppRevision) {
        this.vppRevision = vppRevision;
    }

    public void setUpToDate(boolean upToDate) {
        this.upToDate = upToDate;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public void setProjectDisplayName(String projectDisplayName) {
        this.projectDisplayName = projectDisplayName;
    }

    public void setVersions(int[] versions) {
        this.versions = versions;
    }

    public void setExtractFolder(File extractFolder) {
        this.extractFolder = extractFolder;
    }

    public void setDiffFiles(File[] diffFiles) {
        this.diffFiles = diffFiles;
    }

    public void setMmcFiles(File[] mmcFiles) {
        this.mmcFiles = mmcFiles;
    }
}
