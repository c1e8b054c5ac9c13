package app.checkin.serial;

import java.io.File;

/**
 * Carries attachments, the target directory and pattern names through the sync pattern archive.
 */
public class SyncFilesInfo {

    /**
     * Set by SyncPatternArchive only when the archive held attachments; otherwise null.
     */
    private File[] files;
    private String directory;
    private String[] patterns;

    /**
     * @return the files
     */
    public File[] getFiles() {
        return files;
    }

    /**
     * @param files the files to set
     */
    public void setFiles(File[] files) {
        this.files = files;
    }

    /**
     * @return the directory
     */
    public String getDirectory() {
        return directory;
    }

    /**
     * @param directory the directory to set
     */
    public void setDirectory(String directory) {
        this.directory = directory;
    }

    public void setPatterns(String[] patterns) {
        this.patterns = patterns;
    }

    public String[] getPatterns() {
        return patterns;
    }
}
