package app.teamwork3;

import app.bug.MergeContext;
import app.bug.TreeItem;

/**
 * Handler life cycle: prepare once with the merge context, process each tree item, then complete
 * with the result.
 */
public interface ActionHandler 
{
    public void prepare(MergeContext context);
    public void process( TreeItem item );
    public void complete(SyncResult result);
}
