/*
 * Runs a connection test inside a modal dialog and returns the project source it produced when the
 * user accepts. The test is queued with invokeLater before showModal blocks, so it starts from the
 * event queue once the dialog is up; after OK with a result, the source is returned whether or not
 * authentication runs.
 */
package app.branch;

import java.awt.Component;

import javax.swing.SwingUtilities;

import app.dialog.DialogWindow;

import teamwork.update.ProjectContext;
import app.net.session.ProjectSource;
import app.net.session.VptsRepository;
import app.vcs.model.ConnectionSettings;
import app.vcs.model.NameMatcher;

class CopyExecutor implements SessionComponentFactory
{
    public NameMatcher createComponent(ProjectContext ctx, Component parent )
    {
        ConnectionSettings settings = ctx.getConnectionSettings();
        ConnectionTester op = new ConnectionTester( settings );
        DialogWindow dlg = DialogWindow.create( parent, true );

        dlg.setContent( op.getWorker() );
        SwingUtilities.invokeLater( new CopyOperationTask( this, op ) );

        // Only OK counts as accepted; any other close returns null.
        if( dlg.showModal() == DialogWindow.OK )
        {
            ProjectSource src = op.getResult();

            if( src != null )
            {
                String pwd = op.getPasswordHash();

                // Authentication is optional: a null or whitespace-only hash skips it, yet the
                // source is still returned.
                if( pwd != null && ! pwd.trim().equals( "" ) )
                {
                    VptsRepository branches = new VptsRepository( ctx );

                    branches.authenticate( op.getRepository(), parent );
                }

                return src;
            }
        }

        return null;
    }
}
