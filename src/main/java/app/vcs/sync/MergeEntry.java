/*
 * Pairs a project id with its MergedRevisionStore and a merged flag. The constructor fixes all
 * three, and the shown methods only read them afterwards.
 */
package app.vcs.sync;

public class MergeEntry
{
    private final String projectId;
    private final MergedRevisionStore store;
    private boolean merged;

    public MergeEntry(String projectId, MergedRevisionStore store, boolean merged)
    {
        this.projectId = projectId;
        this.store = store;
        this.merged = merged;
    }

    public MergedRevisionStore getStore()
    {
        return store;
    }

    public String getProjectId()
    {
        return projectId;
    }

    public boolean isMerged()
    {
        return merged;
    }
}
