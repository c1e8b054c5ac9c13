/*
 * Prepares an update of a local project from Perforce and returns a CleanupTask describing what to
 * apply. With autoCheckIn it first waits for the project to be released and tries to lock it,
 * retrying while another author holds it. It can then export a backup at the local revision and
 * compare that revision with the server's. For each newer revision it downloads a .dif patch into
 * a temporary folder, plus a .mmh file where one exists. The SyncJob field is replaced on every
 * call to syncProject.
 */
package app.perforce.sync;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.db.FileUtils;
import app.db.PatchVersion;
import app.db.VppPatcher;
import app.model8.CleanupTask;
import app.model8.VersionInfo;
import app.remote.ItemKey;
import app.remote.RemoteAddress;
import app.remote.VersionedFileItem;
import app.util.Logger;
import teamwork.ui.ProgressHandle;

public class ProjectUpdater
{
    private final PerforceProvider context;
    private SyncJob syncSession;

    public ProjectUpdater (PerforceProvider context)
    {
        this.context = context;
    }

    /**
     * Downloads the diff files of the revisions newer than the local one from the Perforce server.
     *
     * @param remoteFile  remote version item
     * @param autoBackup  auto backup model
     * @param backupFile  local backup model file
     * @param autoCheckIn lock the project on the server before updating
     * @return clean task with patch files.
     */
    public CleanupTask syncProject (VersionedFileItem remoteFile, boolean autoBackup,
            File backupFile, boolean autoCheckIn, ProgressHandle handle)
    {
        syncSession = new SyncJob (context, remoteFile);
        syncSession.setProgress (handle);
        ItemKey key = remoteFile.getKey ();
        RemoteAddress address = key.getServer ();
        String localBase = key.getName ();
        String project = remoteFile.getName ();
        String remoteBase = remoteFile.getBaseName ();
        String localPath = remoteFile.getLocalPath ();
        // The loop has no retry limit. It ends by break after a lock, or by return when up to date
        // or on a lock error; it repeats only through continue.
        while(autoCheckIn)
        {
            File vppFile = context.getExportFile (new File (remoteFile.getLocalPath ()), project,
                                                  "vpp");
            context.getClient ().updateClientSpec (address, vppFile.getAbsolutePath (), remoteBase,
                                                   vppFile.getParentFile ().getAbsolutePath ());
            syncSession.waitForRelease (
                    context.getConfig ().getRemoteSettings ().getConnection ().getUser ());
            // An up-to-date project returns a task with overwrite set, before any lock, backup or
            // download.
            if(syncSession.isUpToDate ())
            {
                CleanupTask clean = new CleanupTask ();
                clean.setOverwrite (true);
                return clean;
            }
            boolean locked = context.getLockManager ().tryLock (remoteFile);
            if(!locked)
            {
                VersionInfo vi = context.createEditTask (address, localBase, project, remoteBase);
                // A non-blank author means another user holds the project, so the wait and lock are
                // retried in this loop; without an author the lock failure is reported.
                if(vi != null && vi.getAuthor () != null && !vi.getAuthor ().trim ().equals (""))
                {
                    Logger.error ("Perforce update project cannot lock , wait again.");
                    continue;
                } else
                {
                    CleanupTask clean = new CleanupTask ();
                    clean.setError ("Lock project fail.");
                    return clean;
                }
            }
            break;
        }

        CleanupTask clean = new CleanupTask ();

        int localRevision = remoteFile.getRevision ();
        int lastRevision = context.getRevisionNumber (remoteFile, localPath);
        // The backup is taken at the local revision before the comparison below, so it is made
        // even when no update follows.
        if(autoBackup && backupFile != null)
        {
            context.exportTo (remoteFile, backupFile, "vpp", localRevision);
            if(!backupFile.exists ())
            {
                String info = "Cannot export " + remoteFile.getDisplayName () + " v " +
                              localRevision;
                Logger.error (info);
                clean.setError (info);
                return clean;
            }
        }

        clean.setCount (lastRevision);
        // Equal revisions need no download: the task is marked ready and recursive, with no temp
        // folder or files.
        if(lastRevision == localRevision)
        {
            Logger.debug ("same version , no need update , lLastVersion " + lastRevision);
            clean.setRecursive (true);
            clean.setReady (true);
            return clean;
        }
        if(lastRevision < localRevision)
        {
            String info = "Wrong Version : Server version " + lastRevision + " < project version " +
                          localRevision + ".";
            Logger.error (info);
            clean.setError (info);
            return clean;
        }

        File tempDir = FileUtils.createTempFile ("tw_p4");

        clean.setTempFile (tempDir);

        // With local 4 and server 7 the loop covers 5, 6 and 7, so indices is {5, 6, 7} at
        // positions 0 to 2 and the files are project_5.dif onward.
        int[] indices = new int[lastRevision - localRevision];
        List<File> sourceFiles = new ArrayList<> (lastRevision - localRevision);
        List<File> targetFiles = new ArrayList<> (lastRevision - localRevision);
        for(int rev = localRevision + 1; rev <= lastRevision; rev++)
        {
            indices[rev - (localRevision + 1)] = rev;

            File difFile = new File (tempDir, project + "_" + rev + ".dif");

            boolean ok = false;
            int trialCount = 0;

            // retry the download until the patch file is readable
            while(!ok && trialCount < 3)
            {
                context.exportTo (remoteFile, difFile, "dif", rev);
                PatchVersion version = VppPatcher.readPatchVersion (difFile);
                // A download counts only when readPatchVersion reports VERSION_10_RIGHT or
                // VERSION_9; anything else is exported again, three tries in all.
                ok = version == PatchVersion.VERSION_10_RIGHT || version == PatchVersion.VERSION_9;
                trialCount++;
            }

            if(!ok)
            {
                clean.setError ("Dif file MD5 checksum failed, revision " + rev);
                return clean;
            }
            sourceFiles.add (difFile);
            File mmhFile = new File (tempDir, project + "_" + rev + ".mmh");
            context.exportTo (remoteFile, mmhFile, "mmh", rev);
            // A missing .mmh adds a null entry, so targetFiles stays aligned with sourceFiles and
            // indices.
            targetFiles.add (mmhFile.exists () ? mmhFile : null);
        }
        clean.setReady (true);
        clean.setIndices (indices);
        clean.setSourceFiles (sourceFiles.toArray (new File[sourceFiles.size ()]));
        clean.setTargetFiles (targetFiles.toArray (new File[targetFiles.size ()]));
        return clean;
    }

}
