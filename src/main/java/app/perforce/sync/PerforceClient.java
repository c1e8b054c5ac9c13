/*
 * Wraps P4Client commands for the Perforce sync code and turns their text output into values with
 * OutputParser. Most methods build a new P4Client from the RemoteAddress credentials on every
 * call, so nothing is cached between calls. getServerInfo, createWorkspace, submitChangelist and
 * findFiles instead use the connection given to the constructor. Many methods pass depot paths
 * through normalizePath first, which makes them start with "//" and turns null or blank into "//".
 */
package app.perforce.sync;

import app.db.SlashPathUtils;
import app.model8.VersionInfo;
import app.remote.ItemList;
import app.remote.RemoteAddress;
import app.util.Logger;

public class PerforceClient
{
    private final P4Client connection;
    private final String user;

    public PerforceClient (String user, P4Client connection)
    {
        this.user = user;
        this.connection = connection;
    }

    /**
     * Every call creates a new P4Client from the constructor's user and the address's protocol,
     * port, password and host.
     */
    private P4Client newConnection (RemoteAddress address)
    {
        return new P4Client (user, address.getProtocol (),
                                          address.getPort (),
                                          address.getPassword (), address.getHost ());
    }

    public String getServerInfo ()
    {
        return connection.login ();
    }

    /**
     * Goes through the constructor's connection rather than one built from address, passing fixed
     * option values to saveClient. Its result is returned unchanged; BranchCreator and
     * ProjectImporter treat null as success.
     */
    public String createWorkspace (String workspaceName, String rootPath, String ownerPath,
                                   RemoteAddress address, String description)
    {
        return connection.saveClient (workspaceName, rootPath, ownerPath, null, description,
                                      2730, "submitunchanged");
    }

    /** createWorkspace under the name the export and synchronization callers use. */
    public String submitChangelist (String workspaceName, String rootPath, String ownerPath,
                                    RemoteAddress address, String description)
    {
        return createWorkspace (workspaceName, rootPath, ownerPath, address, description);
    }

    /**
     * Runs a detailed filelog on the shared connection, limited by count, and parses the output
     * into history entries.
     */
    public ItemList[] findFiles (String fileName, String localPath, String flag,
                                 final Integer count)
    {
        String info = connection.fileLogDetailed (localPath, flag, fileName, true, true, count);
        OutputParser outputParser = new OutputParser ();
        return outputParser.parseHistoryEntries (info, true);
    }

    public boolean editFile (RemoteAddress address, String localRoot, String remoteRoot, String file)
    {
        return newConnection (address).addFile (localRoot, remoteRoot, file);
    }

    public boolean isFileOpen (RemoteAddress address, String file)
    {
        return newConnection (address).deleteClient (file);
    }

    /**
     * Calls deleteClient for the workspace through a fresh authenticated connection; BranchCreator
     * uses the boolean to decide whether to retry with deleteWorkspace.
     */
    public boolean setLocked (RemoteAddress address, String workspace, boolean forceDelete)
    {
        return newConnection (address).deleteClient (workspace, forceDelete);
    }

    /**
     * The P4Client here is built from user, protocol and port only, with password and host null.
     */
    public boolean deleteWorkspace (RemoteAddress address, String workspace, boolean forceDelete)
    {
        P4Client newClient = new P4Client (user, address.getProtocol (), address.getPort (),
                                           null, null);
        return newClient.deleteClient (workspace, forceDelete);
    }

    public boolean moveFile (RemoteAddress address, String workspace, String message)
    {
        return newConnection (address).submit (workspace, message);
    }

    /**
     * Returns the depot names parsed from listDepots output.
     */
    public String[] listWorkspaces (RemoteAddress address)
    {
        P4Client p4Client = newConnection (address);
        return fetchWorkspaces (p4Client);
    }

    private String[] fetchWorkspaces (P4Client p4Client)
    {
        String info = p4Client.listDepots ();
        OutputParser parser = new OutputParser ();
        return parser.parseDepots (info);
    }

    public String[] listClients (RemoteAddress address)
    {
        P4Client p4Client = newConnection (address);
        return p4Client.listClients ();
    }

    public String[] listFiles (RemoteAddress address, String depotPath)
    {
        P4Client p4Client = newConnection (address);
        return fetchFiles (p4Client, depotPath);
    }

    /**
     * Lists directories under the normalized path and keeps only output lines that start with that
     * same path.
     */
    private String[] fetchFiles (P4Client client, String remotePath)
    {
        remotePath = normalizePath (remotePath);

        String info = client.listDirs (remotePath);
        OutputParser parser = new OutputParser ();
        return parser.parseLinesWithPrefix (info, remotePath);
    }

    /**
     * localPath serves as the depot path here: syncAllFiles appends the "..." wildcard and syncs
     * the tree into target, with no revision and no force.
     */
    public boolean syncLatest (RemoteAddress address, String localPath, String target)
    {
        return syncAllFiles (address, localPath, target, false);
    }

    /**
     * Parses the first revision in the filelog output. UpdateChecker passes the item's base name,
     * the depot export path and the working directory in these three slots.
     */
    public int getHeadRevision (RemoteAddress address, String localPath, String remotePath,
                                String baseName)
    {
        String info = newConnection (address).fileLog (localPath, remotePath, baseName);
        OutputParser parser = new OutputParser ();
        return parser.parseFirstRevision (info);
    }

    private boolean syncAllFiles (RemoteAddress address, String localPath, String target,
                                  boolean forceOverwrite)
    {
        return syncToRevision (address, SlashPathUtils.join (localPath, "..."), target, -1,
                                forceOverwrite);
    }

    /**
     * Fetches the whole filelog again on each call and looks up the revision matching change
     * number version.
     */
    public int getChangeCount (int version, RemoteAddress address, String path)
    {
        String newPath = normalizePath (path);
        String info = newConnection (address).fileLog (newPath);
        OutputParser parser = new OutputParser ();
        return parser.findRevisionForChange (info, version);
    }

    /** The change number at which the file had the given revision. */
    public int getChangeNumber (int revision, RemoteAddress address, String path)
    {
        return getRevisionCount (revision, address, path);
    }

    /** The revision the file had at the given change. */
    public int getRevisionAtChange (int change, RemoteAddress address, String path)
    {
        return getChangeCount (change, address, path);
    }

    public String[] listFolder (RemoteAddress address, String path)
    {
        return fetchFolder (newConnection (address), path);
    }

    private String[] fetchFolder (P4Client client, String path)
    {
        path = normalizePath (path);

        String info = client.listFiles (path);
        OutputParser parser = new OutputParser ();
        return parser.parseFilePaths (info, path);
    }

    /**
     * Reads the same filelog as getChangeCount, but looks up the change number for revision
     * version.
     */
    public int getRevisionCount (int version, RemoteAddress address, String path)
    {
        String newPath = normalizePath (path);
        String info = newConnection (address).fileLog (newPath);
        OutputParser parser = new OutputParser ();
        return parser.findChangeForRevision (info, version);
    }

    /**
     * Reads getHave output for the paths and description, then parses the revision listed for the
     * normalized baseName.
     */
    public int createChangelist (RemoteAddress address, String localPath, String remotePath,
                                 String baseName, String description)
    {
        String info = newConnection (address).getHave (localPath, remotePath, description);
        OutputParser parser = new OutputParser ();
        return parser.parseRevisionFor (info, normalizePath (baseName));
    }

    /**
     * A non-null path is normalized and revert is called on it before the sync. A version above
     * zero is appended as a revision, so "//depot/p.vpp" with 5 becomes "//depot/p.vpp#5". -1 or 0
     * adds nothing. With a null remotePath the revert is skipped and sync receives null.
     */
    public boolean syncToRevision (RemoteAddress address, String remotePath, String localPath,
                                   int version, boolean force)
    {
        P4Client p4Client = newConnection (address);
        if(remotePath != null)
        {
            remotePath = normalizePath (remotePath);
            p4Client.revert (localPath, remotePath, null);
        }

        if(remotePath != null && version > 0)
        {
            remotePath += "#" + version;
        }
        return p4Client.sync (remotePath, localPath, force);
    }

    /**
     * Unlike syncToRevision, the path is not normalized and nothing is reverted; only the "#"
     * suffix is added before integrating remotePath into localPath.
     */
    public boolean syncRevision (RemoteAddress address, String remotePath, String localPath,
                                 int revisionNumber, String comment)
    {
        if(revisionNumber > 0)
        {
            remotePath += "#" + revisionNumber;
        }
        return newConnection (address).integrate (remotePath, localPath, comment);
    }

    public String getFileDescription (RemoteAddress address, String description, String remotePath,
                                      boolean taskOnly)
    {
        return newConnection (address).unlock (normalizePath (description), remotePath, taskOnly);
    }

    public boolean syncFileToPath (RemoteAddress address, String path, String name)
    {
        return syncToRevision (address, path, name, -1, false);
    }

    /**
     * A null depot path makes syncToRevision skip its revert and call sync with null and filePath.
     */
    public boolean revertFile (RemoteAddress address, String filePath)
    {
        return syncToRevision (address, null, filePath, -1, false);
    }

    public boolean updateClientSpec (RemoteAddress address, String path, String description,
                                     String baseName)
    {
        return newConnection (address).edit (path, description, baseName);
    }

    public boolean setClientSpec (RemoteAddress address, String value, String description, String key)
    {
        return newConnection (address).revert (value, description, key);
    }

    public boolean removeFile (RemoteAddress address, String value, String description, String key)
    {
        // The arguments reach addFile in the order description, key, value.
        return newConnection (address).addFile (description, key, value);
    }

    public boolean hasFileChanged (RemoteAddress address, String path, String description)
    {
        String info = normalizePath (path);
        return newConnection (address).lock (info, description);
    }

    /**
     * The status query and its parsing are tried first. Any exception from either is logged, and a
     * second connection's opened-files listing is parsed for the locking user instead.
     */
    public VersionInfo getFileInfo (RemoteAddress address, String path, String protocol)
    {
        String revision = normalizePath (path);
        String info;
        try
        {
            info = newConnection (address).getFileStatus (revision, protocol);
            OutputParser parser = new OutputParser ();
            return parser.parseLockInfo (info);
        } catch (Exception e)
        {
            Logger.logException (e);
        }
        info = newConnection (address).listOpened (revision, protocol);
        OutputParser parser = new OutputParser ();
        return parser.parseLockedBy (info);
    }

    public ItemList[] getFiles (RemoteAddress address, String path)
    {
        String info = newConnection (address).fileLog (normalizePath (path), true);
        OutputParser parser = new OutputParser ();
        return parser.parseHistory (info);
    }

    /**
     * True when the file listing gives valid output, otherwise when the directory listing gives
     * any output, so an existing folder also counts.
     */
    public boolean isFileSynced (RemoteAddress address, String key)
    {
        String version = normalizePath (key);
        P4Client p4Client = newConnection (address);
        OutputParser parser = new OutputParser ();
        if(parser.hasValidOutput (p4Client.listFiles2 (version)))
        {
            return true;
        }
        if(parser.hasOutput (p4Client.listDirs2 (version)))
        {
            return true;
        }
        return false;
    }

    public boolean changeFileType (RemoteAddress address, String path, String workspace)
    {
        String newPath = normalizePath (path);
        return newConnection (address).deleteFile (newPath, workspace);
    }

    public String getClientOwner (RemoteAddress address, String path)
    {
        String newPath = normalizePath (path);
        String info = newConnection (address).fileLog (newPath);
        OutputParser parser = new OutputParser ();
        return parser.parseBranchSource (info);
    }

    /**
     * Only the target's filelog is fetched; the normalized source is handed to
     * parseBranchChangelist to pick the number from it.
     */
    public int getDiffCount (RemoteAddress address, String source, String target)
    {
        String newSource = normalizePath (source);
        String newTarget = normalizePath (target);
        String info = newConnection (address).fileLog (newTarget);
        OutputParser parser = new OutputParser ();
        return parser.parseBranchChangelist (info, newSource);
    }

    public int getClientChangeCount (RemoteAddress address, String target)
    {
        String info = newConnection (address).fileLog (normalizePath (target));
        OutputParser parser = new OutputParser ();
        return parser.parseFirstRevision (info);
    }

    public boolean isFileInClient (RemoteAddress address, String ownerPath, String baseName)
    {
        String newOwnerPath = normalizePath (ownerPath);
        String info = newConnection (address).listDirs (newOwnerPath, baseName);
        OutputParser parser = new OutputParser ();
        return parser.hasOutput (info);
    }

    /**
     * Null or blank becomes "//", and a path already starting with "//" is kept, so " " gives "//"
     * while "//depot/x" is unchanged; any other path is joined onto "//".
     */
    private String normalizePath (String path)
    {
        path = path == null || path.trim ().equals ("") ? "//" : path;
        return path.startsWith ("//") ? path : SlashPathUtils.join ("//", path);
    }

}
