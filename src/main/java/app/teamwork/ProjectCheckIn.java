/*
 * Builds the upload for a teamwork commit and reads back the server's answer. buildCommitZip packs
 * the project identity, the merged change history, the model files that history names and the
 * project's stored files into an in-memory zip, posts it, and returns the buffered response;
 * parseHistories merges the raw history lines into one entry per path for it. readCheckInResult
 * unpacks a response zip into model definitions, conflict models, temporary files and a result
 * stream, and hands them to CheckInResultSerializer to produce an ExportTask.
 * clearUnknownHistories drops histories whose diagram or model can no longer be found in the
 * project. Errors travel through the first slot of a caller-supplied String array, and a message
 * there stops the commit before anything is sent.
 */
package app.teamwork;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import app.archive.Entry;
import app.checkin.ProjectComparator;
import app.checkin.serial.CheckInResultSerializer;
import app.checkin.serial.ExportTask;
import app.checkin.serial.ServerContext;
import app.checkin.serial.TeamworkConstants;
import app.files.FileBackedInputStream;
import app.connection.ServerConnection;
import app.loader.DefinitionLoader;
import app.model.ModelDefinition;
import app.project.ModelFileEntry;
import app.project.Project2;
import app.project.ModelFileIndex;
import app.project.ProjectDescription;
import app.tree5.FileUtils;
import app.util.PathUtil;
import app.diagram.Diagram2;
import app.util.Checksums;
import app.util.IdGenerator;
import app.util.Logger;

public class ProjectCheckIn implements TeamworkConstants {
    
    /**
     * Prefixes that group related entries of the commit zip under a folder-like name.
     */
    private static final String TEAMWORK_PREFIX = "teamwork/";
    private static final String CHECKIN_PREFIX = "checkin/";

    /**
     * Entry names used in the commit zip; with the prefixes they become, for example,
     * teamwork/teamworkVersion and checkin/userName.
     */
    public static final String PROJECT_ID2 = "projectId";
    public static final String PROJECT_DESCRIPTION = "projectDescription";
    public static final String TEAMWORK_VERSION = TEAMWORK_PREFIX + "teamworkVersion";
    public static final String DATA_TIME = TEAMWORK_PREFIX + "dataTime";
    public static final String PROJECT_HASH = "projectHash";

    public static final String USER_NAME = CHECKIN_PREFIX + "userName";
    public static final String CHECKIN_DESCRIPTION = CHECKIN_PREFIX + "description";
    public static final String CHECKIN_TIME = CHECKIN_PREFIX + "time";

    public static final String HISTORIES = "histories";
    public static final String FILE_HISTORIES = "fileHistories";
    public static final String MODEL = "model";
    public static final String OTHERS = "others";
    public static final String FILES = "files";
    
    /**
     * Returns the server's response, fully read into memory, or null when building the zip threw
     * or any step left a message in errMessages[0], which the caller reads to learn why; params
     * and selectedServer are only used for the post.
     */
    private InputStream buildCommitZip(
            Project2 project,
            ServerConnection connection,
            Hashtable params,
            String[] errMessages,
            ServerContext selectedServer) {
        // Supplies the raw history lines and resolves each history to the model file to upload.
        ModelFileIndex projectContext = new ModelFileIndex(project);
        ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream();
        // The whole archive is built in memory and only sent after the finally block below has
        // closed it.
        ZipOutputStream zipOutputStream = new ZipOutputStream(byteOutputStream);

        try {
            // Entries go in a fixed order: project id, optional description, teamwork version and
            // data time, then model files, histories, stored files and lastly fileHistories.
            zipOutputStream.putNextEntry(new ZipEntry(PROJECT_ID2));
            zipOutputStream.write(project.getInfo().getProjectId().getBytes());
            zipOutputStream.closeEntry();

            ProjectDescription projectDescription = project.getDescription();
            if (projectDescription != null) {
                String content = projectDescription.getText();
                if (content != null) {
                    zipOutputStream.putNextEntry(new ZipEntry(PROJECT_DESCRIPTION));
                    zipOutputStream.write(content.getBytes());
                    zipOutputStream.closeEntry();
                }
            }

            zipOutputStream.putNextEntry(new ZipEntry(TEAMWORK_VERSION));
            zipOutputStream.write(String.valueOf(project.getInfo().getTeamworkVersion()).getBytes());
            zipOutputStream.closeEntry();

            zipOutputStream.putNextEntry(new ZipEntry(DATA_TIME));
            zipOutputStream.write(String.valueOf(project.getInfo().getDataTime()).getBytes());
            zipOutputStream.closeEntry();
            
            // Handle histories
            Map historyMap = new HashMap();
            // Merges the raw lines so each path contributes at most one entry; see parseHistories
            // for the rules.
            HistoryEntry[] histories = parseHistories(projectContext.getHistoryLines(), historyMap);
            int historyCount = (histories == null ? 0 : histories.length);
            // writing model files of the histories
            Collection modelFiles = new ArrayList();
            for (int i = 0; i < historyCount; i++) {
                HistoryEntry history = histories[i];
                // A deleted element has no content to upload, but its line is still written to the
                // histories entry below.
                if (history.getAction() == HistoryEntry.DELETED)
                    continue;
                
                // Single-slot out-parameter passed to getModelFile and then to writeModelFile; it
                // stays -1 unless getModelFile stores a value.
                int[] keepStatus = new int[] {-1};
                try {
                    ModelFileEntry modelFileEntry =
                            projectContext.getModelFile(
                            history.getAction(),
                            history.getKind(),
                            history.getPath(),
                            history.getLine(),
                            keepStatus,
                            modelFiles);
                    // A null result means nothing is uploaded for this history, and the nulled
                    // slot is skipped when the histories entry is written; the loop bound still
                    // uses the original count.
                    if (modelFileEntry != null) {
                        ProjectComparator.writeModelFile(modelFileEntry, keepStatus[0], zipOutputStream);
                    } else {
                        histories[i] = null; //not save to history
                    }
                } catch (Exception e) {
                    // A failure keeps the history but sets errMessages[0], so the method returns
                    // null after closing the zip instead of posting.
                    String err = "Model's file not found in project: " + history.getLine();
                    Logger.warn(err);
                    errMessages[0] = err;
                    Logger.log(e);
                }
            }
            
            // Each surviving line is followed by the platform line separator, so line endings
            // depend on the machine that commits.
            String newLine = System.getProperty("line.separator");
            byte[] newLineByte = newLine.getBytes();
            
            zipOutputStream.putNextEntry(new ZipEntry(HISTORIES));
            for (int i = 0; i < historyCount; i++) {
                if (histories[i] != null) {
                    zipOutputStream.write(histories[i].getLine().getBytes());
                    zipOutputStream.write(newLineByte);
                }
            }
            zipOutputStream.closeEntry();
            
            String lineSeparator = System.getProperty("line.separator");
            StringBuffer stringBuffer = new StringBuffer(256);
            // Maps a path to its previously known hash: a stored path found here with the same
            // hash gives no status line, with a different hash a U line, and a path not found an A
            // line; keys left over afterwards become D lines.
            Map oldFilePathMap = new HashMap();
            Collection coll = new ArrayList();
            //get file status
            Entry[] files = project.getEntryStore().getEntries();
            int fileCount = (files == null ? 0 : files.length);
            for (int i = 0; i < fileCount; i++) {
                Entry entry = files[i];
                String path = entry.getName();
                if (PathUtil.isBlank(path)) {
                    continue;
                }
                //set status for file
                String filehashed = null;
                // If hashing fails the error is only logged and filehashed stays null, which
                // string concatenation then writes into the status as the text null.
                try {
                    InputStream istream = entry.openInputStream();
                    try {
                        filehashed = Checksums.readToString(istream);
                    } finally {
                        istream.close();
                    }
                } catch (Exception e) {
                    Logger.log(e);
                }
                
                String status = null;
                if (oldFilePathMap.containsKey(path)) {
                    //updated or unchanged
                    Object oldhashed = oldFilePathMap.get(path);
                    // Removing each matched path leaves in the map only the paths absent from the
                    // store, which the loop below reports as deleted.
                    oldFilePathMap.remove(path);
                    if (!oldhashed.equals(filehashed)) {
                        // Status lines have the form action:path:hash, e.g. U:img/logo.png:<hash>.
                        status = "U:" + path + ":" + filehashed;
                    }
                } else {
                    //added
                    status = "A:" + path + ":" + filehashed;
                }
                if (status != null) {
                    coll.add(status);
                }
            }
            //deleted file
            Iterator it = oldFilePathMap.keySet().iterator();
            if (it != null) {
                while (it.hasNext()) {
                    String removePath = (String) it.next();
                    // Deleted lines carry no hash but keep the trailing colon, e.g.
                    // D:img/old.png:, so the path extraction below still finds a last colon.
                    String deletedStatus = "D:" + removePath + ":";
                    coll.add(deletedStatus);
                }
            }
            String[] fileStatus = new String[coll.size()];
            coll.toArray(fileStatus);
            int statusCount = (fileStatus == null ? 0 : fileStatus.length);
            for (int i = 0; i < statusCount; i++) {
                String status = fileStatus[i];
                // The first character is the action letter; for A:img/logo.png:<hash> this gives
                // actionType A and path img/logo.png.
                char actionType = status.charAt(0);
                // Takes the text between the first and last colons, so a path containing ':' is
                // kept whole.
                String path = status.substring(2, status.lastIndexOf(":"));
                // Every status line, deletions included, goes into the fileHistories text.
                stringBuffer.append(status);
                stringBuffer.append(lineSeparator);
                // writing files
                if (actionType != 'D') {
                    // Added and updated files are copied byte for byte into files/<path>, looked
                    // up again by the path taken from the status line.
                    Entry entry = project.getEntryStore().getEntry(path);
                    if (entry == null) {
                        String err = "File not found in project: " + status;
                        Logger.warn(err);
                        errMessages[0] = err;
                    }
                    InputStream inputStream = entry.openInputStream();
                    zipOutputStream.putNextEntry(new ZipEntry(FILES + '/' + path));
                    try {
                        // Copies in 10 KB chunks until read returns no more bytes; the input
                        // stream is closed even when the copy throws.
                        int LENGTH = 10240;
                        byte[] buffer = new byte[LENGTH];
                        for (int read = inputStream.read(buffer);
                                read > 0;
                                read = inputStream.read(buffer)) {
                            zipOutputStream.write(buffer, 0, read);
                        }
                    } finally {
                        inputStream.close();
                    }
                    zipOutputStream.closeEntry();
                }
            }
            // Written after all file contents, holding the status lines collected above.
            zipOutputStream.putNextEntry(new ZipEntry(FILE_HISTORIES));
            zipOutputStream.write(stringBuffer.toString().getBytes());
            zipOutputStream.closeEntry();
        } catch (Exception e) {
            // An earlier, more specific message is kept; only when none was set does the exception
            // text become the message.
            if (errMessages[0] == null) {
                errMessages[0] = "Failed to commit, for more details, please ref to vp.log: " + e.toString();
            }
            Logger.log(e);
            return null;
        } finally {
            try {
                // Closing the zip writes its central directory, so the byte array taken for the
                // post is a complete archive only after this.
                zipOutputStream.close();
            } catch (Exception e) {
                Logger.log(e);
            }
        }
        // A message recorded while building, even without an exception, cancels the post.
        if (errMessages[0] != null) {
            return null;
        }
        //send data
        InputStream inputStream2 = connection.postData(selectedServer.getServerUrl(), params, new ByteArrayInputStream(byteOutputStream.toByteArray()));

        // Reads the whole response into memory and closes the network stream, so the returned
        // stream no longer depends on the connection; if reading fails the error is only logged
        // and inputStream2 still refers to the connection's stream.
        try {
            int LENGTH = 10240;
            byte[] buffer = new byte[LENGTH];
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            for (int read = inputStream2.read(buffer);
                    read > 0;
                    read = inputStream2.read(buffer)) {
                outputStream.write(buffer, 0, read);
            }
            inputStream2.close();
            inputStream2 = new ByteArrayInputStream(outputStream.toByteArray());
        } catch (Exception e) {
            Logger.log(e);
        }
        
        return inputStream2;
    }
    
    /**
     * Collapses successive history lines of the same path into one entry per path.
     */
    public static HistoryEntry[] parseHistories(
            List stringHistories,
            Map oldFilePathMap2) {
        // oldFilePathMap2 is changed in place: it gets each path on its first line, loses it on a
        // later D line or when an A cancels a D, and gets it back when M or U follows a D. Lines
        // whose path is null (five characters or fewer, or an action other than A, U, D, M) are
        // logged and skipped. The result keeps first-seen order, but a merged entry is removed and
        // re-added at the end.
        String[] histories = (String[]) stringHistories.toArray(new String[stringHistories.size()]);
        Collection collection = new ArrayList();
        Map pathMap = new HashMap();
        int historyCount = (histories == null ? 0 : histories.length);
        for (int i = 0; i < historyCount; i++) {
            String historyStr = histories[i];
            HistoryEntry historyEntry = new HistoryEntry(historyStr);
            String path = historyEntry.getPath();
            if (path != null) {
                // Entries are keyed by HistoryEntry.getPath(), which for an M line comes from its
                // last token, the move target.
                HistoryEntry oldEntry = (HistoryEntry) pathMap.get(path);
                if (oldEntry == null) {
                    collection.add(historyEntry);
                    pathMap.put(path, historyEntry);
                    oldFilePathMap2.put(path, historyEntry);
                } else {
                    // Merges the new line with the entry already held for the path;
                    // collection.remove matches by identity because HistoryEntry does not override
                    // equals.
                    switch (historyEntry.getAction()) {
                        case HistoryEntry.ADDED:
                            // A after D cancels both lines and drops the path entirely, so a later
                            // line for it starts fresh; A after any other action is ignored.
                            switch (oldEntry.getAction()) {
                                case HistoryEntry.DELETED:
                                    collection.remove(oldEntry);
                                    pathMap.remove(path);
                                    oldFilePathMap2.remove(path);
                                    break;
                                default:
                                    break;
                            }
                            break;
                        case HistoryEntry.DELETED:
                            switch (oldEntry.getAction()) {
                                // D after A: the element was created and removed within this
                                // batch, so neither line is kept.
                                case HistoryEntry.ADDED:
                                    collection.remove(oldEntry);
                                    pathMap.remove(path);
                                    break;
                                case HistoryEntry.MODIFIED:
                                    // D after M becomes a delete of the move's source: old a M src
                                    // dst and new a D dst give a D src, still keyed by dst.
                                    // substring(4, lastIndexOf(" ")) yields the source because M
                                    // lines are kind, M, source and target separated by single
                                    // spaces.
                                    historyEntry.parseLine(
                                            historyEntry.getKind() + " " +
                                                    HistoryEntry.DELETED + " " +
                                                    oldEntry.getLine().substring(4, oldEntry.getLine().lastIndexOf(" ")));
                                    collection.remove(oldEntry);
                                    collection.add(historyEntry);
                                    pathMap.put(path, historyEntry);
                                    break;
                                case HistoryEntry.UPDATED:
                                    collection.remove(oldEntry);
                                    collection.add(historyEntry);
                                    pathMap.put(path, historyEntry);
                                    break;
                                default:
                                    break;
                            }
                            // Whatever the merge, a D line removes the path from oldFilePathMap2.
                            oldFilePathMap2.remove(path);
                            break;
                        case HistoryEntry.MODIFIED:
                            switch (oldEntry.getAction()) {
                                case HistoryEntry.ADDED:
                                    // M after A stays an add, at the move target: old a A dst and
                                    // new a M src dst give a A dst.
                                    historyEntry.parseLine(
                                            historyEntry.getKind() + " " +
                                                    HistoryEntry.ADDED + " " +
                                                    historyEntry.getLine().substring(historyEntry.getLine().lastIndexOf(" ") + 1));
                                    collection.remove(oldEntry);
                                    collection.add(historyEntry);
                                    pathMap.put(path, historyEntry);
                                    break;
                                case HistoryEntry.DELETED:
                                    // M after D keeps the D entry in the result and only records
                                    // the M line in oldFilePathMap2.
                                    oldFilePathMap2.put(path, historyEntry);
                                    break;
                                case HistoryEntry.MODIFIED:
                                    // M after M joins the moves, keeping the old source and the
                                    // new target: old a M src dst and new a M tmp dst give a M src
                                    // dst; when the source equals the target the entry becomes an
                                    // update of that path.
                                    String from = oldEntry.getLine().substring(4, oldEntry.getLine().lastIndexOf(" "));
                                    String to = historyEntry.getLine().substring(historyEntry.getLine().lastIndexOf(" ") + 1);
                                    if (!from.equals(to)) {
                                        String add = historyEntry.getKind() + " " +
                                                HistoryEntry.MODIFIED + " " +
                                                from + " " +
                                                to;
                                        historyEntry.parseLine(add);
                                    } else {
                                        String update = historyEntry.getKind() + " " +
                                                HistoryEntry.UPDATED + " " +
                                                to;
                                        historyEntry.parseLine(update);
                                    }
                                    collection.remove(oldEntry);
                                    collection.add(historyEntry);
                                    pathMap.put(path, historyEntry);
                                    break;
                                case HistoryEntry.UPDATED:
                                    //m+u => m*
                                    collection.remove(oldEntry);
                                    collection.add(historyEntry);
                                    pathMap.put(path, historyEntry);
                                    break;
                            }
                            break;
                        case HistoryEntry.UPDATED:
                            // U after D treats the element as back: the D is replaced by the U and
                            // the path restored in oldFilePathMap2; U after any other action
                            // leaves the earlier entry unchanged.
                            switch (oldEntry.getAction()) {
                                case HistoryEntry.DELETED:
                                    collection.remove(oldEntry);
                                    collection.add(historyEntry);
                                    pathMap.put(path, historyEntry);
                                    oldFilePathMap2.put(path, historyEntry);
                                    break;
                                default:
                                    break;
                            }
                            break;
                    }
                }
            } else {
                Logger.warn("Unknown history: " + historyStr);
            }
        }
        HistoryEntry[] ret = new HistoryEntry[collection.size()];
        collection.toArray(ret);
        return ret;
    }

    /**
     * Unpacks the server's check-in response zip by entry name: model/ and conflictModel/ entries
     * become ModelDefinition maps keyed by the rest of the name, inputStreams/ entries become
     * temporary files, and result becomes an in-memory stream. All of it goes to
     * CheckInResultSerializer; returns null for a null stream or when deserialization throws.
     */
    private ExportTask readCheckInResult(Project2 project, InputStream inputStream) {
        if (inputStream != null) {
            ByteArrayInputStream resultInputStream = null;
            Map modelStreams = new HashMap();
            Map conflictModelStreams = new HashMap();
            Map inputStreams = new HashMap();
            File tmpFolder = null;
            try {
                // A new, uniquely named folder in the system temp folder. If this fails, it falls
                // back to a uniquely named folder in the working directory.
                tmpFolder = FileUtils.createTempDirectory("tw_inputStreamsCIP");
            } catch (Exception e) {
                tmpFolder = new File("tw_inputStreams" + IdGenerator.nextId());
                while (tmpFolder.exists()) {
                    tmpFolder = new File("tw_inputStreams" + IdGenerator.nextId());
                }
                tmpFolder.mkdir();
            }
            // deleteOnExit runs in reverse registration order, so the stream files registered
            // later are removed before this folder, which can only be deleted once empty.
            tmpFolder.deleteOnExit();
            ZipInputStream zipInputStream = new ZipInputStream(inputStream);
            try {
                ZipEntry zipEntry = zipInputStream.getNextEntry();
                int fileCount = 0;
                while (zipEntry != null) {
                    // Each entry is parsed as a UTF-8 model definition; a failing entry is logged
                    // and skipped, and reading goes on with the next one.
                    if (zipEntry.getName().startsWith("model/")) {
                        try {
                            byte[] buff = new byte[1024];
                            int len = zipInputStream.read(buff);

                            ByteArrayOutputStream os = new ByteArrayOutputStream(10240);
                            while (len > 0) {
                                os.write(buff, 0, len);
                                len = zipInputStream.read(buff);
                            }

                            ModelDefinition model = new DefinitionLoader(
                                    new ByteArrayInputStream(os.toByteArray()), "UTF-8").load();
                            modelStreams.put(zipEntry.getName().substring("model/".length()), model);
                        } catch (Exception e) {
                            Logger.log(e);
                        } finally {
                            zipInputStream.closeEntry();
                        }
                    } else if (zipEntry.getName().startsWith("conflictModel/")) {
                        // Same handling as model/ entries, into the conflict map.
                        try {
                            byte[] buff = new byte[1024];
                            int len = zipInputStream.read(buff);

                            ByteArrayOutputStream os = new ByteArrayOutputStream(10240);
                            while (len > 0) {
                                os.write(buff, 0, len);
                                len = zipInputStream.read(buff);
                            }

                            ModelDefinition model = new DefinitionLoader(
                                    new ByteArrayInputStream(os.toByteArray()), "UTF-8").load();
                            conflictModelStreams.put(zipEntry.getName().substring("conflictModel/".length()), model);
                        } catch (Exception e) {
                            Logger.log(e);
                        } finally {
                            zipInputStream.closeEntry();
                        }
                    } else if (zipEntry.getName().startsWith("inputStreams/")) {
                        try {
                            byte[] buff = new byte[1024];
                            int len = zipInputStream.read(buff);

                            // Each stream goes to a file named by a running counter (0, 1, 2 ...),
                            // so names inside the zip never become file names; the file remains
                            // after this method and is read through FileBackedInputStream.
                            File streamFile = new File(tmpFolder, String.valueOf(fileCount++));
                            streamFile.deleteOnExit();
                            OutputStream os = new FileOutputStream(streamFile);
                            try {

                                while (len > 0) {
                                    os.write(buff, 0, len);
                                    len = zipInputStream.read(buff);
                                }
                            } finally {
                                os.close();
                            }
                            inputStreams.put(zipEntry.getName().substring("inputStreams/".length()),
                                    new FileBackedInputStream(streamFile));
                        } catch (Exception e) {
                            Logger.log(e);
                        } finally {
                            zipInputStream.closeEntry();
                        }
                    } else if (zipEntry.getName().equals("result")) {
                        try {
                            byte[] buff = new byte[1024];
                            int len = zipInputStream.read(buff);

                            ByteArrayOutputStream os = new ByteArrayOutputStream(10240);
                            while (len > 0) {
                                os.write(buff, 0, len);
                                len = zipInputStream.read(buff);
                            }

                            // Without a result entry, resultInputStream stays null and is handed
                            // to the deserializer as null.
                            resultInputStream = new ByteArrayInputStream(os.toByteArray());
                        } catch (Exception e) {
                            Logger.log(e);
                        } finally {
                            zipInputStream.closeEntry();
                        }
                    } else {
                        Logger.warn("Unknown content on CheckInResult: " + zipEntry.getName());
                    }

                    zipEntry = zipInputStream.getNextEntry();
                }
            } catch (Exception e) {
                // A failure while walking the zip keeps whatever was collected so far and still
                // attempts deserialization.
                Logger.log(e);
            }
            ExportTask exportTask = null;
            try {
                exportTask = new CheckInResultSerializer().deserialize(
                        resultInputStream,
                        new app.model.ArchiveModelSource(project.getEntryStore()),
                        modelStreams,
                        conflictModelStreams,
                        inputStreams);
                if (exportTask != null) {
                    // Binds the task to the same entry store the model source above reads from.
                    exportTask.setProject(project.getEntryStore());
                }
            } catch (Exception e) {
                // Deserialization errors are logged at debug level only and yield null; the
                // finally block still closes the zip stream and the original stream.
                Logger.debug(e);
                return null;
            } finally {
                try {
                    zipInputStream.close();
                    inputStream.close();
                } catch (Exception e) {
                    Logger.log(e);
                }
            }
            return exportTask;
        }
        return null;
    }

    /**
     * Keeps, in their order, only histories whose element is still in the project; D lines are
     * always kept. A diagram line ('b') is looked up by its normalized raw path, or by its parsed
     * path when normalizing gives null; any other kind is looked up in the model store by path.
     * Every element of histories must be non-null.
     */
    private HistoryEntry[] clearUnknownHistories(HistoryEntry[] histories, Project2 project) {
        Logger.warn("Clear unknown histories on committing project");
        Collection collection = new ArrayList();
        int count = (histories == null ? 0 : histories.length);
        for (int i = 0; i < count; i++) {
            HistoryEntry entry = histories[i];
            char kind = entry.getKind();
            boolean isUnknown = false;
            if (entry.getAction() == HistoryEntry.DELETED) {
                isUnknown = false;
            } else if (kind == 'b') {
                // diagram
                String path = PathUtil.normalizePath(entry.rawPath);
                Diagram2 diagram2 = null;
                if (path == null) {
                    diagram2 = project.getDiagramStore().findDiagram(entry.getPath());
                } else {
                    diagram2 = project.getDiagramStore().findDiagram(path);
                }
                isUnknown = (diagram2 == null);
            } else if (project.getModelStore().findModel(entry.getPath()) == null) {
                // search models
                isUnknown = true;
            }
            if (!isUnknown) {
                // found
                collection.add(entry);
            }
            
        }
        HistoryEntry[] result = new HistoryEntry[collection.size()];
        collection.toArray(result);
        return result;
    }
}
