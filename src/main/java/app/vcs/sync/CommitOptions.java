/*
 * Holds the options of one commit or merge request as plain fields. These cover the files to act
 * on (destination, sources, includes, excludes, working directory), revision numbers and ids,
 * limits, flags, and a MergedRevisionStore for merge bookkeeping. Every setter stores the value as
 * given, so an array passed in is kept by reference, and a caller that changes that array
 * afterwards changes these options too. The BaseItem label is kept in the comment field, and the
 * error message that BaseItem holds decides isAllMerged.
 */
package app.vcs.sync;

import java.io.File;

import app.model8.BaseItem;

public class CommitOptions extends BaseItem {

    private File destination;
    private File[] sources;
    private File[] includes;
    private File[] excludes;
    private String comment;
    /**
     * A single revision number, separate from the revisions array; it is 0 until set.
     */
    private int revision;
    private int[] revisions;
    /**
     * Revision numbers to leave out, kept apart from revisions; null until set.
     */
    private int[] excludedRevisions;
    private boolean recursive;
    private String message;
    private String branch;
    /**
     * Merge bookkeeping per source URL, as MergedRevisionStore keeps it; null until set.
     */
    private MergedRevisionStore strategy;
    private int[] pathIds;
    private File workingDir;
    private int maxDepth;
    private int timeout;
    private boolean force;
    private int retryCount;
    private int[] ids;

    public CommitOptions() {

    }

    public int getRevision() {
        return revision;
    }
    
    public void setRevision(int revision) {
        this.revision = revision;
    }

    public MergedRevisionStore getStrategy() {
        return strategy;
    }

    public void setStrategy(MergedRevisionStore strategy) {
        this.strategy = strategy;
    }

    public File[] getIncludes() {
        return includes;
    }

    public void setIncludes(File[] includes) {
        this.includes = includes;
    }

    public File[] getSources() {
        return sources;
    }

    public void setSources(File[] sources) {
        this.sources = sources;
    }

    public File getDestination() {
        return destination;
    }

    public void setDestination(File destination) {
        this.destination = destination;
    }

    public int[] getRevisions() {
        return revisions;
    }

    public void setRevisions(int[] revisions) {
        this.revisions = revisions;
    }

    public int[] getExcludedRevisions() {
        return excludedRevisions;
    }

    public void setExcludedRevisions(int[] excludedRevisions) {
        this.excludedRevisions = excludedRevisions;
    }

    public File[] getExcludes() {
        return excludes;
    }

    public void setExcludes(File[] excludes) {
        this.excludes = excludes;
    }

    /**
     * The label is stored in this class's comment field, so hasMessage sees whatever text was set
     * here.
     */
    @Override
    public void setLabel(String comment) {
        this.comment = comment;
    }

    @Override
    public String getLabel() {
        return comment;
    }

    public void setRecursive(boolean recursive) {
        this.recursive = recursive;
    }

    public boolean isRecursive() {
        return recursive;
    }

    /**
     * True only when the label (the comment field) is non-null and still has text after trimming:
     * null, "" and "   " all give false. The message field plays no part here.
     */
    public boolean hasMessage() {
        return !(getLabel() == null || getLabel().trim().equals(""));
    }

   public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getBranch() {
        return branch;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public int[] getPathIds() {
        return pathIds;
    }

    public void setPathIds(int[] pathIds) {
        this.pathIds = pathIds;
    }

    public int getTimeout() {
      return timeout;
    }

    public int getMaxDepth() {
      return maxDepth;
    }
    
    public void setMaxDepth(int maxDepth) {
      this.maxDepth = maxDepth;
    }
    
    public void setTimeout(int timeout) {
      this.timeout = timeout;
    }

    public void setForce(boolean force) {
      this.force = force;
    }

    public boolean isForce() {
      return force;
    }

    public void setWorkingDir(File workingDir) {
      this.workingDir = workingDir;
    }

    public File getWorkingDir() {
      return workingDir;
    }

    public void setRetryCount(int retryCount) {
      this.retryCount = retryCount;
    }

    public int getRetryCount() {
      return retryCount;
    }

    public int[] getIds() {
      return ids;
    }

    public void setIds(int[] ids) {
      this.ids = ids;
    }

    /**
     * Whether the server's merge answer came without an error, so its revisions and files are
     * there to use; the answer's own isAllMerged flag is the force flag (MergeProjectParser).
     */
    public boolean isAllMerged() {
        return getErrorMessage() == null;
    }
}
