/*
 * Supplies Perforce diff behaviour for an IdleWatchdog. Items are cast to VersionedFileItem, and
 * their key's server and unique name plus the base name go to the PerforceClient session, which
 * returns the description text or the changed flag.
 */
package app.perforce.sync;

import app.sync2.IdleWatchdog;
import app.sync2.TeamworkManager;
import app.remote.ItemKey;
import app.remote.VersionedFileItem;
import teamwork.ui.ProjectItem;

public class P4DiffAction extends IdleWatchdog
{
    private final TeamworkManager context;
    
    public P4DiffAction(TeamworkManager context)
    {
        this.context = context;
    }
    
    /**
     * Requires the manager's handler to be a PerforceProvider; any other handler fails the cast.
     */
    private PerforceClient getSession()
    {
        return ((PerforceProvider)context.getHandler()).getClient();
    }
    
    public String getDiffText(final ProjectItem item)
    {
        return getDiff(item, true);
    }
    
    public boolean revertFile(final ProjectItem item)
    {
    	VersionedFileItem vfile = (VersionedFileItem)item;
    	ItemKey ekey = vfile.getKey();
    	return getSession().hasFileChanged(ekey.getServer(), ekey.getUniqueName(), vfile.getBaseName());
    }
    
    @Override
    protected String resolve(final ProjectItem node)
    {
        return getDiff(node, false);
    }
    
    /**
     * longFormat is true for getDiffText and resolveCurrent, and false for resolve.
     */
    private String getDiff(ProjectItem node, boolean longFormat)
    {
    	VersionedFileItem vfile = (VersionedFileItem)node;
    	ItemKey ekey = vfile.getKey();
    	return getSession().getFileDescription(ekey.getServer(), ekey.getUniqueName(), vfile.getBaseName(), longFormat);
    }

    /**
     * Applicable exactly when revertFile reports true for the item.
     */
    @Override
    public boolean isApplicable(final ProjectItem item)
    {
        return revertFile(item);
    }

    @Override
    public String resolveCurrent(final ProjectItem item)
    {
        return getDiffText(item);
    }
}
