/*
 * Runs a project commit or update against the server on top of the inherited BranchUpdater flow.
 * updateProject first resolves the session for the chosen branch and, when impactDev is set, waits
 * while another user is committing. It then hands over to the inherited update, which calls back
 * into getConnection, createWaitListener and runUpdate. runUpdate posts the version info as XML
 * with action type 40, and parseResponse unpacks the zipped reply into temp files and a
 * ProjectUpdateResult. The sessionId and currentProject fields are shared by these steps, and the
 * cancelled flag links the wait loop with CommitCancelListener.
 */
package app.net.session;

import java.awt.event.ActionListener;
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

import app.checkin.serial.Identity;
import app.checkin.serial.ProjectUpdateInfoXml;
import app.checkin.serial.ProjectUpdateResult;
import app.checkin.serial.ProjectUpdateResultXml;
import app.checkin.serial.ProjectVersionInfo;
import app.checkin.serial.TeamworkConstants;
import app.i18n.LanguageManager;
import app.tree5.FileUtils;
import app.util.Logger;
import app.connection.ServerConnection;
import app.project.Project2;
import app.vcs.model.RemoteItem;
import app.teamwork.SessionInfoFetcher;
import app.commit.BranchUpdater;
import app.commit.ItemFactory;
import app.branch.ProgressHandler;

public class CommitService extends BranchUpdater implements TeamworkConstants {

    private static final String INVALID_RESPONSE_0 = "Server response invalid.(0)";
    private static final String INVALID_RESPONSE_1 = "Server response invalid.(1)";
    private static final String INVALID_RESPONSE_2 = "Server response invalid.(2)";

    /**
     * Repository that maps a branch to its session id and holds the listeners used while waiting;
     * ShowDialogListener also reads it.
     */
    final VptsRepository session;
    /**
     * Branch being updated. It is set at the start of updateProject and supplies the connection
     * info in runUpdate, sendRequest and ShowDialogListener.
     */
    ProjectEntry currentProject;
    /**
     * Session id of currentProject, obtained in updateProject. It stays null until then, so
     * getConnection and runUpdate depend on updateProject running first.
     */
    private String sessionId;
    /**
     * Set by CommitCancelListener from event callbacks and polled by the wait loop. The field is
     * volatile, so the loop sees changes made on other threads.
     */
    volatile boolean cancelled;

    public CommitService(VptsRepository session) {
        super();
        this.session = session;
    }

    @Override
    public ProjectUpdateResult updateProject(RemoteItem branchItem, Project2 activeProject, String activeProjectBranchName, boolean impactDev, boolean updateArchive, boolean keepArchive, ProgressHandler progressHandler) throws Exception {
        // The cast means branchItem must be a ProjectEntry; any other RemoteItem throws
        // ClassCastException here.
        ProjectEntry branch = (ProjectEntry) branchItem;
        this.currentProject = branch;
        sessionId = session.getBranchName(branch);
        // When the branch has no session id, an error result asking for a login is returned and
        // nothing is sent to the server.
        if (sessionId == null) {
            ProjectUpdateResult result = new ProjectUpdateResult();
            result.setErrorMessage("Commit/Update failed. Please login " + branch.getSource().getKey());
            return result;
        } else {
            // Waiting for other commits happens only when impactDev is true. The cancelled flag
            // is reset first, so a value left from an earlier wait is not used.
            cancelled = false;
            if (impactDev) {
                waitForCommits(branch, activeProjectBranchName, progressHandler);
            }
            // Set during waitForCommits when an entry event arrives; the update is then skipped
            // and a result marked cancelled is returned instead.
            if (cancelled) {
                ProjectUpdateResult result = new ProjectUpdateResult();
                result.setCancelled(true);
                return result;
            }
            return super.updateProject(branchItem, activeProject, activeProjectBranchName, impactDev, updateArchive, keepArchive, progressHandler);
        }
    }

    @Override
    protected ItemFactory getConnection() {
        return new ProjectVersionProvider(sessionId);
    }

    @Override
    protected boolean isPatchEnabled() {
        return false;
    }

    @Override
    protected ActionListener createWaitListener(ProjectVersionInfo versionInfo) {
        // The returned listener sends a commit-alive message for currentProject each time it
        // fires.
        return new ShowDialogListener(this);
    }

    @Override
    protected ProjectUpdateResult runUpdate(ProjectVersionInfo versionInfo, String branchName, ProgressHandler progressHandler) {
        // Main progress jumps to 100 and sub-progress restarts at 0. Sub-progress moves to 50 once
        // the reply arrives, and done() is called after parsing.
        if (progressHandler != null) {
            progressHandler.setProgress(100);
            progressHandler.setSubProgress(0);
        }
        ProjectVersionInfo activeInfo = versionInfo;
        String[] errorMessage = new String[1];

        Hashtable<String,String> params = new Hashtable<String,String>();
        params.put("actionType", "40");
        params.put("sessionId", sessionId);
        ServerConnection connection = ServerFactoryHolder.getFactoryFor(currentProject.getConnectionInfo()).getConnection();
        String xml = new ProjectUpdateInfoXml().toXmlString(activeInfo);
        byte[] body = xml.getBytes();

        byte[] sc = sendRequest(connection, params, errorMessage, body);
        if (sc != null) {
            // The server may answer with this plain text instead of a zip. Comparing lengths first
            // avoids building a String from large zip replies, and the String is decoded with the
            // platform default charset.
            if ("Compacting repository, operation is not allowed.".length() == sc.length
                    && "Compacting repository, operation is not allowed.".equals(new String(sc))) {
                ProjectUpdateResult result = new ProjectUpdateResult();
                result.setErrorMessage("Compacting repository, operation is not allowed.");
                return result;
            }

            InputStream response = new ByteArrayInputStream(sc);
            if (progressHandler != null) {
                progressHandler.setSubProgress(50); // 50%
            }
            ProjectUpdateResult result = parseResponse(response);
            if (progressHandler != null) {
                progressHandler.done();
            }
            return result;
        } else {
            // A null reply from sendRequest, whether from an empty body or an exception while
            // reading, is reported as a connection problem.
            String message = LanguageManager.getInstance().translate("Unable to connect to server. This problem could be caused by server being restarted.\n" +
                    "Please try to log off Teamwork Client and login again. If this still not working, please make sure the Teamwork Server is started up.");
            ProjectUpdateResult result = new ProjectUpdateResult();
            result.setErrorMessage(message);
            return result;
        }
    }

    /**
     * Unpacks the zip reply into a fresh temp directory with mmh, vpp and dif subfolders, each
     * marked for deletion on exit. Entries under the known prefixes are copied to files, the
     * result entry is kept in memory, and other entries are skipped. Any exception is logged and
     * makes the method return null; this includes a rejected entry path and a non-numeric file
     * name during sorting.
     */
    private ProjectUpdateResult parseResponse(InputStream response) {
        File streamDirectory = FileUtils.createTempDirectory("tw_inputStreams");
        File projectDirectory = new File(streamDirectory, "mmh");
        projectDirectory.mkdirs();
        projectDirectory.deleteOnExit();
        File versionProjectDirectory = new File(streamDirectory, "vpp");
        versionProjectDirectory.mkdirs();
        versionProjectDirectory.deleteOnExit();
        File difDirectory = new File(streamDirectory, "dif");
        difDirectory.mkdirs();
        difDirectory.deleteOnExit();
        File originalProjectFile = null;
        List<File> files = new ArrayList<File>();
        List<File> versionProjectFiles = new ArrayList<File>();
        List<File> difFiles = new ArrayList<File>();
        ByteArrayInputStream input = null;

        ZipInputStream zipInputStream = new ZipInputStream(response);
        try {
            ZipEntry zipEntry = zipInputStream.getNextEntry();
            while (zipEntry != null) {
                String entryName = zipEntry.getName();
                // Only this branch creates the entry's parent directories, while the other
                // prefixes rely on the folders made at the start. If several such entries arrive,
                // the last one wins.
                if (entryName.startsWith("originalVersionProjectFile/")) {
                    File tempFile = resolveEntryFile(streamDirectory, entryName);
                    File parentFile = tempFile.getParentFile();
                    parentFile.mkdirs();
                    parentFile.deleteOnExit();
                    tempFile.deleteOnExit();
                    FileUtils.copyToFile(zipInputStream, tempFile);
                    originalProjectFile = tempFile;
                } else if (entryName.startsWith("mmh/")) { // directory
                    File tempFile = resolveEntryFile(streamDirectory, entryName);
                    tempFile.deleteOnExit();
                    FileUtils.copyToFile(zipInputStream, tempFile);
                    files.add(tempFile);
                } else if (entryName.startsWith("vpp/")) { // directory
                    File tempFile = resolveEntryFile(streamDirectory, entryName);
                    tempFile.deleteOnExit();
                    FileUtils.copyToFile(zipInputStream, tempFile);
                    versionProjectFiles.add(tempFile);
                } else if (entryName.startsWith("dif/")) { // directory
                    File tempFile = resolveEntryFile(streamDirectory, entryName);
                    tempFile.deleteOnExit();
                    FileUtils.copyToFile(zipInputStream, tempFile);
                    difFiles.add(tempFile);
                } else if (zipEntry.getName().equals("result")) {
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(10240);
                    FileUtils.copyStream(zipInputStream, byteArrayOutputStream);
                    input = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
                    byteArrayOutputStream.close();
                    zipInputStream.closeEntry();
                }
                zipEntry = zipInputStream.getNextEntry();
            }
            // A zip without a result entry is reported as an invalid response rather than as null.
            if (input == null) {
                ProjectUpdateResult result = new ProjectUpdateResult();
                result.setErrorMessage(INVALID_RESPONSE_2);
                return result;
            }
            ProjectUpdateResultXml puRxml = new ProjectUpdateResultXml();
            ProjectUpdateResult result = puRxml.readResult(input);
            result.setOriginalProjectFile(originalProjectFile);
            // Files are sorted by the numeric value of their names, so 2 comes before 10. A
            // non-numeric name makes parseInt throw, which ends in the catch below.
            FileNameComparator comparator = new FileNameComparator(this);
            Collections.sort(files, comparator);
            Collections.sort(versionProjectFiles, comparator);
            Collections.sort(difFiles, comparator);

            File[] staged = files.toArray(new File[files.size()]);
            File[] children = versionProjectFiles.toArray(new File[versionProjectFiles.size()]);
            // The dif array always has the same length as staged: slot i gets the dif file named
            // i, or stays null. For example, three staged files with dif files 0 and 2 give
            // [dif/0, null, dif/2].
            int size = staged.length;
            File[] difs = new File[size];
            for (int i = 0; i < size; i++) {
                int difSize = difFiles.size();
                for (int j = 0; j < difSize; j++) {
                    File file = difFiles.get(j);
                    if (file.getName().equals("" + String.valueOf(i))) {
                        difs[i] = file;
                        j = difSize; // Break the j loop.
                    }
                }
            }

            result.setStaged(staged);
            result.setChildren(children);
            result.setDifFiles(difs);
            return result;
        } catch (Exception e) {
            Logger.logError(e);
            return null;
        } finally {
            try {
                zipInputStream.close();
            } catch (IOException e) {
                Logger.logError(e);
            }
            try {
                response.close();
            } catch (IOException e) {
                Logger.logError(e);
            }
            try {
                if (input != null) {
                    input.close();
                }
            } catch (IOException e) {
                Logger.logError(e);
            }
        }
    }


    /**
     * Resolves an entry name against the base directory and throws IOException when the canonical
     * path falls outside it, for example a name with ../ segments. parseResponse then returns
     * null.
     */
    private static File resolveEntryFile(File baseDirectory, String entryName) throws IOException {
        File file = new File(baseDirectory, entryName);
        String basePath = baseDirectory.getCanonicalPath() + File.separator;
        if (!file.getCanonicalPath().startsWith(basePath)) {
            throw new IOException("Invalid zip entry: " + entryName);
        }
        return file;
    }


    /**
     * Posts the body and buffers the whole reply in memory in 10 KB chunks. An immediately empty
     * reply or any exception gives null, and the response stream is closed in the finally block
     * when it is non-null.
     */
    private byte[] sendRequest(ServerConnection connection, Hashtable<String,String> params, String[] errorMessage, byte[] body) {
        String serviceUrl = currentProject.getConnectionInfo().getServiceUrl();
        ByteArrayInputStream bodyInput = new ByteArrayInputStream(body);
        InputStream response = connection.postRequest(serviceUrl, params, bodyInput);
        try {
            ByteArrayOutputStream memOutputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[10240];
            int bytesRead = response.read(buffer);
            if (bytesRead == -1) { // empty response means the request failed
                return null;
            } else {
                while (bytesRead > 0) {
                    memOutputStream.write(buffer, 0, bytesRead);
                    bytesRead = response.read(buffer);
                }
            }

            return memOutputStream.toByteArray();
        } catch (Exception e) {
            Logger.logError(e);
            return null;
        } finally {
            try {
                if (response != null) {
                    response.close();
                }
            } catch (IOException e) {
                Logger.logError(e);
            }
        }
    }


    /**
     * Polls the server every 10 seconds for the name of the user holding the project, and waits
     * while that name is non-blank and differs from currentName. The loop also ends when the
     * server returns no identity, when the cancel listener fires, or when an exception is thrown,
     * including an interrupt during sleep. The listener is removed in the finally block and the
     * progress message is then cleared.
     */
    private void waitForCommits(final ProjectEntry currentItem, String currentName, ProgressHandler progressHandler) {
        CommitCancelListener listener = null;
        String message = null;
        try {
            cancelled = false;
            listener = new CommitCancelListener(this);
            // The listener is registered before the first poll, so an entry event at any point
            // during the wait sets cancelled.
            session.addListener(listener);

            boolean found;
            do {
                found = false;
                SessionInfoFetcher sessionInfoFetcher = new SessionInfoFetcher();
                Identity identity = sessionInfoFetcher.fetchProjectInfo(sessionId, currentItem.getConnectionInfo(), currentItem.getProjectId());
                if (identity != null) {
                    message = identity.getName();
                    if (message != null && !message.trim().equals("")) {
                        found = true;
                        // A holder name equal to currentName is not treated as another user's
                        // commit, so no wait happens.
                        if (found && currentName != null && currentName.equals(message)) {
                            found = false;
                        }
                    }
                    if (found) {
                        if (progressHandler != null) {
                            progressHandler.setMessage(message + LanguageManager.getInstance().translate(" is committing, please wait..."));
                        }
                        // The cancelled flag is checked only after the sleep, so a cancel can take
                        // up to 10 seconds to end the loop.
                        Thread.sleep(10000);
                    }
                }
            } while (found && !cancelled);
        } catch (Exception e) {
            Logger.logError(e);
        } finally {
            if (listener != null) {
                session.removeListener(listener);
            }
        }
        if (progressHandler != null) {
            progressHandler.setMessage("");
        }
    }

}
