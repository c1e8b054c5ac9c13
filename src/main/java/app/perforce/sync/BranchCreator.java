/*
 * Creates a branch copy of a project's .vpp file on a Perforce server. createBranch gathers the
 * server, paths, note and revision from the item and the BranchAction and hands them to
 * copyBranch. copyBranch creates a temporary workspace, integrates the source file into the branch
 * location, submits it and deletes the workspace. Both methods compute the branch location with
 * branchRoot, so the returned item names the file that was written.
 */
package app.perforce.sync;

import java.io.File;

import app.db.FileUtils;
import app.db.SlashPathUtils;
import app.model8.ActionBase;
import app.model8.BranchAction;
import app.model8.ResultHolder;
import app.remote.ItemKey;
import app.remote.RemoteAddress;
import app.remote.VersionedFileItem;
import app.util.Logger;

public class BranchCreator
{
    private final PerforceProvider context;
    private PerforceClient client;

    public BranchCreator (PerforceProvider c)
    {
        context = c;
        client = context.getClient ();
    }

    public ResultHolder createBranch (VersionedFileItem source, ActionBase activity)
    {
        // The cast requires a BranchAction, and any other type throws ClassCastException; the
        // action's mode is used as the revision to branch from.
        BranchAction action = (BranchAction) activity;

        VersionedFileItem sourceItem = source;
        ItemKey key = sourceItem.getKey ();
        RemoteAddress address = key.getServer ();
        String project = sourceItem.getName ();
        String owner = sourceItem.getBaseName ();

        String localBase = key.getName ();
        String branchBase = action.getBranch ();
        String message = action.getNote ();
        int revision = action.getMode ();

        ResultHolder result = new ResultHolder ();
        String error = copyBranch (address, localBase, branchBase, project, owner, message,
                                   revision);
        // A whitespace-only error counts as success, matching copyBranch returning null when
        // nothing failed.
        if(error != null && !error.trim ().equals (""))
        {
            result.setError (error);
        } else
        {
            result.setSuccess (true);
            // With status "Do nothing" the result reports success but carries no new item.
            boolean skip = "Do nothing".equals (activity.getStatus ());
            if(!skip)
            {
                // The new key uses the same branch root that copyBranch wrote to.
                String branchRoot = branchRoot (localBase, branchBase, project);
                ItemKey branchKey = new ItemKey (address, branchRoot,
                                                 project + ".vpp");
                result.setResult (new VersionedFileItem (branchKey));
            }
        }
        return result;
    }

    /**
     * Returns null on success or a short message. The workspace exists only for this call, rooted
     * at a fresh temp file, and it is force-deleted whether or not the integrate and submit
     * succeeded. If the first delete reports false, a client without password or host tries again.
     */
    public String copyBranch (RemoteAddress address, String localBase, String branchBase,
                              String project, String owner, String message, int revision)
    {
        if(message == null || message.trim ().equals (""))
        {
            message = "Create branch.";
        }
        String branchRoot = branchRoot (localBase, branchBase, project);
        String localFile = SlashPathUtils.join (localBase, project + ".vpp");
        String branchFile = SlashPathUtils.join (branchRoot, project + ".vpp");

        String workspace = "vptw_ws_" + System.currentTimeMillis ();
        File tempFile = FileUtils.createTempFile ("vptw_p4_cb");
        String depot = depotRoot (localBase);
        // createWorkspace returns null on success
        boolean workspaceCreated = client.createWorkspace (workspace, tempFile.getAbsolutePath (),
                                                           depot, address, message) == null;
        if(!workspaceCreated)
        {
            return "Create workspace '" + workspace + "' fail.";
        }

        boolean success = false;
        // localFile at the given revision (no suffix when it is 0 or below) is integrated into
        // branchFile, with the workspace name passed as the comment argument; the submit runs only
        // if this returns true.
        if(client.syncRevision (address, localFile, branchFile, revision, workspace))
        {
            success = client.moveFile (address, workspace, message);
        }
        boolean workspaceDeleted = client.setLocked (address, workspace, true);
        if(!workspaceDeleted)
        {
            Logger.error ("cannot delete work space try default client to delete");
            client.deleteWorkspace (address, workspace, true);
        }
        return success ? null : "Copy branch fail";
    }

    private static String branchRoot (String localBase, String branchBase, String project)
    {
        // With project "Proj", a localBase whose last name is "Proj" and a branchBase ending in
        // "rel" give branchBase joined with "Proj". A branchBase already ending in "Proj" is
        // returned as is.
        if(project.equals (SlashPathUtils.getFileName (localBase))
           && !project.equals (SlashPathUtils.getFileName (branchBase)))
        {
            return SlashPathUtils.join (branchBase, project);
        }
        return branchBase;
    }

    /**
     * After a leading "//" or "/" is stripped, the text before the next slash is kept, so
     * "//depot/a/b" and "/depot" both give "depot". Null stays null, and "///a" stays "/a" because
     * its slash sits at index 0.
     */
    private String depotRoot (String localPath)
    {
        String name = localPath;
        if(name != null)
        {
            if(name.startsWith ("//"))
            {
                name = name.substring (2);
            } else if(name.startsWith ("/"))
            {
                name = name.substring (1);
            }
            int index = name.indexOf ("/");
            if(index > 0)
            {
                name = name.substring (0, index);
            }
        }
        return name;
    }

}
