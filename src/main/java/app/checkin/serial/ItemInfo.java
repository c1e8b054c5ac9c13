package app.checkin.serial;

import java.io.File;

import app.archive.ProjectArchive;
import app.model.editor.SelectionCallback;

/**
 * The item info properties.
 */
public class ItemInfo {

    /**
     * Plain holder of item properties.
     */
    private String name;
    private SelectionCallback branch;
    private ProjectArchive info;
    /**
     * Has no getter or setter here, so it stays null.
     */
    private File localFile;

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the branch
     */
    public SelectionCallback getBranch() {
        return branch;
    }

    /**
     * @param branch the branch to set
     */
    public void setBranch(SelectionCallback branch) {
        this.branch = branch;
    }

    /** The merged project, handed over unsaved. */
    public void setArchive(ProjectArchive info) {
        setInfo(info);
    }

    /** The callback that stores the merged revision. */
    public void setInfo(SelectionCallback branch) {
        setBranch(branch);
    }

    public void setInfo(ProjectArchive info) {
        this.info = info;
    }

    public ProjectArchive getInfo() {
        return info;
    }

}
