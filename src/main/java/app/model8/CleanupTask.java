/*
 * Task item on BaseItem that holds source and target file arrays, an index array, a count, a
 * label, flags for recursive, overwrite and silent runs, and one temporary file. Arrays are held
 * by reference. One setCount call feeds three getters, getCount, getTotalCount and getUpdateInfo,
 * so they always agree.
 */
package app.model8;

import java.io.File;
import java.io.FileFilter;

import app.db.FileUtils;

public class CleanupTask extends BaseItem {
    private int[] indices;
    private File[] sourceFiles;
    private File[] targetFiles;
    private boolean recursive;
    private boolean overwrite;
    private File tempFile;
    private int count;
    private String label;
    private boolean silent;

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public void setIndices(int[] indices) {
        this.indices = indices;
    }

    public int[] getIndices() {
        return indices;
    }

    public File[] getSourceFiles() {
        return sourceFiles;
    }

    public void setSourceFiles(File[] sourceFiles) {
        this.sourceFiles = sourceFiles;
    }

    public File[] getTargetFiles() {
        return targetFiles;
    }

    public void setTargetFiles(File[] targetFiles) {
        this.targetFiles = targetFiles;
    }

    public void setTempFile(File tempFile) {
        this.tempFile = tempFile;
    }

    /**
     * Unlike FileSelection.deleteSourceFile this has no null check, so tempFile goes to
     * FileUtils.delete as it was set, null included, which makes setTempFile a precondition. The
     * field keeps its reference after the deletion.
     */
    public void deleteTempFile() {
        FileUtils.delete(tempFile, (FileFilter) null);
    }

    /**
     * Reads the same field as getCount; no separate total is kept.
     */
    public int getTotalCount() {
        return count;
    }

    /** The revision the update brings the project to: the count. */
    public int getUpdateInfo() {
        return count;
    }

    public void setRecursive(boolean recursive) {
        this.recursive = recursive;
    }

    public boolean isRecursive() {
        return recursive;
    }

    public void setOverwrite(boolean overwrite) {
        this.overwrite = overwrite;
    }

    public boolean isOverwrite() {
        return overwrite;
    }

    public boolean isSilent() {
        return silent;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
