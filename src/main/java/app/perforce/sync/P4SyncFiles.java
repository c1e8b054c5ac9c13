/*
 * Copies a set of files into a branch's local directory and submits them in one Perforce
 * workspace. The branch's server URL names a workspace to reuse, which is synced to latest first;
 * when it is null, a uniquely named workspace is created through submitChangelist. Each file is
 * copied in by name and passed to updateClientSpec or removeFile depending on whether it is new,
 * then moveFile submits under the message. Afterwards the workspace is unlocked and the branch's
 * URL cleared.
 */
package app.perforce.sync;

import java.io.File;
import java.io.IOException;

import app.model8.FileSelection;
import app.model8.ResultFlag;
import app.remote.RemoteAddress;
import app.remote.ServerBranch;
import app.util.Logger;
import app.db.FileUtils;

public class P4SyncFiles
{
    private final PerforceProvider context;
    
    public P4SyncFiles(PerforceProvider context)
    {
        this.context = context;
    }
    
    public ResultFlag syncFiles(FileSelection item, File[] files, String message)
    {
        if (message == null)
        {
            message = "Synchronize pattern.";
        }
        
        ResultFlag result = new ResultFlag();
        // The provider's lock is released before any Perforce work starts.
        context.getLock().release();
        
        ServerBranch localBranch = (ServerBranch)item;
        RemoteAddress connectionData = context.getConnectionData();
        String poolName = localBranch.getServerUrl();
        
        if (files != null)
        {
        	File localdir = localBranch.getLocalDir();
            String pcDir = localBranch.getBranchName();
            
            PerforceClient session = context.getClient();
            boolean reuse = (poolName != null);
            
            if (reuse)
            {
                session.syncLatest(connectionData, pcDir, poolName);
            }
            else
            {
            	poolName = context.makeUniqueName(connectionData, "vpp4syncpat");            	
                // submitChangelist returns null on success; any other value fails the sync with a
                // message naming the workspace and the connection.
                boolean success = session.submitChangelist(
                    poolName,
                    FileUtils.canonicalPath(localdir),
                    pcDir,
                    connectionData,
                    message) == null;
                
                if (!success)
                {
                    String msg = "cannot create workspace " + poolName + " , " + connectionData.getName();
                    Logger.error(msg);
                    result.setFailure(msg);
                    return result;
                }
            }
            
            String root = localdir.getAbsolutePath();
            
            for (File src : files)
            {
                File dst = new File(localdir, src.getName());
                
                // A file counts as new when the workspace was just created or its destination does
                // not exist yet. Existing destinations go to updateClientSpec before the copy; new
                // ones go to removeFile after it, using the canonical path or, if that throws, the
                // absolute path.
                boolean add = false;
                if (!reuse)
                {
                    add = true;
                }
                else if (!dst.exists())
                {
                    add = true;
                }
                else
                {
                    session.updateClientSpec(
                        connectionData,
                        dst.getAbsolutePath(),
                        poolName,
                        root);
                }
                
                FileUtils.copyFile(src, dst);
                if (add)
                {
                    String alt_path;
                    try
                    {
                        alt_path = dst.getCanonicalPath();
                    }
                    catch (IOException e)
                    {
                        Logger.logException(e);
                        alt_path = dst.getAbsolutePath();
                    }
                    
                    session.removeFile(connectionData, root, poolName, alt_path);
                }
            }
            
            if (!session.moveFile(connectionData, poolName, message))
            {
                result.setFailure("Submit fail.");
            }
            else
            {
                result.setSuccess(true);
            }
        }
        else
        {
            // A null file array does no Perforce work and reports success.
            result.setSuccess(true);
        }
        // unlock the workspace and clear it from the branch
        if (poolName != null)
        {
            // Reached with a non-null name for both reused and newly created workspaces whenever
            // files was given.
            context.getClient().setLocked(connectionData, poolName, false);
            
            localBranch.setServerUrl(null);
        }
        
        return result;
    }
}
