/*
 * Uploads a project's update description as XML to the server and unpacks the zipped reply into
 * temporary files plus a parsed ProjectUpdateResult. updateLocked posts through sendPost, which
 * buffers the whole reply in memory, checks the reply is non-empty and hands it to parseResponse.
 * parseResponse sorts the archive entries by path prefix and orders the numbered files. The
 * session always reports itself locked and not updatable. Version and lock queries go to
 * VptwVersionProvider and SessionInfoFetcher, built from the same session id and connection.
 */
package vcs.sync;

import java.awt.event.ActionListener;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.checkin.serial.Identity;
import app.checkin.serial.ProjectInfo;
import app.checkin.serial.ProjectUpdateInfoXml;
import app.checkin.serial.ProjectUpdateResult;
import app.checkin.serial.ProjectUpdateResultXml;
import app.checkin.serial.ProjectVersionInfo;
import app.checkin.serial.ServerContext;
import app.tree5.FileUtils;
import app.net.session.ServerFactoryHolder;
import app.teamwork.ProgressListener;
import app.teamwork.SessionInfoFetcher;
import app.connection.ServerConnection;
import app.util.Logger;

public class CommitSession extends SessionRepositoryBase implements VersionedProject {
    /**
     * The number in parentheses tells which check failed: 0 means no stream, 1 an empty stream, 2
     * no result entry in the archive.
     */
    private static final String MSG_INVALID_NO_STREAM = "Server response invalid.(0)";
    private static final String MSG_INVALID_UNAVAILABLE = "Server response invalid.(1)";
    private static final String MSG_INVALID_NO_RESULT = "Server response invalid.(2)";

    public CommitSession(String sessionId, ServerContext connection) {
        super(sessionId, connection);
    }

    /**
     * Progress listeners are ignored, so a commit reports no progress.
     */
    @Override
    public void setProgressListener(ProgressListener listener) {
    }

    /**
     * Fixed answers: this session never offers an update and always counts as locked.
     */
    public boolean isUpdatable() {
        return false;
    }

    public boolean isLocked() {
        return true;
    }

    /**
     * Each event the returned listener receives sends one message to the server for this session
     * and the given project.
     */
    public ActionListener createActionListener(ProjectVersionInfo vptwProject) {
        return new CommitAliveAction(this, vptwProject);
    }

    /**
     * Failures before parsing come back as a ProjectUpdateResult with an error message, not as
     * null. parseResponse can still return null if reading the archive throws. The comment
     * argument is not sent.
     */
    public ProjectUpdateResult updateLocked(ProjectVersionInfo vptwProject, String comment) {
        String[] error = new String[1];

        Hashtable params = new Hashtable();
        params.put("actionType", "40");
        params.put("sessionId", sessionId);

        ServerConnection server = ServerFactoryHolder.getFactory().getConnection();
        InputStream response = sendPost(server, params, error, new ProjectUpdateInfoXml().toXmlString(vptwProject).getBytes());
        if (response == null) {
            Logger.error("no response stream null");
            ProjectUpdateResult updateResult = new ProjectUpdateResult();
            updateResult.setErrorMessage(MSG_INVALID_NO_STREAM);
            return updateResult;
        }

        try {
            // sendPost returns a ByteArrayInputStream holding the full reply, so available() here
            // is the reply length and zero means an empty body.
            if (response.available() < 1) {
                Logger.error("response stream available < 1");
                ProjectUpdateResult updateResult = new ProjectUpdateResult();
                updateResult.setErrorMessage(MSG_INVALID_UNAVAILABLE);
                return updateResult;
            }
        } catch (IOException e) {
            Logger.logException(e);
        }

        return parseResponse(response);
    }

    /**
     * Entries under originalVersionProjectFile/, mmh/, vpp/ and dif/ are written below a new temp
     * directory. The entry named exactly result is buffered in memory and parsed as XML, and
     * entries with other names are skipped. Any exception is logged and yields null. The finally
     * block closes the zip stream, the reply stream and the buffered result.
     */
    private ProjectUpdateResult parseResponse(InputStream backConnectinput) {
        // The subdirectories are created up front so that entries such as mmh/0 can be written
        // without creating parents. Java deletes deleteOnExit files in reverse order of
        // registration, so the files registered later go before their directories.
        File temp = FileUtils.createTempDirectory("tw_inputStreams");
        final File mmh = new File(temp, "mmh");
        mmh.mkdirs();
        mmh.deleteOnExit();
        final File vpp = new File(temp, "vpp");
        vpp.mkdirs();
        vpp.deleteOnExit();
        final File dif = new File(temp, "dif");
        dif.mkdirs();
        dif.deleteOnExit();
        File originalVersionProjectFile = null;
        InputStream result = null;
        List mmhList = new ArrayList();
        List vppList = new ArrayList();
        List difList = new ArrayList();

        ZipInputStream zis = new ZipInputStream(backConnectinput);
        try {
            ZipEntry zipEntry = zis.getNextEntry();
            while (zipEntry != null) {
                String name = zipEntry.getName();
                // Only this branch creates parent directories, because the original project file
                // may sit at any depth under its prefix. If several such entries exist, the last
                // one wins.
                if (name.startsWith("originalVersionProjectFile/")) {
                    final File origFile = resolveEntryFile(temp, name);
                    final File parent = origFile.getParentFile();
                    parent.mkdirs();
                    parent.deleteOnExit();
                    origFile.deleteOnExit();
                    FileUtils.copyToFile(zis, origFile);
                    originalVersionProjectFile = origFile;

                } else if (name.startsWith("mmh/")) {
                    File origFile = resolveEntryFile(temp, name);
                    origFile.deleteOnExit();
                    FileUtils.copyToFile(zis, origFile);
                    mmhList.add(origFile);

                } else if (name.startsWith("vpp/")) {
                    File origFile = resolveEntryFile(temp, name);
                    origFile.deleteOnExit();
                    FileUtils.copyToFile(zis, origFile);
                    vppList.add(origFile);

                } else if (name.startsWith("dif/")) {
                    File origFile = resolveEntryFile(temp, name);
                    origFile.deleteOnExit();
                    FileUtils.copyToFile(zis, origFile);
                    difList.add(origFile);

                } else if (zipEntry.getName().equals("result")) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream(10240);
                    FileUtils.copyStream(zis, baos);
                    InputStream is = new ByteArrayInputStream(baos.toByteArray());
                    baos.close();
                    result = is;
                    zis.closeEntry();
                }
                zipEntry = zis.getNextEntry();
            }

            // An archive without a result entry gets an error result, even when it carried files.
            if (result == null) {
                ProjectUpdateResult updateResult = new ProjectUpdateResult();
                updateResult.setErrorMessage(MSG_INVALID_NO_RESULT);
                return updateResult;
            }

            ProjectUpdateResult parsed = new ProjectUpdateResultXml().readResult(result);
            parsed.setOriginalProjectFile(originalVersionProjectFile);

            // Files are ordered by their numeric names, so 2 comes before 10, which a plain string
            // sort would not give.
            final Comparator comparator = new FileNumberComparator(this);
            Collections.sort(mmhList, comparator);
            Collections.sort(vppList, comparator);
            Collections.sort(difList, comparator);

            File[] sortedMmhList = (File[]) mmhList.toArray(new File[mmhList.size()]);
            File[] sortedVppList = (File[]) vppList.toArray(new File[vppList.size()]);
            final int length = sortedMmhList.length;
            // The array is sized by the mmh count, so dif files named at or past that count are
            // dropped. For example, mmh files 0, 1, 2 with dif files 0, 2, 5 give [0, null, 2].
            File[] sortedDifList = new File[length];
            // each slot gets the dif file named after its index, if any
            for (int i = 0; i < length; i++) {
                for (int j = 0, size2 = difList.size(); j < size2; j++) {
                    File file = (File) difList.get(j);
                    if (file.getName().equals("" + i)) {
                        sortedDifList[i] = file;
                        // Setting j to the size ends the inner loop after the first match.
                        j = size2;
                    }
                }
            }

            parsed.setStaged(sortedMmhList);
            parsed.setChildren(sortedVppList);
            parsed.setDifFiles(sortedDifList);
            return parsed;

        } catch (Exception e) {
            Logger.logException(e);
        } finally {
            try {
                zis.close();
            } catch (IOException e) {
                Logger.logException(e);
            }

            try {
                backConnectinput.close();
            } catch (IOException e) {
                Logger.logException(e);
            }

            try {
                if (result != null) {
                    result.close();
                }
            } catch (IOException e) {
                Logger.logException(e);
            }
        }
        // Reached only when an exception was caught above.
        return null;
    }

    /**
     * Rejects with an IOException any entry name whose canonical path lies outside baseDir, such
     * as one with ../ segments. The appended separator stops a sibling such as tempX from matching
     * a base named temp.
     */
    private static File resolveEntryFile(File baseDir, String entryName) throws IOException {
        File target = new File(baseDir, entryName);
        String basePath = baseDir.getCanonicalPath() + File.separator;
        if (!target.getCanonicalPath().startsWith(basePath)) {
            throw new IOException("Zip entry outside of target directory: " + entryName);
        }
        return target;
    }

    /**
     * Reads the whole response into memory and closes the network stream; if reading fails, the
     * stream is closed and null is returned.
     */
    private InputStream sendPost(ServerConnection sv, Hashtable params, String[] error, byte[] commitXml) {
        // A read of zero bytes ends the loop as well as -1. If postStream returns null, the read
        // throws NullPointerException, and the catch turns that into a null result.
        InputStream result = sv.postStream(connection.getServerUrl(), params, new ByteArrayInputStream(commitXml));
        try {
            ByteArrayOutputStream _byteA = new ByteArrayOutputStream();
            byte[] buf = new byte[10240];
            int read = result.read(buf);
            while (read > 0) {
                _byteA.write(buf, 0, read);
                read = result.read(buf);
            }
            result.close();
            result = new ByteArrayInputStream(_byteA.toByteArray());

        } catch (Exception e) {
            Logger.logException(e);
            try {
                if (result != null) {
                    result.close();
                }
            } catch (IOException e2) {
                Logger.logException(e2);
            }
            result = null;
        }
        return result;
    }

    public String getServerPath(String moduleName, String projectName, String projectPath) {
        return null;
    }

    /**
     * A new provider is built per call from this session's id and connection.
     */
    public ProjectInfo getProjectForVersion(String projectName, String version, int modifiedItemOption, boolean supportMultifile) {
        VptwVersionProvider repository = new VptwVersionProvider(sessionId, connection);
        return repository.getProjectForVersion(projectName, version, modifiedItemOption, supportMultifile);
    }

    /**
     * Only projectName is passed on; username, targetBranch and version do not affect the result.
     */
    public Identity getLockStatus(String projectName, String username, String targetBranch, String version) {
        SessionInfoFetcher repository = new SessionInfoFetcher();
        return repository.fetchProjectInfo(sessionId, connection, projectName);
    }
}
