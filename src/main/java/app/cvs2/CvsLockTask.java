/*
 * Locks and unlocks a CVS directory through the provider's client as the two hooks of a timed
 * lock, each returning null on success or a translated failure message. execute records the
 * directory before handing off to the superclass.
 */
package app.cvs2;

import app.i18n.LanguageManager;
import v.merge.RepositoryPath;
import app.sync2.TimedLock;
import java.io.File;
import teamwork.ui.ItemType;

public class CvsLockTask extends TimedLock
{
	private CvsProvider getContext()
	{
		return( ( CvsProvider ) this.repository );
	}

	private File dirFile;

	public String execute( RepositoryPath rPath, File dirFile )
	{
		// Stored first so that any lock or unlock hook reached from the superclass call acts on
		// this directory.
		this.dirFile = dirFile;
		return( super.execute( rPath ) );
	}
	
	@Override
	protected String validateLock( ItemType type )
	{
		CvsRoot cvsRoot = this.getContext().getRepository();
		if( this.getContext().getClient().adminLock( cvsRoot, "vp_design_pattern_repo", this.dirFile ) )
		{
			return( null );
		}
		
		return( LanguageManager.getInstance().translate( "CVS lock fail." ) );
	}
	
	@Override
	protected String releaseProject( ItemType type )
	{
		CvsRoot cvsRoot = this.getContext().getRepository();
		if( this.getContext().getClient().adminUnlock( cvsRoot, "vp_design_pattern_repo", this.dirFile ) )
		{
			return( null );
		}
		
		return( LanguageManager.getInstance().translate( "CVS unlock fail." ) );
	}
}
