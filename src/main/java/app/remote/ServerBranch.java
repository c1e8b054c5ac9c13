package app.remote;

import java.io.File;

import app.model8.FileSelection;

/**
 * File selection together with its server URL and branch name.
 */
public class ServerBranch extends FileSelection {
    /**
     * Plain holder; both values stay null until set.
     */
    private String serverUrl;
    private String branchName;

    public ServerBranch() {
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String value) {
        this.serverUrl = value;
    }

    public void setBranchName(String branchPath) {
        this.branchName = branchPath;
    }

    public String getBranchName() {
        return branchName;
    }
    

    /** The local folder of the branch's files. */
    public File getLocalDir() {
        return getSourceFile();
    }
}
