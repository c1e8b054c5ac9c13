/*
 * Packs a project's local changes into a temporary zip and loads the original model together with
 * them. writeModificationsArchive writes the zip: header entries with the project id, description,
 * teamwork version and data time; one model entry per kept history; a histories list; a files/
 * copy of each added or updated file; and a fileHistories list of A, U and D records.
 * loadOriginalModels opens that zip, loads the original project from a local backup or from the
 * version provider, and lets ProjectComparator combine the two. exportLocalModifications wraps the
 * result or the error message in a ResourceHolder. Errors travel back through a one-element String
 * array passed between these methods.
 */
package app.teamwork;

import app.archive.Entry;
import app.archive.ProjectArchive;
import app.solsatia.ProjectActions;
import app.checkin.DiagramElementSet;
import app.checkin.ProjectComparator;
import app.checkin.serial.RelationshipChecker;
import app.checkin.serial.ResourceHolder;
import app.checkin.serial.TeamworkConstants;
import app.files.ModificationsArchive;
import app.project.ProjectDescription;
import app.project.ModelFileEntry;
import app.project.Project2;
import app.project.ModelFileIndex;
import app.project.ProjectInfo;
import app.util.Checksums;
import app.util.Logger;
import vcs.sync.VersionProvider;
import app.util.PathUtil;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ModelChangesExporter implements TeamworkConstants
{
    /**
     * These prefixes put the entries below into folders inside the zip, for example
     * teamwork/dataTime and checkin/userName.
     */
    private static final String TEAMWORK_PREFIX = "teamwork/" ;
    private static final String CHECKIN_PREFIX = "checkin/" ;

    public static final String PROJECT_ID_ENTRY = "projectId" ;
    public static final String PROJECT_DESCRIPTION_ENTRY = "projectDescription" ;
    public static final String TEAMWORK_VERSION_ENTRY = TEAMWORK_PREFIX + "teamworkVersion" ;
    public static final String DATA_TIME_ENTRY = TEAMWORK_PREFIX + "dataTime" ;
    public static final String PROJECT_HASH_ENTRY = "projectHash" ;
    public static final String USER_NAME_ENTRY = CHECKIN_PREFIX + "userName" ;
    public static final String DESCRIPTION_ENTRY = CHECKIN_PREFIX + "description" ;
    public static final String TIME_ENTRY = CHECKIN_PREFIX + "time" ;

    public static final String HISTORIES_ENTRY = "histories" ;
    public static final String FILE_HISTORIES_ENTRY = "fileHistories" ;
    public static final String MODEL_ENTRY = "model" ;
    public static final String OTHERS_ENTRY = "others" ;
    public static final String FILES_ENTRY = "files" ;

    public ResourceHolder exportLocalModifications(
            VersionProvider versionProvider, Project2 project)
    {
        Logger.debug(" --- GetLocalModifiedModels --- ");
        // One-element array used as an out parameter: a method below that fails stores its message
        // in slot 0, and a non-null slot means the export failed.
        String[] errorMessage = new String[] { null};

        DiagramElementSet diagramElementSet =
                loadOriginalModels(versionProvider, project, errorMessage);
        if (errorMessage[0] != null)
        {
            // The holder carries only the message; the relationship check is skipped when loading
            // failed.
            return new ResourceHolder(errorMessage[0]);
        }
        new RelationshipChecker().checkRelationships(diagramElementSet);

        return new ResourceHolder(diagramElementSet);
    }

    private DiagramElementSet loadOriginalModels(
            VersionProvider versionProvider, Project2 project, String[] errorMessage)
    {
        DiagramElementSet originalModels = null;

        File modelModificationsArchive = null;
        ModificationsArchive modAccess = null;
        try
        {
            // The temporary zip lives only for this call; the finally block below closes its
            // reader and deletes the file whatever happens.
            modelModificationsArchive = File.createTempFile("vptw", "mmr");
            modAccess = writeModificationsArchive(
                    project, errorMessage, modelModificationsArchive);
            // A null reader means writing the zip failed. Loading is skipped, and if the writer
            // left errorMessage empty, the generic message below fills it.
            if (modAccess != null)
            {
                // Load the original version of given project.
                ProjectInfo currentInfo = project.getInfo();

                InputStream originalStream = null;
                // Prefers the local backup of the original file. Only when there is none, or it
                // does not exist on disk, is the version matching the project's id, owner and
                // teamwork version fetched from the provider.
                File lOriginalVppFile = ProjectActions.backupFile(project.getOriginalFile());
                if (lOriginalVppFile == null || !lOriginalVppFile.exists())
                {
                    Logger.info("orig vpp from server ");
                    app.checkin.serial.ProjectInfo lOriginalVersion = versionProvider.getProjectForVersion(
                            currentInfo.getProjectId(),
                            currentInfo.getOwnerName(),
                            currentInfo.getTeamworkVersion(),
                            false);
                    if (lOriginalVersion != null)
                    {
                        originalStream = lOriginalVersion.getStream();
                    }
                }
                else
                {
                    Logger.info("orig vpp  use local ");
                    Logger.info("lOriginalVppFile " + lOriginalVppFile);
                    originalStream = new FileInputStream(lOriginalVppFile);
                }

                // If neither source gave a stream, originalModels stays null, which ends in the
                // generic error below.
                if (originalStream != null)
                {
                    ProjectArchive originalArchive = new ProjectArchive();
                    try
                    {
                        originalArchive.loadFrom(originalStream);

                        HashMap histories = new HashMap();
                        HashMap files = new HashMap();
                        // Loads the original archive together with the zip's changes through
                        // ProjectComparator; the two fresh maps are passed in and not read
                        // afterwards.
                        originalModels = new ProjectComparator().load(modAccess, -1,
                                                                      originalArchive,
                                                                      histories, files, false, true, true, null);
                    }
                    catch (Exception e)
                    {
                        Logger.info(e);
                    }
                    finally
                    {
                        // Disposes the archive and closes the stream even when loading failed. An
                        // exception from close goes to the outer catch and is only logged.
                        originalArchive.dispose();
                        originalStream.close();
                    }
                }
            }
        }
        catch (Exception e)
        {
            Logger.info(e);
        }
        finally
        {
            if (modAccess != null)
            {
                modAccess.close();
            }
            if (modelModificationsArchive != null)
            {
                modelModificationsArchive.delete();
            }
        }

        // Any failure that left no message of its own, including exceptions that were only logged,
        // gets this generic one. So whenever the returned model is null, errorMessage holds a
        // reason.
        if (originalModels == null && errorMessage[0] == null)
        {
            errorMessage[0] = "Failed to commit, for more details, please ref to vp.log";
        }
        return originalModels;
    }

    /**
     * Writes the changes zip to lOutFile and returns a reader over it only when every step
     * succeeded and errorMessage is still null; otherwise it returns null. Exceptions and missing
     * files set errorMessage, but a failure to open the output file returns null without setting
     * it.
     */
    public static ModificationsArchive writeModificationsArchive(
            Project2 project, String[] errorMessage, File lOutFile)
    {
        Logger.info("createModelModificationsReader start ");
        long start = System.currentTimeMillis();

        ModelFileIndex context = new ModelFileIndex(project);
        List relativeFiles = context.getRelativeFiles();

        FileOutputStream lFOut;
        File lFile = lOutFile;
        try
        {
            lFOut = new FileOutputStream(lFile);
        }
        catch (FileNotFoundException e)
        {
            Logger.info(e);
            return null;
        }

        ZipOutputStream lZipOut = new ZipOutputStream(lFOut);

        try
        {
            // checkin header group:
            // - project id
            // - project description
            // - teamwork version
            // - data time

            lZipOut.putNextEntry(new ZipEntry(PROJECT_ID_ENTRY));
            // Header values are written as bytes in the platform default charset. The description
            // is written only when both the checkin info and its description are present.
            lZipOut.write(project.getInfo().getProjectId().getBytes());
            lZipOut.closeEntry();

            ProjectDescription checkin = project.getCheckinInfo();
            if (checkin != null)
            {
                String description = checkin.getDescription();
                if (description != null)
                {
                    lZipOut.putNextEntry(new ZipEntry(PROJECT_DESCRIPTION_ENTRY));
                    lZipOut.write(description.getBytes());
                    lZipOut.closeEntry();
                }
            }

            lZipOut.putNextEntry(new ZipEntry(TEAMWORK_VERSION_ENTRY));
            lZipOut.write(String.valueOf(project.getInfo().getTeamworkVersion()).getBytes());
            lZipOut.closeEntry();

            lZipOut.putNextEntry(new ZipEntry(DATA_TIME_ENTRY));
            lZipOut.write(String.valueOf(project.getInfo().getDataTime()).getBytes());
            lZipOut.closeEntry();

            // ... end of checkin header group

            HistoryEntry[] lHistories = ProjectCheckIn.parseHistories(relativeFiles, new HashMap());

            // create model entry
            int lLen = lHistories == null ? 0 : lHistories.length;
            // The same list is passed to every findModelFile call in this loop, so all lookups
            // share it.
            ArrayList lModelFilesList = new ArrayList();
            for (int i = 0; i < lLen; i++)
            {
                HistoryEntry lHistory = lHistories[i];
                char lAction = lHistory.getAction();
                // Deleted models get no model entry but keep their slot, so their line still goes
                // into the histories entry.
                if (lAction == 'D')
                {
                    continue;
                }
                // Out parameter that starts at -1; findModelFile may store the entry index in slot
                // 0, which writeModel then receives.
                int[] lEntryIndex = new int[] { -1 };

                Logger.info(i + " model "
                                    + lHistory.getLine() + " , "
                                    + lHistory.getPath() + " , "
                                    + lHistory.getKind() + " , "
                                    + lHistory.getAction());
                try
                {
                    ModelFileEntry lModelFileEntry = context.findModelFile(lAction,
                                                                              lHistory.getKind(),
                                                                              lHistory.getPath(),
                                                                              lHistory.getLine(),
                                                                              lEntryIndex,
                                                                              lModelFilesList);
                    if (lModelFileEntry != null)
                    {
                        // write archive entry
                        ProjectComparator.writeModel(lModelFileEntry,
                                                     lEntryIndex[0], lZipOut);
                    }
                    else
                    {
                        // Nulling the slot drops a history whose model file was not found from the
                        // histories entry written below.
                        lHistories[i] = null;
                    }
                }
                catch (Exception e)
                {
                    // A lookup or write that throws, whether for a duplicate zip entry or anything
                    // else, is only logged. Unlike the not-found case, its history line is still
                    // written.
                    if (e.getMessage() != null && e.getMessage().indexOf("duplicate entry") != -1)
                    {
                        Logger.warn(
                                "duplicate entry , may be entry put by ModelFileInfo.getRelativeFiles before , " +
                                    lHistory.getLine());

                        Logger.info(e);
                    }
                    else
                    {
                        Logger.warn("Model's file not found in project: " + lHistory.getLine());
                        Logger.info(e);
                    }
                }
            }

            // create the file history and put to zip
            byte[] lLineSeper = System.getProperty("line.separator").getBytes();
            // Writes one line per kept history, each followed by the platform line separator; with
            // no histories the entry is empty.
            lZipOut.putNextEntry(new ZipEntry(HISTORIES_ENTRY));
            for (int i = 0; i < lLen; i++)
            {
                if (lHistories[i] != null)
                {
                    lZipOut.write(lHistories[i].getLine().getBytes());
                    lZipOut.write(lLineSeper);
                }
            }
            lZipOut.closeEntry();

            // group file histories
            String lSep = System.getProperty("line.separator");
            StringBuffer lFileHisBuff = new StringBuffer(256);

            // The checksums of the files as checked out (the original version's, read as the copy
            // reads its file, the merge's model entries taken into its model); any path still
            // in this map after the loop is recorded as deleted, one it lacks as added.
            Map lPrevFiles = new HashMap();
            // Previous checksums come from the local backup file only. With no backup, or one that
            // fails to open, the map stays empty and every file in the loop below is recorded as
            // added.
            File lOriginalFile = ProjectActions.backupFile(project.getOriginalFile());
            Project2 lOriginal = new Project2();
            if (lOriginalFile != null && lOriginal.open(lOriginalFile, true))
            {
                UpdateConfirmer.writeFileHistory(lOriginal.getArchive(), lPrevFiles);
                lOriginal.close();
            }
            Collection lChangedFiles = new ArrayList();
            Entry[] lEntrys = project.getArchive().getAllEntries();
            int lLen2 = lEntrys == null ? 0 : lEntrys.length;
            for (int i = 0; i < lLen2; i++)
            {
                Entry lEntry = lEntrys[i];
                String lPath = lEntry.getName();
                // the model histories go in as the record's histories; the commit drops their
                // entry from the project it sends (CommitAfterUpdateHandler), so it is no file
                if (PathUtil.isBlank(lPath) || app.teamwork2.HistoryStore.MODEL_HISTORIES.equals(lPath))
                {
                    continue;
                }
                // A read failure is logged and leaves the checksum null, which is then written
                // into the record as the text null.
                String lCheckSum = null;
                try
                {
                    InputStream inStream = lEntry.openInputStream();
                    try
                    {
                        lCheckSum = Checksums.computeChecksum(inStream);
                    }
                    finally
                    {
                        inStream.close();
                    }
                }
                catch (Exception e)
                {
                    Logger.info(e);
                }

                String lFileHistory = null;
                if (lPrevFiles.containsKey(lPath))
                {
                    Object lPrevFile = lPrevFiles.get(lPath);
                    lPrevFiles.remove(lPath);

                    boolean lNotUpdated = lPrevFile.equals(lCheckSum);
                    // A path is recorded as updated when its checksum changed, or when
                    // ProjectComparator.requiresUpdate says it must always be sent. An unchanged
                    // ordinary file gets no record.
                    if (!lNotUpdated || ProjectComparator.requiresUpdate(lPath))
                    {
                        lFileHistory = "U:" + lPath + ":" + lCheckSum;
                    }
                    else
                    {
                        lFileHistory = null;
                    }
                }
                else
                {
                    lFileHistory = "A:" + lPath + ":" + lCheckSum;
                }
                if (lFileHistory != null)
                {
                    lChangedFiles.add(lFileHistory);
                }
            }
            Iterator lKeys = lPrevFiles.keySet().iterator();
            if (lKeys != null)
            {
                while (lKeys.hasNext())
                {
                    String lPath = (String) lKeys.next();
                    // Deleted records end with an empty checksum, for example D:a/b.txt:, and the
                    // path parsing below still handles them because the last colon ends the path.
                    lChangedFiles.add("D:" + lPath + ":");
                }
            }

            String[] lDirtyFiles = new String[lChangedFiles.size()];
            lChangedFiles.toArray(lDirtyFiles);

            int lLen3 = lDirtyFiles == null ? 0 : lDirtyFiles.length;
            for (int i = 0; i < lLen3; i++)
            {
                String lDirtyFile = lDirtyFiles[i];
                char lAction = lDirtyFile.charAt(0);
                // Each record is "X:path:checksum", so the path runs from index 2 to the last
                // colon. For "A:a/b.txt:9f" this gives "a/b.txt"; a path that itself contains a
                // colon is kept whole.
                String lPath = lDirtyFile.substring(2, lDirtyFile.lastIndexOf(":"));
                // The record joins the fileHistories text before the entry lookup, so a missing
                // file is still listed there, although its error makes the method return null.
                lFileHisBuff.append(lDirtyFile).append(lSep);
                if (lAction != 'D')
                {
                    // Added and updated files are copied whole, in 10 KB chunks, under files/ plus
                    // their path, for example files/a/b.txt.
                    Entry lFileInfo = project.getArchive().findEntry(lPath);
                    if (lFileInfo == null)
                    {
                        String lMessage = "File not found in project: " + lDirtyFile;
                        Logger.warn(lMessage);
                        // If several files are missing, the last one's message wins. The loop
                        // carries on so each is logged, and the non-null message stops the reader
                        // from being returned.
                        errorMessage[0] = lMessage;
                        continue;
                    }
                    InputStream lMaterialIn = lFileInfo.openInputStream();
                    lZipOut.putNextEntry(new ZipEntry(FILES_ENTRY + "/" + lPath));
                    try
                    {
                        byte[] lBuff = new byte[10 * 1024];
                        int lReaded = lMaterialIn.read(lBuff);
                        while (lReaded > 0)
                        {
                            lZipOut.write(lBuff, 0, lReaded);
                            lReaded = lMaterialIn.read(lBuff);
                        }
                    }
                    finally
                    {
                        lMaterialIn.close();
                    }
                    lZipOut.closeEntry();
                }
            }

            // write file histories entry
            lZipOut.putNextEntry(new ZipEntry(FILE_HISTORIES_ENTRY));
            // Written after all files entries, so it holds every record collected above, deleted
            // paths included.
            lZipOut.write(lFileHisBuff.toString().getBytes());
            lZipOut.closeEntry();

            lZipOut.close();

            if (errorMessage[0] == null)
            {
                Logger.info("end " + (System.currentTimeMillis() - start));
                return new ModificationsArchive(lFile);
            }
        }
        catch (Exception e)
        {
            // Keeps an earlier, more specific message, such as a missing file, instead of the
            // exception text.
            if (errorMessage[0] == null)
            {
                errorMessage[0] = "Failed to commit, for more details, please ref to vp.log: "
                    + e.toString();
            }

            Logger.info(e);
        }
        finally
        {
            try
            {
                lZipOut.close();
            }
            catch (Exception e2)
            {
                Logger.info(e2);
            }
        }

        return null;
    }
}
