/*
 * Revision panel that reloads the owning panel's host after a successful open or revert, and
 * returns the superclass result unchanged.
 */
package teamwork.ui;

import java.awt.Component;

import javax.swing.SwingUtilities;

import app.sync2.TeamworkManager;

class CheckAction extends RevisionPanel2 {

    final TeamworkPanel2 owner;

    CheckAction( final TeamworkPanel2 owner, final TeamworkManager manager ) {
        super( manager );
        this.owner = owner;
    }



    @Override
	public boolean openSelectedRevision()
	{
		boolean opened = super.openSelectedRevision();
		if (opened)
		{
			// The reload is queued on the event thread, while the revert path below reloads at
			// once.
			SwingUtilities.invokeLater( new RefreshRunnable2(this) );
		}
		return opened;
	}

	@Override
	protected boolean revertRevisions( final Component laParent )
	{
		boolean reverted = super.revertRevisions( laParent );
		if (reverted)
		{
			owner.reloadHost();
		}
		return reverted;
	}
}
