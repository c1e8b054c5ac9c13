/*
 * Binds a project lock to one branch item of a CVS provider, passing listener registration, the
 * owner name and the current lock info to that provider for this item. isRelevant picks out the
 * repository references that concern the item.
 */
package app.cvs2;

import v.merge.BranchItem;
import app.model8.VersionInfo;
import app.sync2.BackupListener;
import app.sync2.ProjectLock;
import app.sync2.RepositoryRef;
import teamwork.ui.ProjectItem;

public class CvsTaskAdapter extends ProjectLock
{
	private final CvsProvider parent;
	private final BranchItem item;

	public CvsTaskAdapter( CvsProvider parent, BranchItem item )
	{
		this.parent = parent;
		this.item = item;
	}

	@Override
	protected void addListener( BackupListener l )
	{
		this.parent.addListener( l );
	}

	@Override
	protected void removeListener( BackupListener l )
	{
		this.parent.removeListener( l );
	}

	@Override
	protected String getOwnerName()
	{
		return( this.parent.getNamer().nameOf( this.item ) );
	}

	@Override
	protected VersionInfo getCurrentLock()
	{
		return( this.parent.getProjectInfo( this.item ) );
	}

	@Override
	protected boolean isRelevant( RepositoryRef ref )
	{
		ProjectItem r = ref.getRepository();
		if( r instanceof BranchItem )
		{
			BranchItem b = ( BranchItem ) r;
			// A reference matches only when it is a branch item with equal spec and category and
			// the same order; any other item type is never relevant.
			return( b.getSpec().equals( this.item.getSpec() ) && b.getCategory().equals( this.item.getCategory() ) && b.getOrder() == this.item.getOrder() );
		}

		return( false );
	}
}
