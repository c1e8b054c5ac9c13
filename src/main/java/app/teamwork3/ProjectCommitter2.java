/*
 * Commits or updates a teamwork project by posting a request XML with action 40 and unpacking the
 * zipped reply into diff and model files in a temporary folder. commit can first wait, through
 * waitForCommits and a CommitCompletionListener that shares the finished flag and a lock, until no
 * other user is committing. It then posts through postRequest and may retry once after
 * reconnecting when nothing came back. Known server-busy texts become labelled results, and any
 * other reply goes to unpackResponse. Outcomes reach the caller as CleanupTask values whose label,
 * flags and files describe what happened.
 */
package app.teamwork3;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.db.FileUtils;
import app.i18n.LanguageManager;
import app.model8.CleanupTask;
import app.model8.ModuleChange;
import app.model8.VersionInfo;
import app.sync2.TeamworkManager;
import app.vcs.sync.IndexedItem;
import app.vcs.sync.ProjectItem;
import app.vcs.sync.RepositoryConnection;
import app.connection.ServerConnection;
import app.util.Logger;
import teamwork.ui.ProgressHandle;

public class ProjectCommitter2 implements TeamworkConstants {

    private static final String INVALID_RESPONSE_0 = "Server response invalid.(0)";
    private static final String INVALID_RESPONSE_1 = "Server response invalid.(1)";
    private static final String INVALID_RESPONSE_2 = "Server response invalid.(2)";

    private final AppContext session;

    public ProjectCommitter2(AppContext sess) {
        session = sess;
    }

    public CleanupTask commit(ProjectItem project, boolean overwrite, File zippedProjectFile,
            int mmcVersion, long mmcDatabaseVersion, boolean waitForCommits, ProgressHandle progressHandler) {
        RepositoryConnection server = project.getServer();

        // get session id for the server
        String sessionId = session.getSessionId(server);
        // Without a session id no request is attempted; the label asks the user to log in to this
        // server.
        if (sessionId == null) {
            CleanupTask cleanupTask = new CleanupTask();
            cleanupTask.setLabel("Commit/Update failed. Please login " + server.getName());
            return cleanupTask;
        }

        // wait for the latest commit to be finished, if any
        if (waitForCommits) {
            String dbVersion = session.getTeamworkManager().getConnection().getInfo().getDbVersion();
            waitForCommits(project, dbVersion, sessionId, progressHandler);
        }

        // the wait was ended by the listener
        if (finished) {
            // No request is sent in this case; the task only carries the overwrite flag.
            CleanupTask cleanupTask = new CleanupTask();
            cleanupTask.setOverwrite(true);
            return cleanupTask;
        }

        Hashtable params = new Hashtable();
        params.put("actionType", "40");
        params.put("sessionId", sessionId);

        // create a request xml that describes the project
        ServerConnection rsc = ConnectionHolder.createConnectionFor(server).getConnection();
        UpdateProjectRequestBuilder rr = new UpdateProjectRequestBuilder();
        // The request XML carries the project id, revision, both versions, and the overwrite and
        // wait flags. It is sent as bytes in the platform default charset.
        String xmlContentFile = rr.buildRequestXml(project.getProjectId(), mmcVersion,
                project.getRevision(), mmcDatabaseVersion, overwrite, waitForCommits);
        byte[] result = postRequest(project, rsc, params, xmlContentFile.getBytes());

        // The reconnect retry runs only when nothing came back and the caller did not ask to wait,
        // so each commit posts at most twice.
        if (result == null && !waitForCommits) {
            // reconnect and retry once
            TeamworkManager manager = session.getTeamworkManager();
            ModuleChange moduleChange;
            // Auto refresh is turned off during disconnect and reconnect. The value returned by
            // this first swap is passed back in finally, so the earlier setting is restored even
            // if connecting throws.
            boolean prev = session.getTeamworkManager().swapAutoRefresh(false);
            try {
                manager.disconnect();
                moduleChange = session.getTeamworkManager().connectServer(manager.getState(), manager.getParentComponent());
            } finally {
                prev = session.getTeamworkManager().swapAutoRefresh(prev);
            }
            // Only a source-based module change leads to a second post, with the refreshed session
            // id replacing the old one in the same parameter table.
            if (moduleChange.isSourceBased()) {
                sessionId = session.getSessionId(server);
                params.put("sessionId", sessionId);
                result = postRequest(project, rsc, params, xmlContentFile.getBytes());
            }
        }

        // Busy texts are matched by byte length first, so a normal zipped reply, whose byte count
        // differs, is not decoded into a string just to be compared.
        if (result != null) {
            // server busy messages
            if ("Compacting repository, operation is not allowed.".length() == result.length
                    && "Compacting repository, operation is not allowed.".equals(new String(result))) {
                CleanupTask cleanupTask = new CleanupTask();
                cleanupTask.setLabel("Compacting repository, operation is not allowed.");
                return cleanupTask;
            }

            if ("Upgrading repository. Please try again later.".length() == result.length
                    && "Upgrading repository. Please try again later.".equals(new String(result))) {
                CleanupTask cleanupTask = new CleanupTask();
                cleanupTask.setLabel("Upgrading repository. Please try again later.");
                return cleanupTask;
            }
        }

        // A null result here means the first post and any retry both failed. The returned task is
        // silent and carries the localized message with the server URL.
        if (result != null) {
            return unpackResponse(new ByteArrayInputStream(result), zippedProjectFile);
        } else {
            String cannotConnectToProject = LanguageManager.getInstance().formatOne(
                    "Unable to connect to server ({0}). This problem could be caused by server being restarted.\nPlease try to log off Teamwork Client and login again. If this still not working, please make sure the Teamwork Server is started up.", server.toUrl());
            CleanupTask cleanupTask = new CleanupTask();
            cleanupTask.setLabel(cannotConnectToProject);
            cleanupTask.setSilent(true);
            return cleanupTask;
        }
    }

    /**
     * Written by the listener thread under the wait lock but read here without it; the field is
     * volatile.
     */
    volatile boolean finished;

    /**
     * Polls the project file until no author is recorded, waiting up to 10 seconds between polls
     * on a lock the listener can notify. The listener is registered for the duration and removed
     * in finally, even after an exception.
     */
    private void waitForCommits(ProjectItem pi, String dbVersion,
            String sessionId, ProgressHandle progressHandler) {
        // A fresh lock per call keeps notifications meant for one wait from reaching another.
        Object syncLock = new Object();
        CommitCompletionListener listener = null;
        try {
            // finished is reset before the listener is registered, so a flag left by an earlier
            // wait cannot end this one.
            finished = false;
            listener = new CommitCompletionListener(this, syncLock);
            session.addBackupListener(listener);

            /* Poll until no user is committing */
            boolean inUse;
            do {
                ProjectFileRequest req = new ProjectFileRequest(session);
                inUse = false;
                VersionInfo vis = req.fetchProjectFile(sessionId,
                        pi.getServer(),
                        pi.getProjectId());
                if (vis != null) {
                    String lockingUser = vis.getAuthor();
                    // A blank author counts as free, e.g. "  " trims to empty and ends the loop; a
                    // null VersionInfo also ends it.
                    inUse = lockingUser != null && !lockingUser.trim().equals("");
                    if (inUse) {
                        if (progressHandler != null) {
                            progressHandler.setMessage(lockingUser
                                    + LanguageManager.getInstance().translate(" is committing, please wait..."));
                        }
                        synchronized (syncLock) {
                            // wait releases the lock, so the listener can take it and call
                            // notifyAll to wake this thread before the 10-second timeout.
                            syncLock.wait(10000);
                        }
                    }
                }
            } while (inUse && !finished);
        } catch (Exception e) {
            Logger.error(e);
        } finally {
            if (listener != null) {
                session.removeBackupListener(listener);
            }
        }
    }

    /**
     * Unpacks the zipped reply. originalVersionProjectFile entries go to the caller's file, mmh
     * and dif entries become files under a new temporary folder, and the result entry is buffered
     * and parsed into the returned IndexedItem. Any exception is logged and yields null.
     */
    private CleanupTask unpackResponse(ByteArrayInputStream inr, File zippedProjectFile) {
        IndexedItem conInf = new IndexedItem();

        // The temporary path is used as a folder, and the dif and mmh subfolders must exist before
        // entries are written into them.
        File extrFolderTo = FileUtils.createTempFile("tw_upef");
        conInf.setExtractFolder(extrFolderTo);
        new File(extrFolderTo, "dif").mkdir();
        new File(extrFolderTo, "mmh").mkdir();

        File diffFile = null;
        List diffFileList = new ArrayList();
        List mmcFileList = new ArrayList();
        ByteArrayInputStream xmlDataStream = null;
        ZipInputStream zis = new ZipInputStream(inr);
        try {
            for (ZipEntry zipEntry = zis.getNextEntry(); zipEntry != null; zipEntry = zis.getNextEntry()) {
                String name = zipEntry.getName();
                if (name.startsWith("originalVersionProjectFile/")) {
                    FileUtils.writeStreamToFile(zis, zippedProjectFile);
                } else if (name.startsWith("mmh/")) {
                    // Entry names are resolved through resolveEntryFile, so a name pointing
                    // outside the extract folder aborts the whole unpack with null.
                    File mmc = resolveEntryFile(extrFolderTo, name);
                    mmc.deleteOnExit();
                    FileUtils.writeStreamToFile(zis, mmc);
                    mmcFileList.add(mmc);
                } else if (name.startsWith("dif/")) {
                    diffFile = resolveEntryFile(extrFolderTo, name);
                    diffFile.deleteOnExit();
                    FileUtils.writeStreamToFile(zis, diffFile);
                    diffFileList.add(diffFile);
                } else {
                    // Only the entry named exactly result is kept; entries with any other name are
                    // skipped.
                    if (zipEntry.getName().equals("result")) {
                        /* Store header stream */
                        ByteArrayOutputStream baos = new ByteArrayOutputStream(10240);
                        FileUtils.copyStream(zis, baos);
                        xmlDataStream = new ByteArrayInputStream(baos.toByteArray());
                        baos.close();
                        zis.closeEntry();
                    }
                }
            }

            // The model file list is padded with nulls to at least the diff count, e.g. three
            // diffs and one model file give [model, null, null], so each diff index has a model
            // slot.
            while (mmcFileList.size() < diffFileList.size()) {
                mmcFileList.add(null);
            }
            if (xmlDataStream != null) {
                UpdateProjectResultParser recpr = new UpdateProjectResultParser();
                recpr.parse(xmlDataStream, conInf);

                // Only a successful result gets files attached. Diff files must have integer names
                // such as 0, 1, 2, because any other name makes the numeric sort throw and the
                // method return null.
                if (conInf.isEnabled()) {
                    File[] difFlArr;
                    /* Sort with comparator */
                    Collections.sort(diffFileList, new FileNumberComparator(this));

                    /* And store */
                    int diffCnt = diffFileList.size();
                    difFlArr = new File[diffCnt];
                    for (int i = 0; i < diffCnt; i++) {
                        int arsz = diffFileList.size();
                        for (int j = 0; j < arsz; j++) {
                            File file = (File) diffFileList.get(j);
                            String nameK = file.getName();
                            if (nameK.equals(i + "")) {
                                difFlArr[i] = file;
                                j = arsz;
                            }
                        }
                    }

                    conInf.setEnabled(true);
                    // The stored diff array is the list sorted numerically, e.g. files named 10,
                    // 2, 0 are stored as 0, 2, 10.
                    conInf.setDiffFiles((File[]) diffFileList.toArray(new File[diffFileList.size()]));
                    conInf.setMmcFiles((File[]) mmcFileList.toArray(new File[mmcFileList.size()]));
                    return conInf;

                } else {
                    return conInf;
                }
            } else {
                // A zip with no result entry cannot be parsed, so the item carries only the
                // invalid-response label.
                conInf.setLabel(INVALID_RESPONSE_2);
                return conInf;
            }
        } catch (Exception e) {
            Logger.error(e);
        } finally {
            try {
                zis.close();
            } catch (IOException e) {
                Logger.error(e);
            }
            try {
                inr.close();
            } catch (IOException e) {
                Logger.error(e);
            }
            try {
                if (xmlDataStream != null) {
                    xmlDataStream.close();
                }
            } catch (IOException e) {
                Logger.error(e);
            }
        }
        return null;
    }

    private static File resolveEntryFile(File baseFolder, String name) throws IOException {
        File target = new File(baseFolder, name);
        // The separator is appended so that a sibling folder sharing the prefix, e.g. tw_upef1x
        // next to tw_upef1, is not accepted as inside.
        String basePath = baseFolder.getCanonicalPath() + File.separator;
        // Canonical paths resolve .. segments and links, e.g. dif/../../x lands outside the base
        // and is rejected.
        if (!target.getCanonicalPath().startsWith(basePath)) {
            throw new IOException("Invalid zip entry name: " + name);
        }
        return target;
    }

    /**
     * Posts the packet to the project's workspace and reads the whole reply body into memory. A
     * missing stream, an empty body or an exception gives null, which commit handles as a failed
     * post.
     */
    private byte[] postRequest(ProjectItem pi, ServerConnection sc, Hashtable param, byte[] packet) {
        RepositoryConnection server = pi.getServer();
        InputStream replStreamF = sc.postStream(server.getWorkspace(), param, new ByteArrayInputStream(packet));
        if (replStreamF == null) {
            return null;
        }

        /* Open payload stream */
        try {
            InputStream replStreamS = PayloadStreams.openPayloadStream(replStreamF);
            if (replStreamS != null) {
                try {
                    /* Read response data */
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    byte buf[] = new byte[10240];
                    int read = replStreamS.read(buf);
                    // An immediately empty body is treated the same as no reply at all.
                    if (read == -1) {
                        return null;
                    }
                    while (read > 0) {
                        bos.write(buf, 0, read);
                        read = replStreamS.read(buf);
                    }

                    return bos.toByteArray();
                } finally {
                    replStreamS.close();
                }
            } else {
                return null;
            }
        } catch (Exception ex2) {
            Logger.error(ex2);
            return null;
        } finally {
            try {
                replStreamF.close();
            } catch (IOException e) {
                Logger.error(e);
            }
        }
    }
}
