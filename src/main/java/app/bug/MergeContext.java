/*
 * Carries the settings and choices of one merge run: the manager and working copy given at
 * construction, the project repository, the item list, mode, dry-run and forced flags, the change
 * tree root and a map of temporary files keyed by string. Callers fill it through setters before
 * use, and getItems needs the project root set while project items are in use.
 */
package app.bug;

import java.util.HashMap;

import app.sync2.TeamworkManager;
import teamwork.ui.ProjectItem;

/**
 * Execution context of merge action.
 */
public class MergeContext {

    private final TeamworkManager settings;
    private final ProjectItem context;
    private FileRepository projectRoot;
    /**
     * True by default, so getItems reads from the project root until setUseProjectItems(false)
     * switches it to the explicit items array.
     */
    private boolean useProjectItems = true;
    private FileNode[] items;
    /**
     * Mode 0 permits both local and remote changes, 1 only local, 2 only remote; any other value
     * permits neither.
     */
    private int mode = 0;
    private boolean dryRun;
    private boolean forced;
    private TreeRoot treeRoot;
    /**
     * Starts as an empty map; setTempFiles replaces the reference rather than copying entries.
     */
    private HashMap<String, TempFile> tempFiles = new HashMap();

    public MergeContext(TeamworkManager settings, ProjectItem context) {
        this.settings = settings;
        this.context = context;
    }

    public void setProjectRoot(FileRepository value) {
        projectRoot = value;
    }

    public FileRepository getProjectRoot() {
        return projectRoot;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setUseProjectItems(boolean newValue) {
        useProjectItems = newValue;
    }

    public boolean isUseProjectItems() {
        return useProjectItems;
    }

    public void setItems(FileNode[] items) {
        this.items = items;
    }

    public FileNode[] getItems() {
        // Throws NullPointerException if project items are in use and no project root has been
        // set.
        return useProjectItems ? projectRoot.getFiles() : items;
    }

    public void setDryRun(boolean dryRun) {
        this.dryRun = dryRun;
    }

    public boolean isDryRun() {
        return dryRun;
    }

    public void setForced(boolean b) {
        forced = b;
    }

    public boolean isForced() {
        return forced;
    }

    public boolean isLocalAllowed() {
        return mode == 0 || mode == 1;
    }

    public boolean isRemoteAllowed() {
        return mode == 0 || mode == 2;
    }

    public TreeRoot getTreeRoot() {
        return treeRoot;
    }

    public void setTreeRoot(TreeRoot value) {
        treeRoot = value;
    }

    public TreeItem[] getTreeItems() {
        return treeRoot != null ? treeRoot.getNodes() : null;
    }

    public HashMap<String, TempFile> getTempFiles() {
        return tempFiles;
    }

    public void setTempFiles(HashMap<String, TempFile> value) {
        tempFiles = value;
    }

    public TeamworkManager getRepository() {
        return settings;
    }

    public ProjectItem getWorkingCopy() {
        return context;
    }
}
