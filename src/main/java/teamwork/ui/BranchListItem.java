/*
 * Wraps one revision as an entry in the branch selection list, shown as the entry's path formatted
 * by AppContext.formatBranchName; a target that is not a RevisionEntry is formatted from a null
 * name.
 */
package teamwork.ui;

import app.model8.Marker2;
import app.teamwork3.AppContext;
import app.vcs.sync.RevisionEntry;

class BranchListItem
{
	final BranchListSwitchHandler owner;
    final Marker2 target;
    
    public BranchListItem(BranchListSwitchHandler owner, Marker2 target)
    {
    	this.owner = owner;
        this.target = target;
    }
    
    @Override
    public String toString()
    {
    	String name;
    	if (target instanceof RevisionEntry)
    		name = ((RevisionEntry) target).getPath();
    	else
    		name =null;
        return AppContext.formatBranchName(name);
    }
}
