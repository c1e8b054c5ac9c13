/*
 * Commits a project to the server for the repository's current branch. The base committer fetches
 * the server copy through getLocalProjectFile and openServerStream, then calls uploadFiles, which
 * chooses whether the vpp file goes along. commitProject packs the files, any pending
 * merged-revision XML and deleted-file records into a zip archive and posts it. On a reply with no
 * commit message, it copies the vpp file over the project file and, when asked, brings local team
 * files in line with the server through syncMergedFiles. Two static flags remember, across all
 * instances, whether the server accepts commits without the vpp file.
 */
package app.net.session;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import app.client.comm.ZipArchive;
import app.checkin.serial.CommitAfterUpdateXml;
import app.checkin.serial.CommitUpdateResult;
import app.checkin.serial.ConfirmCommitTwFilesCodec;
import app.checkin.serial.ConfirmCommitTwFilesData;
import app.checkin.serial.FileContent;
import app.checkin.serial.FileServerResult;
import app.checkin.serial.ProjectInfo;
import app.checkin.serial.ProjectTempFiles;
import app.checkin.serial.ProjectUpdateResult;
import app.checkin.serial.RevisionItem2;
import app.checkin.serial.ServerContext;
import app.checkin.serial.TwFileValue;
import app.filetree2.Project2;
import app.filetree2.RevertSettings;
import app.filetree2.VersionedItem;
import app.filetree2.WorkspaceSynchronizer;
import app.connection.ServerConnection;
import app.tree5.FileUtils;
import app.commit.CommitCheckTask;
import app.commit.Counters;
import app.commit.ProjectCommitter2;
import app.commit.TeamworkSettings;
import app.util.Logger;
import app.vcs.model.RemoteItem;
import app.xml.XmlDocument2;

public class CommitOperation extends ProjectCommitter2 {
    public CommitOperation(VptsRepository context) {
        this.context = context;
    }

    @Override
    protected File getLocalProjectFile(RemoteItem model) {
        ProjectEntry item = (ProjectEntry) model;
        try {
            ProjectLoader loader = new ProjectLoader();
            FileContent content = loader.loadProjectDetails(item.getItem(), context.getBranchName(item), item.getConnectionInfo(), "dif");
            if (content == null)
                return null;
            InputStream inStream = content.getStream();
            if (inStream == null)
                return null;
            File mmhFile = File.createTempFile("vpts_gl_dif", "");
            mmhFile.deleteOnExit();
            try {
                FileUtils.copyToFile(inStream, mmhFile);
            } finally {
                // The server stream is closed even when the copy throws.
                inStream.close();
            }
            return mmhFile;
        }
        catch (Exception ex) {
            Logger.log(ex);
        }
        return null;
    }

    @Override
    protected InputStream openServerStream(RemoteItem model, String name[]) {
        ProjectEntry item = (ProjectEntry) model;
        ProjectDownloadClient downloader = new ProjectDownloadClient();
        // Downloads the latest project for the item's branch and returns its stream, or null when
        // the download gives nothing.
        ProjectInfo info = downloader.downloadProject(item.getItem(), context.getBranchName(item), item.getConnectionInfo());
        if (info == null)
            return null;
        else
            return info.getStream();
    }

    @Override
    protected int resolveCommitVersion(RemoteItem item, ProjectUpdateResult updateResult, int version) {
        // Without an update result the commit version is version + 1. With one, it is the server's
        // vpp revision + 1 (for example, revision 7 gives 8), whatever version was passed.
        int commitVersion = version + 1;
        if (updateResult != null) {
            commitVersion = updateResult.getVppRevision() + 1;
        }
        return commitVersion;
    }

    @Override
    public boolean needsRecommit(int i, Counters counters) {
        // True for every twentieth index counting from 0: 0, 20, 40 and so on.
        return i % 20 == 0;
    }

    @Override
    protected int getNextVersion(RemoteItem item, String vppKey) {
        // Always 0; uploadFiles hands this to the newer-version check.
        return 0;
    }

    @Override
    protected CommitUpdateResult uploadFiles(File mmhFile, File projectFile, File vppFile, RemoteItem item, TeamworkSettings settings, int version,
            File difFile, File gcFile, boolean useGlFile, CommitCheckTask checkTask, RevertSettings revertSettings) {
        int newerVersion = getNextVersion(item, projectFile.getAbsolutePath());
        // A non-null result from the newer-version check ends the upload before anything is sent.
        CommitUpdateResult realVersion = checkTask.runNewerVersionCheck(newerVersion);
        if (realVersion != null) {
            return realVersion;
        }
        ProjectEntry entry = (ProjectEntry) item;
        RevisionItem2 cache = entry.getItem();
        String projectId = cache.getProjectId();
        // useVpp ends up true only when mmhFile is null. In that case commitProject packs no files
        // and sends commitWithoutVpp as true.
        boolean useVpp = true;
        if (mmhFile != null) {
            useVpp = false;
        }
        if (useVpp) {
            return commitProject(context.getBranchName(entry), entry.getConnectionInfo(), mmhFile, projectFile, vppFile, projectId, cache
                    .getProjectName(), difFile, gcFile, false, settings, revertSettings);
        }
        // The flags are static, so one probe answer holds for every instance. A true reply sets
        // withoutVppSucceeded, and a false reply or any throwable clears tryWithoutVpp, so after
        // an answer the probe does not run again. A null connection changes neither flag, so the
        // probe is tried on the next commit.
        if (!useGlFile) {
            Logger.log("_notTryCommitWithoutVpp " + tryWithoutVpp);
            Logger.log("_tryCommitWithoutVpp " + tryWithoutVpp);
            // Ask the server once whether it accepts commits without the vpp file
            if (!withoutVppSucceeded && tryWithoutVpp) {
                try {
                    ServerContext userRightInfo = entry.getConnectionInfo();
                    Hashtable props = new Hashtable();
                    props.put("actionType", "20080229");
                    props.put("sessionId", context.getBranchName(entry));
                    ServerConnection httpPostClient = ServerFactoryHolder.getFactoryFor(userRightInfo).getFactory();
                    if (httpPostClient != null) {
                        boolean supported = httpPostClient.execute(userRightInfo.getUrl(), props);
                        Logger.log(" suppout not send vpp lDataAsBoolean " + supported);
                        if (supported) {
                            withoutVppSucceeded = true;
                        } else
                            tryWithoutVpp = false;
                    }
                }
                catch (Throwable ex) {
                    tryWithoutVpp = false;
                }
            }
        }
        CommitUpdateResult result = null;
        // Commits without the vpp file only when the server accepted the probe and no gl file is
        // used; otherwise the vpp file is included.
        if (withoutVppSucceeded && !useGlFile) {
            try {
                result = commitProject(context.getBranchName(entry), entry.getConnectionInfo(), mmhFile, projectFile, vppFile, projectId, cache.getProjectName(), difFile, gcFile, false, settings, revertSettings);
                // A null result or a non-blank commit message becomes a "Please try again." result
                // and clears both flags. From then on, every commit includes the vpp file and the
                // probe never runs again.
                if (result == null) {
                    result = new CommitUpdateResult();
                    result.setCommitMessage("Please try again.");
                    tryWithoutVpp = false;
                    withoutVppSucceeded = false;
                } else {
                    String cmsg = result.getCommitMessage();
                    if (cmsg != null && cmsg.trim().length() > 0) {
                        Logger.warn("commit without vpp error " + cmsg);
                        result = new CommitUpdateResult();
                        result.setCommitMessage("Please try again.");
                        tryWithoutVpp = false;
                        withoutVppSucceeded = false;
                    }
                }
            }
            catch (Exception ex) {
                // An exception is logged, and the method returns whatever result held at that
                // point, possibly null.
                Logger.log(ex);
            }
        } else {
            result = commitProject(context.getBranchName(entry), entry.getConnectionInfo(), mmhFile, projectFile, vppFile, projectId, cache.getProjectName(), difFile, gcFile, true, settings, revertSettings);
        }
        return result;
    }

    private CommitUpdateResult commitProject(String sessionId, ServerContext ctx, File mmhFile, File projectFile, File vppFile, String projectId,
            String projectName, File difFile, File gcFile, boolean withVpp, TeamworkSettings settings, RevertSettings revertSettings) {
        // Files are packed only when mmhFile is given. vppFile is added only when committing with
        // vpp, and gcFile only when it is non-null. difFile is always read in this branch, so a
        // null difFile makes the whole call fail and return null.
        boolean useVpp = false;
        if (mmhFile != null) {
            useVpp = true;
        }
        boolean commitWithoutVpp = !withVpp;
        Hashtable props = new Hashtable();
        props.put("actionType", "42");
        props.put("sessionId", sessionId);
        props.put("projectId", projectId);
        props.put("projectName", projectName);
        props.put("commitWithoutVpp", Boolean.toString(commitWithoutVpp));
        ByteArrayOutputStream mmhOut = null;
        FileInputStream mmhIn = null;
        ByteArrayOutputStream vppOut = null;
        FileInputStream vppIn = null;
        ByteArrayOutputStream difOut = null;
        FileInputStream difIn = null;
        ByteArrayOutputStream gcOut = null;
        FileInputStream gcIn = null;
        try {
            // Form fields go into props and file bytes go into this archive, which is posted as
            // the request body.
            ZipArchive r = new ZipArchive();
            if (useVpp) {
                mmhOut = new ByteArrayOutputStream();
                mmhIn = new FileInputStream(mmhFile);
                FileUtils.copyStream(mmhIn, mmhOut);
                if (!commitWithoutVpp) {
                    vppOut = new ByteArrayOutputStream();
                    vppIn = new FileInputStream(vppFile);
                    FileUtils.copyStream(vppIn, vppOut);
                }
                difOut = new ByteArrayOutputStream();
                difIn = new FileInputStream(difFile);
                FileUtils.copyStream(difIn, difOut);
                if (gcFile != null) {
                    gcOut = new ByteArrayOutputStream();
                    gcIn = new FileInputStream(gcFile);
                    FileUtils.copyStream(gcIn, gcOut);
                }
                r.addBytes("mmhFile", mmhOut.toByteArray());
                if (!commitWithoutVpp) {
                    r.addBytes("vppFile", vppOut.toByteArray());
                }
                r.addBytes("difFile", difOut.toByteArray());
                if (gcOut != null) {
                    r.addBytes("gcFile", gcOut.toByteArray());
                }
            }
            // Merged-revision data left by CommitFinisher is sent as UTF-8 XML only when its id
            // equals this project id. It is cleared after the post whatever the reply, unless an
            // exception skips the clear.
            ConnectionResult rev = context.getEntry();
            if (rev != null && projectId.equals(rev.getSessionId())) {
                MergedRevisionSerializer s = rev.getConnection();
                XmlDocument2 doc = new XmlDocument2();
                s.write(doc.getRoot().createElement(MERGED_REVISION_INFO_TAG), rev.isConnected());
                r.addBytes("xmlString", doc.getXml().getBytes(StandardCharsets.UTF_8));
            }
            // checkInDescription is left out when the tag is null; the count and both flags always
            // go into props.
            putField(r, "checkInDescription", settings.getTag());
            props.put("newVppRevision", "" + settings.getCount());
            props.put("performCommitProject", Boolean.toString(settings.isEnabled()));
            props.put("performCommitTWFile", Boolean.toString(settings.isHidden()));
            // Items that report the other action 'D' and are not folders are mapped from
            // description to a File built from their name. This map and the full item list are
            // written to the archive together.
            if (revertSettings != null) {
                VersionedItem models[] = revertSettings.getItems();
                Map items = null;
                if (models != null) {
                    items = new HashMap();
                    for (int i = 0; i < models.length; i++) {
                        VersionedItem m = models[i];
                        if (m.hasOtherAction('D') && !m.isFolder()) {
                            items.put(m.getDescription(), new File(m.getName()));
                        }
                    }
                    ProjectTempFiles projectFiles = new ProjectTempFiles();
                    projectFiles.setItems(models);
                    projectFiles.setTempFiles(items);
                    new ConfirmCommitTwFilesCodec().write(projectFiles, r);
                }
            }
            CommitUpdateResult cc = null;
            ServerConnection httpPostClient = ServerFactoryHolder.getFactoryFor(ctx).getFactory();
            InputStream response = null;
            try {
                if (httpPostClient != null) {
                    // The response and the archive are released in the finally block, even when
                    // parsing fails.
                    response = httpPostClient.post(ctx.getUrl(), props, r.openStream());
                    CommitAfterUpdateXml loader = new CommitAfterUpdateXml();
                    cc = loader.parse(response);
                }
            } finally {
                closeQuietly(response);
                r.cleanup();
            }
            // A reply carrying a commit message counts as a failure, so neither the vpp copy nor
            // the file sync runs.
            if (cc != null && !cc.hasCommitMessage()) {
                if (settings.isEnabled()) {
                    FileUtils.copyFile(vppFile, projectFile);
                }
                if (settings.isHidden()) {
                    syncMergedFiles(cc, revertSettings, sessionId, ctx, projectId);
                }
            }
            if (context != null) {
                context.clearEntry();
            }
            return cc;
        }
        catch (Exception ex) {
            Logger.log(ex);
            return null;
        }
        finally {
            // The file streams are closed whether or not the commit threw.
            closeQuietly(mmhIn);
            closeQuietly(vppIn);
            closeQuietly(difIn);
            closeQuietly(gcIn);
        }
    }

    private void closeQuietly(InputStream in) {
        // Close errors are logged, not rethrown, so one failing stream does not stop the others
        // from closing.
        if (in != null) {
            try {
                in.close();
            } catch (IOException e) {
                Logger.log(e);
            }
        }
    }

    /**
     * Applies the server's per-file values from a successful commit reply to the local items,
     * matched by description. Deleted entries are removed from the root. Other matched items get
     * the server's name, parent and revision, and files whose checksum differs are downloaded into
     * a staged copy. Items the reply does not mention are left as they are, and the synchronizer
     * commit and root save run only when the reply has files.
     */
    private void syncMergedFiles(CommitUpdateResult update, RevertSettings revertSettings, String sessionId, ServerContext ctx, String projectId) {
        ConfirmCommitTwFilesData data = update.getModel();
        if (data != null) {
            Map files = data.getFiles();
            if (files != null && !files.isEmpty()) {
                Project2 root = revertSettings.getRoot();
                TwFileValue[] revisions = (TwFileValue[]) files.values().toArray(new TwFileValue[files.size()]);
                // differenceFound is computed over all server values before any item is changed,
                // then passed to the synchronizer.
                boolean differenceFound = WorkspaceSynchronizer.hasDifferences(revisions, root);
                WorkspaceSynchronizer synchronizer = new WorkspaceSynchronizer(root, differenceFound);
                VersionedItem[] items = revertSettings.getItems();
                for (int i = 0; i < items.length; i++) {
                    VersionedItem item = items[i];
                    TwFileValue twFile = (TwFileValue) files.get(item.getDescription());
                    if (twFile != null) {
                        if (twFile.isDelete()) {
                            // A deleted entry is skipped by the synchronizer, detached and removed
                            // from the root. The loop then moves on without setting its revision
                            // or clearing its actions.
                            synchronizer.skipEntry(item);
                            item.setParent(null);
                            root.removeFile(item);
                            continue;
                        }
                        int revision = twFile.getRevision();
                        item.setName(twFile.getName());
                        String parentTwId = twFile.getParentTwId();
                        // The parent is resolved again only when the server's parent id differs
                        // from the stored one; two nulls count as equal.
                        if (!equalsNullable(parentTwId, item.getParentDirectory())) {
                            item.setParent(root.resolveParent(parentTwId));
                        }
                        if (!item.isFolder()) {
                            String oldCheckSum = item.getCheckSum();
                            String newCheckSum = twFile.getChecksum();
                            // A null local checksum counts as different unless the server's is null too.
                            if (!equalsNullable(oldCheckSum, newCheckSum)) {
                                ProjectXmlClient client = new ProjectXmlClient();
                                FileServerResult result = client.getProjectXml(sessionId, ctx, projectId, item.getDescription(), revision);
                                // A failed download is logged, but the item still gets the new
                                // revision and cleared actions. The downloaded temp file is
                                // deleted either way.
                                if (result != null && result.isSuccess() && result.getFile() != null) {
                                    synchronizer.storeCopy(item, result.getFile());
                                } else {
                                    Logger.warn("Cannot get TWFile content from server. TwId : " + item.getDescription());
                                }
                                if (result != null) {
                                    result.deleteFile();
                                }
                            }
                        }
                        item.setRevision(revision);
                        item.clearActions();
                    }
                }
                synchronizer.commit();
                root.save();
            }
        }
    }

    private boolean equalsNullable(String s1, String s2) {
        // Two nulls are equal; one null against a non-null value is not.
        if (s1 == null) {
            return s2 == null;
        }
        return s1.equals(s2);
    }

    private void putField(ZipArchive r, String key, String value) {
        // Null values are skipped. The bytes use the platform default charset, unlike the UTF-8
        // XML part.
        if (value != null) {
            r.addBytes(key, value.getBytes());
        }
    }

    private final VptsRepository context;
    /**
     * Only this class writes these flags. Once both are false, they stay false for the life of the
     * class.
     */
    private static boolean tryWithoutVpp = true;
    private static boolean withoutVppSucceeded = false;
    private static final String MERGED_REVISION_INFO_TAG = "MergedRevisionInfo";
}
