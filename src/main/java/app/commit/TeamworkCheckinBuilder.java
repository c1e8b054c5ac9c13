/*
 * Builds the resource holder for a checkin. writeLocalChanges packs the project id, description,
 * version, data time, changed model entries, filtered history lines and changed archive files into
 * a temporary zip. readLocalChanges wraps that zip as a ModificationsArchive, obtains the original
 * project file (local copy or server) and lets ProjectComparator compute the changed diagram
 * elements. createCheckin then clears a set holding only ignored links, runs RelationshipChecker
 * over the set and returns a ResourceHolder with the elements, the filter set and the original
 * version. Errors travel through a one-element String array, and a recorded message makes
 * createCheckin return an error holder instead.
 */
package app.commit;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.archive.Entry;
import app.branch.ProgressHandler;
import app.checkin.ChangeEntry;
import app.checkin.DiagramElementSet;
import app.checkin.ModelElement2;
import app.checkin.ProjectComparator;
import app.tree5.FileUtils;
import app.files.ModificationsArchive;
import app.i18n.LanguageManager;
import app.util.PathUtil;
import app.project.ModelFileEntry;
import app.project.ModelFileIndex;
import app.project.Project2;
import app.project.ProjectDescription;
import app.project.ProjectInfo;
import app.util.Checksums;
import app.util.Logger;
import app.checkin.serial.RelationshipChecker;
import app.checkin.serial.ResourceHolder;
import app.checkin.serial.TeamworkConstants;
import app.session.Session;
import app.teamwork.HistoryEntry;
import app.teamwork2.HistoryStore;
import teamwork.update.ProjectFiles;
import app.vcs.model.RemoteItem;

public class TeamworkCheckinBuilder implements TeamworkConstants {

    /**
     * Folder prefixes inside the zip written by writeLocalChanges; entry names built on them
     * become paths such as "teamwork/dataTime".
     */
    private static final String TEAMWORK_PREFIX = "teamwork" + "/";
    private static final String CHECKIN_PREFIX = "checkin" + "/";

    /**
     * Entry names in that zip; FILES_ENTRY is used as a folder, with each changed archive file
     * stored as "files/<name>".
     */
    public static final String PROJECT_ID_ENTRY = "projectId";
    public static final String PROJECT_DESCRIPTION_ENTRY = "projectDescription";

    public static final String TEAMWORK_VERSION_ENTRY = TEAMWORK_PREFIX + "teamworkVersion";
    public static final String DATA_TIME_ENTRY = TEAMWORK_PREFIX + "dataTime";
    public static final String PROJECT_HASH_ENTRY = "projectHash";
    public static final String USER_NAME_ENTRY = CHECKIN_PREFIX + "userName";
    public static final String CHECKIN_DESCRIPTION_ENTRY = CHECKIN_PREFIX + "description";
    public static final String CHECKIN_TIME_ENTRY = CHECKIN_PREFIX + "time";
    public static final String HISTORIES_ENTRY = "histories";
    public static final String FILE_HISTORIES_ENTRY = "fileHistories";


    public static final String MODEL_ENTRY = "model";
    public static final String OTHERS_ENTRY = "others";
    public static final String FILES_ENTRY = "files";

    /**
     * Never returns null: with a recorded error it returns a holder built from the message,
     * otherwise one holding the compared elements. The progress handler may be null, and each step
     * opened here is also completed here.
     */
    public ResourceHolder createCheckin(ItemFactory itemFactory, Project2 project,
                                        RemoteItem item, ProgressHandler progressHandler) {

        Logger.info(" --- Get local modified models --- ");

        if (progressHandler != null) progressHandler.step(0.5);

        ResourceHolder holder = null;
        // Out-parameter: the helpers store a failure message in slot 0, and a non-null value
        // selects the error holder below.
        String[] errorInfo = new String[1];
        // Passed to the comparator as its filter; the same set is then attached to the holder as
        // its resources.
        HashSet elements = new HashSet();
        ModelReadResult info = readLocalChanges(itemFactory, project, errorInfo, item, elements, progressHandler);

        // dElements can be null when no comparison ran, and it is then still passed to the
        // relationship checker below.
        DiagramElementSet dElements = info.getModels();

        ModelElement2[] diagramElements = dElements == null ? null : dElements.getNodes();
        // A set with no nodes but with links is kept only if at least one link name is not ignored
        // by ProjectComparator. If every link name is ignored, the set is cleared, so the holder
        // carries an empty set.
        if (dElements != null && (diagramElements == null || diagramElements.length < 1)) {
            ChangeEntry[] entries = dElements.getLinks();
            if (entries != null && entries.length > 0) {
                boolean bNodeLinks = false;
                for (int i = 0; i < entries.length ; i++) {
                    if (!ProjectComparator.isIgnored(entries[i].getName())) {
                        bNodeLinks = true;
                        break;
                    }
                }
                if (!bNodeLinks) {
                    dElements.clear();
                }
            }
        }

        if (progressHandler != null) progressHandler.complete();

        // An error recorded while writing or comparing takes precedence: the holder then carries
        // only the message, and no relationship check runs.
        if (errorInfo[0] != null) {
            holder = new ResourceHolder(errorInfo[0]);
        } else {
            if (progressHandler != null) progressHandler.step(0.5);

            // Resolve the dependent models.
            RelationshipChecker checker = new RelationshipChecker();

            checker.setProgressListener(progressHandler);
            // Runs over dElements before the holder is built, using the project's root path and
            // archive.
            checker.checkRelationships(dElements, project.getRootPath(), project.getArchive());

            if (progressHandler != null) progressHandler.complete();

            holder = new ResourceHolder(dElements);
            holder.setResources(elements);
            // The label is the original project's header version, or null if it could not be read.
            holder.setLabel(info.getVersion());
        }

        return holder;
    }

    /**
     * Writes the local changes to a temporary zip, compares them with the original project and
     * returns the resulting element set and the original's version. Failures are logged. Models
     * stay null when writing fails or no original can be obtained, and errorInfo gets a message
     * for most write failures and for compare failures.
     */
    private ModelReadResult readLocalChanges(ItemFactory itemFactory, Project2 project, String[] errorInfo,
                                             RemoteItem item, Collection elements,
                                             ProgressHandler progressHandler) {
        ModelReadResult result = new ModelReadResult(this);
        ModificationsArchive modificationsArchive = null;
        File tmpModifiedRecord = null;
        DiagramElementSet modifiedModels = null;

        try {
            // The temporary zip is deleted in the finally below on every exit path.
            tmpModifiedRecord = File.createTempFile("vptw", "mmr");

            if (progressHandler != null) progressHandler.step(0.5);

            // Write all local changes to a temporary file.
            modificationsArchive = writeLocalChanges(project, errorInfo, tmpModifiedRecord, progressHandler);

            if (progressHandler != null) progressHandler.complete();

            // A null archive means writing failed; comparison is then skipped and the models stay
            // null.
            if (modificationsArchive != null) {
                // Compare local changes to the original project.
                if (progressHandler != null) progressHandler.step(0.5);

                ProjectInfo info = project.getInfo();

                InputStream MAPPING = null;
                boolean bUseLocal = false;

                // The local copy of the original is preferred; bUseLocal lets an unreadable local
                // copy fall back to the server copy at projectInfo's version.
                File lOriginalVppFile = ProjectFiles.locate(project.getFile());
                if (lOriginalVppFile != null && lOriginalVppFile.exists()) {
                    Logger.log("orig vpp  use local ");
                    Logger.log("lOriginalVppFile " + lOriginalVppFile);
                    MAPPING = new FileInputStream(lOriginalVppFile);
                    bUseLocal = true;
                } else {
                    Logger.log("orig vpp from server ");
                    app.checkin.serial.ProjectInfo r = itemFactory.createItem(item, info.getVersion(), false);
                    if (r != null) {
                        MAPPING = r.getStream();
                    }
                }

                if (MAPPING != null) {
                    File tmpVppFile = File.createTempFile("vpts", ".vpp");

                    // The source stream is closed once copied, whether or not the copy succeeds.
                    try {
                        FileUtils.copyToFile(MAPPING, tmpVppFile);
                    } finally {
                        MAPPING.close();
                    }
                    Session session = null;

                    try {
                        session = Session.open(tmpVppFile);

                        // Only a local copy gets a retry; the server stream overwrites the same
                        // temporary file and is closed after copying.
                        if (session == null && bUseLocal) {
                            Logger.warn("cannot read local orig vpp, try get from server");

                            app.checkin.serial.ProjectInfo r = itemFactory.createItem(item, info.getVersion(), false);
                            if (r != null) {
                                InputStream is1 = r.getStream();
                                if (is1 != null) {
                                    try {
                                        FileUtils.copyToFile(is1, tmpVppFile);
                                    } finally {
                                        is1.close();
                                    }
                                    session = Session.open(tmpVppFile);
                                    if (session != null) {
                                        bUseLocal = false;
                                    }
                                }
                            }
                        }

                        // A failure reading the header is only logged and leaves the version null;
                        // the comparison still runs afterwards.
                        try {
                            result.setVersion(session.getHeader().getVersion());
                        } catch (Exception ex) {
                            Logger.log(ex);
                        }

                        // Compute the differences against the original project.
                        HashMap reverseMap = new HashMap();
                        HashMap idMap = new HashMap();

                        ProjectComparator comparator = new ProjectComparator();
                        comparator.setProgress(progressHandler);

                        // The elements collection narrows the comparison and is applied only when
                        // non-null.
                        if (elements != null) {
                            comparator.setFilter(elements);
                        }
                        // Reads the zip written above against the opened original; the returned
                        // set becomes the result's models.
                        modifiedModels = comparator.compare(modificationsArchive,
                                -1, session, reverseMap, idMap,
                                false, true, true, null);
                    } catch (Exception ex) {
                        Logger.log(ex);
                        if (errorInfo[0] == null) {
                            errorInfo[0] = "Failed to commit, for more details, please ref to vp.log: " + ex.toString();
                        }
                    } finally {
                        // Delete the temporary file now that we've read from it.
                        if (!tmpVppFile.delete()) {
                            tmpVppFile.deleteOnExit();
                        }

                        // Close the session.
                        if (session != null) {
                            session.close();
                        }
                    }
                }

                if (progressHandler != null) progressHandler.complete();
            }
        } catch (Exception ex) {
            Logger.log(ex);
        } finally {
            // Close the file before returning from this method.
            if (modificationsArchive != null) {
                // The archive is closed before its backing temporary file is deleted, on every
                // exit path.
                modificationsArchive.close();
            }

            // Delete the temporary file now that we've read from it.
            if (tmpModifiedRecord != null) {
                tmpModifiedRecord.delete();
            }
        }

        // Set even when null, which leaves createCheckin with no element set to clear or check.
        result.setModels(modifiedModels);
        return result;
    }

    /**
     * Writes the zip into tempLocalFile and returns a ModificationsArchive over it, or null on
     * failure. errorInfo[0] is set for failures after the stream opens, while failing to open the
     * file only logs and returns null. Progress moves through three step(0.3) phases: model
     * entries, history lines and archive files.
     */
    public static ModificationsArchive writeLocalChanges(Project2 project, String[] errorInfo,
                                                         File tempLocalFile, ProgressHandler handler) {
        // The maximum starts at 100 and is later reset per phase to the number of items in that
        // phase.
        if (handler != null) {
            handler.setMessage(LanguageManager.getInstance().translate("Reading local modification..."));
            handler.setIndeterminate(false);
            handler.setMax(100);
        }
        FileOutputStream fos = null;
        ZipOutputStream out = null;

        Logger.log("createModelModificationsReader start ");
        long start = System.currentTimeMillis();

        // The index supplies the project's model file entries, which filterHistories turns into
        // the history records processed here, and it later resolves each record to its model file.
        ModelFileIndex mfix = new ModelFileIndex(project);
        List<ModelFileEntry> modelFileEntries = mfix.getEntries();
        File resultFile = tempLocalFile;

        try {
            fos = new FileOutputStream(resultFile);
        } catch (FileNotFoundException e) {
            Logger.log(e);
            return null;
        }

        out = new ZipOutputStream(fos);

        try {
            // Add the project id to the archive.
            out.putNextEntry(new ZipEntry(PROJECT_ID_ENTRY));
            // Strings are written as bytes in the platform default charset via getBytes().
            out.write(project.getInfo().getId().getBytes());
            out.closeEntry();

            ProjectDescription description = project.getDescription();
            if (description != null) {
                String sDescription = description.getText();
                if (sDescription != null) {
                    out.putNextEntry(new ZipEntry(PROJECT_DESCRIPTION_ENTRY));
                    out.write(sDescription.getBytes());
                    out.closeEntry();
                }
            }

            out.putNextEntry(new ZipEntry(TEAMWORK_VERSION_ENTRY));
            out.write(String.valueOf(project.getInfo().getVersion()).getBytes());
            out.closeEntry();

            out.putNextEntry(new ZipEntry(DATA_TIME_ENTRY));
            out.write(String.valueOf(project.getInfo().getDataTime()).getBytes());
            out.closeEntry();

            // Loop through all the reported models.
            HistoryEntry[] h = HistoryStore.filterHistories(modelFileEntries, new HashMap());
            int totalOut = h == null ? 0 : h.length;

            if (handler != null) {
                handler.step(0.3);
                handler.setMax(totalOut);
            }

            // Shared by the getModelFile calls for every record, so each call sees the entries
            // gathered for earlier records.
            List<ModelFileEntry> entries = new ArrayList<ModelFileEntry>();
            for (int i = 0; i  < totalOut ; i++) {
                HistoryEntry element = h[i];
                if (handler != null) {
                    handler.setPosition(i);
                    handler.setMessage(LanguageManager.getInstance().format("Reading local modification model {0} ...",
                            new String[] {(i + "/" + totalOut + " " + RelationshipChecker.getKindLabel(element.getType())
                                    + " (" + element.getKey() + ")" )}));
                }

                // Deleted entries have no model file to write.
                if (element.getAction() != 'D') {
                    // One-element out-parameter; slot 0 starts at -1 and is what writeModelEntry
                    // receives unless getModelFile changes it.
                    int[] versions = new int[] {-1};
                    try {
                        ModelFileEntry modelFile = mfix.getModelFile(element.getAction(), element.getType(), element.getKey(), element.getLine(), versions, entries);
                        if (modelFile != null) {
                            ProjectComparator.writeModelEntry(modelFile, versions[0], out);
                        } else {
                            // With no model file, only an 'M' record of type 'a' can be kept, by
                            // turning it into a delete; any other record is dropped by nulling
                            // h[i], which leaves it out of the histories entry.
                            boolean bFound = false;
                            try {
                                String line;
                                if (element.getAction() == 'M' && element.getType() == 'a') {
                                    line = element.getLine();
                                    int idx = line.lastIndexOf(" ");
                                    // Example: for the line "ABCDkey x$1", idx is the last space
                                    // and the last token "x$1" holds '$'. substring(4, idx) gives
                                    // "key", which has no '$', so the record is rewritten as a
                                    // delete of "key" and reparsed into h[i].
                                    if (line.substring(idx + 1).indexOf('$') != -1) {
                                        line = line.substring(4, idx);
                                        if (line.indexOf('$') == -1) {
                                            // Record the modification as a delete of the key.
                                            line = ProjectComparator.rewriteKey(element.getType(), 'D', line);
                                            h[i].parse(line);
                                            bFound = true;
                                        }
                                    }
                                }
                            } catch (Exception ex) {
                                Logger.log(ex);
                            }

                            if (!bFound) {
                                h[i] = null;
                            }
                        }
                    } catch (Exception e) {
                        // ZipOutputStream reports a repeated entry name with a message containing
                        // "duplicate entry". In that case the record's history line is kept, while
                        // any other failure drops it.
                        if (e.getMessage() != null && e.getMessage().indexOf("duplicate entry") != -1) {
                            Logger.warn("duplicate entry , may be entry put by ModelFileInfo.getRelativeFiles before , " + element.getLine());
                            Logger.log(e);
                        } else {
                            Logger.warn("Model's file not found in project: " + element.getLine());
                            Logger.log(e);
                            h[i] = null;
                        }
                    }
                }
            }

            if (handler != null) {
                handler.complete();
                handler.setMessage(LanguageManager.getInstance().translate("Reading local modification ..."));
                handler.setPosition(30);

                handler.step(0.3);
                handler.setMax(totalOut);
            }

            // Lines are separated by the platform line separator, so the entry's line endings
            // depend on the machine that wrote it.
            byte[] lineSeparator = System.getProperty("line.separator").getBytes();

            // Write the remaining history lines.
            out.putNextEntry(new ZipEntry(HISTORIES_ENTRY));
            // Records nulled above are skipped, so the histories entry lists the written records,
            // the ones rewritten as deletes, and 'D' records.
            for (int i = 0; i < totalOut; i++) {
                if (handler != null) {
                    handler.setPosition(i);
                }

                if (h[i] != null) {
                    out.write(h[i].getLine().getBytes());
                    out.write(lineSeparator);
                }
            }

            out.closeEntry();

            // Collect the added, updated and removed archive files.
            String fileEntry;
            int pos;

            String lineSeparatorStr = System.getProperty("line.separator");
            StringBuffer fileBuffer = new StringBuffer(256);

            // Maps a file name to a checksum. A listed name whose checksum matches and is not
            // ignored is skipped, a differing one becomes "U", an unlisted name becomes "A", and
            // names still present after the loop become "D".
            Map fileKeys = new HashMap();

            Collection fileList = new ArrayList();

            Entry[] eArray = project.getArchive().getEntries();
            int total = eArray == null ? 0 : eArray.length;

            if (handler != null) {
                handler.complete();
                handler.setPosition(60);

                handler.step(0.3);
                handler.setMax(total);
            }


            for (int i = 0; i < total; i++) {
                Entry file2 = eArray[i];
                String fileName = file2.getName();
                if (handler != null) {
                    handler.setPosition(i);
                    handler.setMessage(LanguageManager.getInstance().format("Reading local modification file {0} ...",
                            new String[] { (i + "/" + total + " (" + fileName + ")" )}));
                }

                // Excluded paths are neither checksummed nor listed.
                if (PathUtil.isExcluded(fileName)) {
                    continue;
                }

                String md = null;
                try {
                    InputStream isTemp = file2.openInputStream();
                    try {
                        // A file whose checksum cannot be computed is still listed, with md null,
                        // which string concatenation writes as "null".
                        md = Checksums.computeChecksum(isTemp);
                    } finally {
                        isTemp.close();
                    }
                } catch (Exception ex) {
                    Logger.log(ex);
                    md = null;
                }

                fileEntry = null;

                // Removing matched names leaves in fileKeys only names missing from the archive,
                // for the delete pass below.
                if (fileKeys.containsKey(fileName)) {
                    Object value = fileKeys.get(fileName);
                    fileKeys.remove(fileName);

                    // If no modification has taken place,
                    // then do not include the file.
                    if (value.equals(md) && !ProjectComparator.isIgnored(fileName)) {
                        continue;
                    } else {
                        fileEntry = "U:" + fileName + ":" + md;
                    }

                } else {
                    fileEntry = "A:" + fileName + ":" + md;
                }

                if (fileEntry != null) fileList.add(fileEntry);
            }

            // If the file has been removed from the local archive
            // the entry need to be written out to the modification record.
            Iterator iter = fileKeys.keySet().iterator();
            if (iter != null) {
                while (iter.hasNext()) {
                    String fileName = (String) iter.next();
                    fileList.add("D:" + fileName + ":");
                }
            }

            String[] files = new String[fileList.size()];
            fileList.toArray(files);

            int total2 = files == null ? 0 : files.length;

            for (int i2 = 0; i2 < total2; i2++) {
                fileEntry = files[i2];

                char action = fileEntry.charAt(0);
                // Example: "U:a/b.txt:1f" gives action 'U', pos 9 at the second colon, and the
                // name "a/b.txt".
                pos = fileEntry.indexOf(":", 2);
                String fileName2 = fileEntry.substring(2, pos);

                fileBuffer.append(fileEntry);
                fileBuffer.append(lineSeparatorStr);

                // Only added and updated files carry content, copied into "files/<name>" in
                // 10240-byte chunks; deletes appear only as lines in the fileHistories entry.
                if (action != 'D') {
                    Entry file2 = project.getArchive().findEntry(fileName2);
                    // A missing entry records its message in errorInfo, which makes the method
                    // return null.
                    if (file2 == null) {
                        String message = "File not found in project: " + fileEntry;
                        Logger.warn(message);
                        errorInfo[0] = message;
                    }
                    InputStream is = file2.openInputStream();
                    out.putNextEntry(new ZipEntry(FILES_ENTRY + "/" + fileName2));
                    try {
                        byte[] array = new byte[10240];
                        int n = is.read(array);
                        while (n > 0) {
                            out.write(array, 0, n);
                            n = is.read(array);
                        }
                    } finally {
                        is.close();
                    }
                    out.closeEntry();
                }
            }

            // Holds every A, U and D line, one per line, in the order collected.
            out.putNextEntry(new ZipEntry(FILE_HISTORIES_ENTRY));
            out.write(fileBuffer.toString().getBytes());
            out.closeEntry();

            // The zip must be complete before ModificationsArchive reads it, so the stream is
            // closed here and not only in the finally.
            out.close();

            // A recorded error makes the result null even though the zip was fully written.
            if (errorInfo[0] != null) {
                return null;
            }

            Logger.log("end " + (System.currentTimeMillis() - start));

            if (handler != null) {
                handler.complete();
                handler.finish();
            }

            return new ModificationsArchive(resultFile);
        } catch (Exception ex) {
            // An earlier message, if one was set, is kept.
            if (errorInfo[0] == null) {
                errorInfo[0] = "Failed to commit, for more details, please ref to vp.log: " + ex.toString();
            }

            Logger.log(ex);

            return null;
        } finally {
            // Runs on every exit once the stream exists; a failure when closing is only logged.
            try {
                out.close();
            } catch (Exception ex) {
                Logger.log(ex);
            }
        }
    }
}
