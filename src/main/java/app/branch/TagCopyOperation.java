/*
 * Tag dialog that, before creating a tag, lists the tags already on the source's repository path
 * and asks before overwriting one with the same name. A declined overwrite returns a cancelled
 * task; otherwise the base class builds the task.
 */
package app.branch;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import app.cvs.BranchItem;
import app.cvs.CvsProvider;
import app.cvs.CvsRoot;
import app.cvs.ModuleLocation;
import app.i18n.LanguageManager;
import teamwork.update.ProjectContext;
import teamwork.update.ProjectFiles;
import app.dialog.Dialogs;
import app.vcs.model.RemoteItem;

public class TagCopyOperation extends NewBranchDialog
{
    public TagCopyOperation( ProjectContext project, RemoteItem resource, String typeString, String pathString, int tagOption )
    {
        super( project, resource, typeString, pathString, tagOption );
    }

    @Override
    protected BranchTask createBranchTask()
    {
        BranchItem src = (BranchItem) branch;
        ModuleLocation loc = src.getInfo();
        CvsRoot root = loc.getRepository();
        String name = loc.getFullPath();
        ProjectFiles ctx = new ProjectFiles( project );
        CvsProvider provider = (CvsProvider) ctx.getProvider( 2 );
        String newName = getNameText();
        // A null list skips the check; matching is exact and case-sensitive, so "Rel" and "rel"
        // count as different tags.
        String[] items = provider.getTags( root, name );

        if( items != null )
        {
            // After a Yes the loop keeps scanning, so a name listed twice is asked about twice
            // before the base task is built.
            for( String item : items )
            {
                if( newName.equals( item ) )
                {
                    LanguageManager lngMgr = LanguageManager.getInstance();
                    String msg = lngMgr.translate( "Tag " ) + newName + lngMgr.translate( " already exist in repository. Are you sure want to overwrite it?" );

                    // Any answer but Yes cancels: a cancelled task is returned so the caller creates
                    // nothing.
                    if( JOptionPane.YES_OPTION != Dialogs.showQuestion( SwingUtilities.getRoot( this ), msg, lngMgr.translate( "Overwrite" ), JOptionPane.YES_NO_OPTION ) )
                    {
                        BranchTask task = new BranchTask( this, null );

                        task.setCancelled( true );
                        return task;
                    }
                }
            }
        }

        return super.createBranchTask();
    }
}
