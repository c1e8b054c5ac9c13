/*
 * Connects a file tree panel to a project panel. It hands out the panel's project and teamwork
 * manager, opens the folder of the selected file in the platform's file browser, and refreshes the
 * project panel when its action runs.
 */
package app.filetree2;

import java.io.File;

import javax.swing.SwingUtilities;

import app.dependents.FileOpener;
import app.project.Project2;
import app.sync2.TeamworkManager;
import app.util.Logger;
import app.util.PlatformInfo;

public class ExplorerController
{
    private final FileTreePanel host;
    private ProjectPanel target;

    public ExplorerController( FileTreePanel host )
    {
        this.host = host;
    }

    public void setTarget( ProjectPanel target )
    {
        this.target = target;
    }

    public Project2 getContext()
    {
        return host.getProject();
    }

    public TeamworkManager getProject()
    {
        return host.getTeamworkManager();
    }

    public void revealInExplorer()
    {
        // setTarget must have been called first; a plain file is opened through its parent folder,
        // and a directory is opened directly.
        File file = target.getSelectedFile();

        String lPath;
        if ( !file.isDirectory() )
        {
            lPath = file.getParentFile().getAbsolutePath();
        }
        else
        {
            lPath = file.getAbsolutePath();
        }

        if ( PlatformInfo.isWindows() )
        {
            // On Windows, forward slashes become backslashes before the path goes to the opener.
            lPath = lPath.replaceAll( "/" , "\\\\" );
        }

        Logger.error( "lPath " + lPath );

        FileOpener.openFolder( lPath , SwingUtilities.getRoot( host ) );
    }

    public void performAction()
    {
        target.refresh();
    }
}
