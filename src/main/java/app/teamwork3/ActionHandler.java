package app.teamwork3;

import app.bug.MergeContext;
import app.bug.TreeItem;

/**
 * Handler life cycle: given the merge context and the file sync manager, then it processes the
 * tree item.
 */
public interface ActionHandler 
{
    public void handleNode(MergeContext context);
    public void process( TreeItem item );
    public void handleEvent(FileSyncManager fileSync);
}
