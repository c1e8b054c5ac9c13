/*
 * Request for a merge. It holds source and target file lists, a revision, working locations (temp
 * and backup directories, output and log files), a batch size, selected and order index arrays,
 * dry-run and verbose flags, and a revision callback. Lists and arrays are held by reference.
 * Whether a merge is needed comes from the selected indices alone, and the merge outcome is stored
 * through BaseItem's success flag.
 */
package app.model8;

import java.io.File;
import java.util.List;

import app.db.FileUtils;
import app.sync2.RevisionCallback;

public class MergeRequest extends BaseItem {
    private List<File> sourceFiles;
    private List<File> targetFiles;
    private int revision;
    private File tempDir;
    private File outputFile;
    private File backupDir;
    private File logFile;
    /**
     * Stored without checks, so zero or negative values are not rejected here.
     */
    private int batchSize;
    private int[] selectedIndices;
    private int[] orderIndices;
    private boolean dryRun;
    private boolean verbose;
    private RevisionCallback mergeOptions;

    public RevisionCallback getMergeOptions() {
        return mergeOptions;
    }

    public void setMergeOptions(RevisionCallback options) {
        this.mergeOptions = options;
    }

    public List<File> getSourceFiles() {
        return sourceFiles;
    }

    public void setSourceFiles(List<File> sourceFiles) {
        this.sourceFiles = sourceFiles;
    }

    public List<File> getTargetFiles() {
        return targetFiles;
    }

    public void setTargetFiles(List<File> targetFiles) {
        this.targetFiles = targetFiles;
    }

    public File getTempDir() {
        return tempDir;
    }

    public void setTempDir(File tempDir) {
        this.tempDir = tempDir;
    }

    public File getOutputFile() {
        return outputFile;
    }

    public void setOutputFile(File outputFile) {
        this.outputFile = outputFile;
    }

    public File getBackupDir() {
        return backupDir;
    }

    public void setBackupDir(File backupDir) {
        this.backupDir = backupDir;
    }

    public File getLogFile() {
        return logFile;
    }

    public void setLogFile(File logFile) {
        this.logFile = logFile;
    }

    public int getRevision() {
        return revision;
    }

    public void setRevision(int revision) {
        this.revision = revision;
    }

    public int getBatchSize() {
        return batchSize;
    }

    public void setBatchSize(int batchSize) {
        this.batchSize = batchSize;
    }

    public int[] getSelectedIndices() {
        return selectedIndices;
    }

    public void setSelectedIndices(int[] selectedIndices) {
        this.selectedIndices = selectedIndices;
    }

    public int[] getOrderIndices() {
        return orderIndices;
    }

    public void setOrderIndices(int[] orderIndices) {
        this.orderIndices = orderIndices;
    }

    public void deleteTempDir() {
        // Does nothing when no temp directory was set. Deletion uses the single-argument
        // FileUtils.delete rather than the filtered form the other items call, and the field still
        // references the directory afterwards.
        if (tempDir != null) {
            FileUtils.delete(tempDir);
        }
    }

    public void setDryRun(boolean dryRun) {
        this.dryRun = dryRun;
    }

    public boolean isDryRun() {
        return dryRun;
    }

    public void setVerbose(boolean verbose) {
        this.verbose = verbose;
    }

    public boolean isVerbose() {
        return verbose;
    }

    /** Whether the server answered the merge without error: the request's success. */
    public void setAllMerged(boolean allMerged) {
        setSuccess(allMerged);
    }

    /** A merge is needed when revisions were selected to merge. */
    public boolean isMergeNeeded() {
        // True only for a non-null, non-empty array: null gives false, an empty array gives false,
        // and {3} gives true. The order indices play no part.
        return selectedIndices != null && selectedIndices.length > 0;
    }

    /**
     * Alias of isMergeNeeded, so both names always agree.
     */
    public boolean needsMerge() {
        return isMergeNeeded();
    }
}
