/*
 * Submits a new version of one versioned file through a Perforce workspace. submitChange syncs the
 * workspace to latest, prepares the vpp, dif and prop export files beside the local file, copies
 * the new content and diff in, and submits with moveFile under the comment. The prop file's
 * content from before the sync is kept in a temp file and copied back afterwards. The dif and prop
 * files are treated according to hasRevision. On success the new content is also copied over the
 * item's local file.
 */
package app.perforce.sync;

import java.io.File;

import app.model8.NodeInfo;
import teamwork.ui.ProgressHandle;
import teamwork.ui.ProjectItem;
import app.remote.ItemKey;
import app.remote.RemoteAddress;
import app.remote.VersionedFileItem;
import app.util.Logger;
import app.db.FileUtils;

public class P4Submitter
{
    private final PerforceProvider context;
    
    public P4Submitter(PerforceProvider context)
    {
        this.context = context;
    }
    
    public NodeInfo submitChange(
        String newChangelistName,
        String message,
        ProjectItem item,
        File in,
        File diff,
        int depth,
        ProgressHandle pro)
    {
        String comment = message;
        // A null or blank message is replaced by Commit., so moveFile always receives non-blank
        // text.
        if (comment == null || comment.trim().equals("")) // null chack
        {
            comment = "Commit.";
        }
        VersionedFileItem vfile = (VersionedFileItem)item;
        
        File filelist = new File(vfile.getLocalPath());
        ItemKey ekey = vfile.getKey();
        String changelistName = vfile.getChangelistName();
        
        RemoteAddress connectionData = ekey.getServer();
        String branchName = vfile.getBaseName();
        String pcDir = ekey.getName();
        
        File srcdir = context.getWorkingDir(filelist);
        
        File srcfile = context.getExportFile(filelist, changelistName, "vpp");
        File srcdiff = context.getExportFile(filelist, changelistName, "dif");
        File srcprop = context.getExportFile(filelist, changelistName, "prop");
        
        boolean isPropFileExists = false;
        // keep a temporary copy of the prop file
        File propTmpFile = null;
        // The copy is taken before syncLatest runs. If copying fails, the temp file is deleted and
        // set to null, so the restore step is skipped and srcprop keeps what the sync left.
        if (srcprop.exists())
        {
        	isPropFileExists = true;
			try
			{
				propTmpFile = File.createTempFile("vptw_p4_cmprop", "tmp");
				FileUtils.copyFile(srcprop, propTmpFile);
			}
			catch (Exception e)
			{
				Logger.logException(e);
				if (propTmpFile != null)
				{
					propTmpFile.delete();
					propTmpFile = null;
				}
			}
        }

        PerforceClient session = context.getClient();
        // Update commited file to latest
        session.syncLatest(connectionData, pcDir, branchName);
        boolean noDiff = false;
        {
            // When hasRevision returns false for the dif file, noDiff is set: that file then gets
            // no updateClientSpec call and goes to removeFile after the copy instead.
            if (!context.hasRevision(connectionData, srcdir.getAbsolutePath(), branchName,
                srcdiff.getAbsolutePath()))
            {
                noDiff = true;
            }
            boolean nosrc = false;
            
            // nosrc plays the same role for the prop file and is checked only when that file
            // existed.
            if(isPropFileExists)
            {
                if (!context.hasRevision(connectionData, srcdir.getAbsolutePath(), branchName,
                        srcprop.getAbsolutePath()))
                {
                    nosrc = true;
                }
            }
            String root = srcdir.getAbsolutePath();

            session.updateClientSpec(connectionData, srcfile.getAbsolutePath(), branchName, root);
            if (!noDiff)
            {
                session.updateClientSpec(connectionData, srcdiff.getAbsolutePath(), branchName, root);
            }
            if (isPropFileExists && !nosrc)
            {
                session.updateClientSpec(connectionData, srcprop.getAbsolutePath(), branchName, root);
            }
            // Both copies run after the updateClientSpec calls, so those calls see the files
            // before the new content is written.
            FileUtils.copyFile(in, srcfile);
            FileUtils.copyFile(diff, srcdiff);
            
            if (isPropFileExists)
            {
                if (propTmpFile != null && propTmpFile.exists())
        		{// copy the saved prop file back
        			FileUtils.copyFile(propTmpFile, srcprop);
        			propTmpFile.delete();
        		}
            }

            if (noDiff)
            {
                session.removeFile(connectionData, srcdir.getAbsolutePath(), branchName, srcdiff.getAbsolutePath());
            }

            if (isPropFileExists && nosrc)
            {
                session.removeFile(connectionData, srcdir.getAbsolutePath(), branchName, srcprop.getAbsolutePath());
            }
        }

        NodeInfo result = new NodeInfo();
        // On failure the message Submit fail. is recorded; on success the input is copied to the
        // item's local path and the depth is stored.
        if (!session.moveFile(connectionData, branchName, comment))
        {
            result.setFailure("Submit fail.");
        }
        else
        {
            FileUtils.copyFile(in, filelist);
            result.setDepth(depth);
        }

        context.getNotifier().notifyChange(item, false);

        result.setSuccess(true);
        return result;
    }
}
