/*
 * Imports a project's .vpp file from a Perforce depot into a local file. When the item has no
 * workspace name, the user is asked for one. The name is checked against the server's client list
 * and the workspace is created with the export folder as root. The .vpp is then force-synced at
 * the requested revision, registered through context.addFile, and copied to the local path. The
 * returned ListItem2 holds an error, or success with order and path, or nothing when the user
 * cancels or no file arrives.
 */
package app.perforce.sync;

import java.awt.Component;
import java.io.File;

import app.db.FileUtils;
import app.db.ProjectUtils2;
import app.db.SlashPathUtils;
import app.model8.ListItem2;
import app.remote.ItemKey;
import app.remote.RemoteAddress;
import app.remote.VersionedFileItem;
import app.dialog.Dialogs;
import app.project.VersionInfo;
import app.project.VersionReader;
import app.util.Logger;
import teamwork.ui.ProgressHandle;

public class ProjectImporter
{
    private final PerforceProvider context;
    private PerforceClient client;

    public ProjectImporter (PerforceProvider c)
    {
        context = c;
        client = context.getClient ();
    }

    public ListItem2 importProject (VersionedFileItem remoteFile, String localPath, int progress,
            ProgressHandle openPrompt)
    {
        ListItem2 result = new ListItem2 ();
        // progress is the revision to sync; zero or below adds no revision suffix in
        // syncToRevision.
        int version = progress;

        VersionedFileItem versionedFileItem = remoteFile;
        ItemKey key = versionedFileItem.getKey ();
        RemoteAddress address = key.getServer ();
        String localBase = key.getName ();
        String workspaceName = versionedFileItem.getBaseName ();
        String project = versionedFileItem.getName ();
        File localFile = new File (localPath);
        File vpp = context.getExportFile (localFile, project, "vpp");
        // The folder holding the export .vpp becomes the root of any workspace created below.
        File workspacePath = vpp.getParentFile ();


        boolean createWorkspace = false;
        if(workspaceName == null || workspaceName.trim ().equals (""))
        {
            String name = context.makeUniqueName (address, "vp" + project);
            Component component;
            if(openPrompt != null)
            {
                component = openPrompt.getComponent ();
            } else
            {
                component = context.getConfig ().getComponent ();
            }
            // wait up to two seconds for the parent component to be shown
            int counter = 0;
            // An interruption is logged and the loop keeps counting, so the wait still ends after
            // ten tries.
            while(!component.isShowing () && counter < 10)
            {
                counter++;
                try
                {
                    Thread.sleep (200);
                } catch (InterruptedException e)
                {
                    Logger.logException (e);
                }
            }
            workspaceName = Dialogs.showInputDialog (component, "Workspace:", name);
            // A cancelled or blank answer returns the empty result, with neither error nor success
            // set.
            if(workspaceName == null || workspaceName.trim ().equals (""))
            {
                return result;
            }
            workspaceName = workspaceName.trim ();
            String clientMessage = "Create workspace " + workspaceName;

            String[] clients = client.listClients (address);
            boolean existed = false;
            // A null client list is treated as no existing workspaces, and the name match is exact
            // and case-sensitive.
            if(clients != null)
            {
                for(String ws : clients)
                {
                    if(workspaceName.equals (ws))
                    {
                        existed = true;
                        break;
                    }
                }
            }
            if(existed)
            {
                result.setError ("Workspace already exist.");
                return result;
            }
            boolean ok = client.createWorkspace (workspaceName, FileUtils.canonicalPath (
                    workspacePath), localBase, address, clientMessage) == null;
            if(!ok)
            {
                String info = "cannot create workspace " + workspaceName + " , " +
                              address.getAddress ();
                Logger.error (info);
                result.setError (info);
                return result;
            }
            createWorkspace = true;
        }

        // The sync also runs for an existing workspace; the workspace name goes where
        // syncToRevision expects its local path.
        boolean ok = syncWorkspaceFiles (address, workspaceName, localBase, project, version);
        if(ok && vpp.exists ())
        {
            if(createWorkspace)
            {
                remoteFile.setBaseName (workspaceName);
            }
            String depotPath = SlashPathUtils.join (localBase, project + ".vpp");
            int order = context.addFile (address, workspaceName, FileUtils.canonicalPath (vpp),
                                         depotPath, workspacePath.getAbsolutePath ());

            boolean vppReady = false;
            // For order 1, a model version other than 1 is rewritten: the .vpp is copied and its
            // project version set to 1, which makes the plain copy below unnecessary.
            if(order == 1)
            {
                VersionInfo versionInfo = VersionReader.readVersionInfo (vpp);
                if(versionInfo != null && versionInfo.getModelVersion () != 1)
                {
                    FileUtils.copyFile (vpp, localFile);
                    ProjectUtils2.setProjectVersion (localFile, 1);
                    vppReady = true;
                }
            }
            // Otherwise the .vpp is copied only when it and the local file are different files.
            if(!vppReady && !FileUtils.isSameFile (vpp, localFile))
            {
                FileUtils.copyFile (vpp, localFile);
            }

            result.setOrder (order);
            result.setSuccess (ok);
            result.setPath (versionedFileItem.getPath ());
        }

        return result;
    }

    /**
     * Force-syncs project.vpp under localBase at version into the named workspace.
     */
    private boolean syncWorkspaceFiles (RemoteAddress address, String workspaceName, String localBase,
                                        String project, int version)
    {
        String path = SlashPathUtils.join (localBase, project + ".vpp");
        return client.syncToRevision (address, path, workspaceName, version, true);
    }
}
