/*
 * Merges locally changed models into the latest revision of a project file for a commit, and then
 * saves, rolls back or checks that merge. commit loads the local copy and the base revision file.
 * mergeModels turns the stored change histories into ModelEntry objects, links them by dependency,
 * marks the ones reachable from the given addresses as dirty, and runs ModelCommitter twice over
 * the latest archive. The WorkingCopy it fills holds the merged project, a backup of the local
 * file and temp files, which callers pass to saveProject to finish or to rollback to restore the
 * backup. checkHistoryConflict scans the local file's modification list for any given address.
 */
package app.teamwork2;

import app.teamwork.HistoryEntry;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.archive.Entry;
import app.archive.ProjectArchive;
import app.checkin.serial.TempFileResult;
import app.commit.ModelMerger;
import app.checkin.ModelProvider;
import app.checkin.PathAddress;
import app.checkin.ProjectComparator;
import app.model.ModelDefinition;
import app.model.ModelProperty;
import app.model.ModelReference;
import app.codesync5.ModelException;
import app.tree5.FileUtils;
import app.model.ArchiveModelSource;
import app.archive.ArchiveWriter;
import app.diagram.DiagramModel;
import app.util.PathUtil;
import app.model.ModelCopier;
import app.model.ModelWriter;
import app.project.Project2;
import app.project.ProjectContext;
import app.project.VersionInfo;
import app.util.Checksums;
import app.util.Logger;
import teamwork.update.ProjectFiles;
import app.vcs.model.ErrorItem;
import app.vcs.model.RemoteItem;
import app.vcs.model.StatusItem;
import app.vcs.model.WorkingCopy;

public class ProjectCommitter {
    /**
     * Merges the local changes into the latest project file.
     */
    public WorkingCopy commit(RemoteItem remoteItem, String[] addresses, ProjectFiles projectFiles) {
        WorkingCopy results = new WorkingCopy();
        File localFile = new File(remoteItem.getLocalPath());
        Project2 project = new Project2();

        try {
            ProjectFiles.loadInto(project, localFile);   // Load the local copy
            File latestFile = ProjectFiles.getBaseRevisionFile(localFile);

            // The base revision file sits beside the local file. If the export fails or returns
            // null, nothing is copied and mergeModels still runs against the missing file; any
            // exception there is caught and logged, and results keeps no success mark.
            if (!latestFile.exists()) {    // Fetch the latest file when it is missing
                TempFileResult tempResult = projectFiles.exportProjectFile(remoteItem, "vpp",
                        project.getVersionInfo().getRevision());

                if ((tempResult != null) && tempResult.isSuccess()) {
                    FileUtils.copyFile(tempResult.getTempFile(), latestFile);
                }
            }

            mergeModels(latestFile, localFile, project, addresses, results);
        } catch (Exception err) {
            Logger.error(err);

            // This return still runs the finally block, so the local project is released on both
            // the success and the failure path.
            return results;
        } finally {
            project.release();
        }

        return results;
    }

    /**
     * Works on two projects. The backup project is loaded from the latest revision and receives
     * the merge, and the local project supplies the changed definitions. Any failure either sets
     * an error on results and returns early, or is caught and logged at the bottom, so
     * results.markSuccessful is reached only when every step completes.
     */
    private void mergeModels(File latestFile, File localFile, Project2 localProject, String[] addresses,
        WorkingCopy results) {
        Project2 backupProject = null;
        ProjectArchive backupArchive = null;

        try {
            ProjectContext context = new ProjectContext(localProject);
            backupProject = new Project2();
            results.setBackupDocument(backupProject);
            ProjectFiles.loadInto(backupProject, latestFile);   // Load the latest model
            backupArchive = backupProject.getArchive();
            ArchiveModelSource latestSource = new ArchiveModelSource(backupArchive);
            ModelProvider latestProvider = new ModelProvider(latestSource);
            ProjectArchive projectArchive = localProject.getArchive();
            ArchiveModelSource projectModelSource = new ArchiveModelSource(projectArchive);
            ModelProvider baseProvider = new ModelProvider(projectModelSource);

            // Changed models by history key.
            Map<String, ModelEntry> modelMap = new LinkedHashMap<String, ModelEntry>();

            HistoryEntry[] histories = HistoryStore.loadHistories(context.getProjectModel(),
                    new HashMap<String, ModelDefinition>());

            // With no stored histories there is nothing to merge: the result is enabled with an
            // informational label, and it is neither marked successful nor given a document.
            if ((histories == null) || (histories.length <= 0)) {
                results.setEnabled(true);
                results.setLabel("Nothing has changed since the last commit.");
                return;
            }

            for (HistoryEntry history : histories) {
                boolean value = true;
                ModelEntry entry = new ModelEntry(history);

                // Deleted entries no longer exist locally, so only added or modified histories
                // must resolve a local definition. One that resolves neither by address nor by id
                // aborts the whole merge with an error.
                if (history.getAction() != 'D') {
                    // Try to load the definition by address
                    ModelDefinition base = null;

                    try {
                        LoadResult loadResult = loadModel(history.getPath(), history.getType(), baseProvider,
                                projectModelSource);
                        base = loadResult.getModel();
                        entry.setDefinition(base);
                        entry.setChildren(loadResult.isLoadedById());
                    } catch (Exception err) {
                        Logger.error(err);
                    }

                    if (base == null) {
                        //try to load definition by address retrieved by ID
                        Logger.info("Cannot read definition of history, try load by id : " + history.getLine());

                        try {
                            LoadResult loadResult = loadModelById(PathUtil.toModelAddress(history.getPath()),
                                    history.getType(), baseProvider, projectModelSource);
                            base = loadResult.getModel();

                            if (base != null) {
                                String newAddress = loadResult.getAddress();

                                // An address counts as composite when its last "$" comes after its
                                // last ":". For example "p:a$b" has "$" at 3 and ":" at 1, so it
                                // is composite and the history is dropped from modelMap, while
                                // "p:a" (-1 < 1) is kept.
                                if (newAddress.lastIndexOf("$") > newAddress.lastIndexOf(":")) {
                                    //ignore the history if the address is composite
                                    Logger.info(
                                        "History load by id, found it is composite, ignore history  : " +
                                        history.getLine() + " , corrrect address : " + newAddress);
                                    value = false;
                                } else {
                                    //set the definition if load by id and update the path if address has been changed
                                    entry.setDefinition(base);
                                    entry.setChildren(loadResult.isLoadedById());
                                    // Rewrites the history line with the address found by id, so
                                    // the path and key used later match the current model.
                                    // replaceFirst matches the old path literally.
                                    history.parse(history.getLine().replaceFirst(Pattern.quote(history.getPath()),
                                            Matcher.quoteReplacement(newAddress)));
                                }
                            }
                        } catch (Exception err) {
                            Logger.error(err);
                        }
                    }

                    if (base == null) {
                        String showError = "Cannot read definition of history: " + history.getLine();
                        Logger.info(showError);
                        results.setError(showError);
                        return;
                    }
                }

                // modelMap is a LinkedHashMap, so entries keep history order. A later history with
                // the same key replaces the earlier entry's value but keeps its original position.
                if (value) {
                    modelMap.put(history.getKey(), entry);
                }
            }

            Collection<ModelEntry> entryCollection = modelMap.values();
            ModelEntry[] modelEntries = new ModelEntry[entryCollection.size()];
            entryCollection.toArray(modelEntries);
       
            ReferenceCollector collector = new ReferenceCollector();
            Collection<String> addedModels = Arrays.asList(addresses);
            List<String> mapAddresses = new ArrayList<String>();

            for (ModelEntry entry : modelEntries) {
                HistoryEntry history = entry.getHistory();
                mapAddresses.clear();

                char action = history.getAction();
 
                // Entries that are not additions also exist in the latest revision. References are
                // collected from that latest definition as well as from the local one, so links
                // that exist in either version become dependencies.
                if (action != 'A') {
                    String address = history.getPath();

                    // A modified entry's address is taken from the raw line, from index 4 up to
                    // the last space. For a line "abcdX:Y Z" that gives "X:Y".
                    if (history.getAction() == 'M') {
                        // Changed entries carry the address inside the history line
                        String line = history.getLine();
                        address = line.substring(4, line.lastIndexOf(" "));
                    }
                    
                    LoadResult result = loadModel(address, history.getType(), latestProvider, latestSource);
                    ModelDefinition base = result.getModel();
 
                    // A deleted entry has no local definition, so the one loaded from the latest
                    // revision is used as its definition from here on.
                    if (action == 'D') {
                        entry.setDefinition(base);
                        entry.setChildren(result.isLoadedById());
                    }

                    List<String> references = collector.collectReferences(base, history, modelMap);

                    if (references != null) {
                        mapAddresses.addAll(references);
                    }
                }

                List<String> references = collector.collectReferences(entry.getDefinition(), history, modelMap);

                if (references != null) {
                    mapAddresses.addAll(references);
                }

                char subaction = history.getAction();
                char modelType = history.getType();

                // An added or modified entry is linked both ways with the entry keyed by its
                // path's base name, if that entry is also added or modified. Marking either one
                // dirty then reaches the other through markDependencies.
                if ((subaction == 'M') || (subaction == 'A')) {
                    String modelAddress = PathUtil.getBaseName(history.getPath());
                    ModelEntry modelMapEntry = modelMap.get(modelAddress);
                    
                    if (modelMapEntry != null) {
                        char modelMapEntryAction = modelMapEntry.getHistory().getAction();

                        if ((modelMapEntryAction == 'M') ||
                                (modelMapEntryAction == 'A')) {
                            mapAddresses.add(modelAddress);
                            modelMapEntry.addAddress(history.getKey());
                        }
                    }
                }

                // Add the referenced meta model element as a dependency
                if ((modelType == 'b') && (subaction == 'A')) {
                    ModelDefinition definition = entry.getDefinition();

                    if (definition != null) {
                        ModelProperty property = definition.getProperty("metaModelElement");

                        if (property != null) {
                            ModelReference ref = property.getReference();

                            if (ref != null) {
                                mapAddresses.add(ref.getAddress());
                            }
                        }
                    }
                }

                // A deletion is tied to its nearest non-composite ancestor entry only when that
                // ancestor is one of the addresses being committed or is itself deleted. The link
                // again goes both ways.
                if (subaction == 'D') {
                    String address = resolveBaseAddress(history.getPath());

                    if (address != null) {
                        ModelEntry modelMapEntry = modelMap.get(address);

                        if ((modelMapEntry != null) &&
                                (addedModels.contains(address) ||
                                    (modelMapEntry.getHistory().getAction() == 'D'))) {
                            mapAddresses.add(address);
                            modelMapEntry.addAddress(history.getKey());
                        }
                    }
                }

                if (!mapAddresses.isEmpty()) {
                    entry.addAddresses(mapAddresses);
                }
            }

            // Starts from the addresses chosen for commit and dirties each entry reachable through
            // the address lists built above. Addresses with no entry in modelMap are only recorded
            // as visited.
            markDependencies(addresses, modelMap, latestProvider, latestSource, baseProvider, projectModelSource,
                new HashSet<String>());

            // Entries whose definition is a LockContainer are always dirty
            for (ModelEntry entry : modelEntries) {
                ModelDefinition entryRoot = entry.getDefinition();

                if ((entryRoot != null) && "LockContainer".equals(entryRoot.getType())) {
                    entry.setDirty(true);
                }
            }

            List<ModelEntry> dirtyEntries = new ArrayList<ModelEntry>();

            for (ModelEntry entry : modelEntries) {
                if (entry.isDirty()) {
                    dirtyEntries.add(entry);
                }
            }

            // First pass: only dirty entries are merged into the latest archive. referencedModels
            // is shared with the second pass below.
            ModelCommitter committer = new ModelCommitter(true);
            HashSet referencedModels = new HashSet();

            try {
                committer.commit(dirtyEntries, latestSource, latestProvider, modelMap, referencedModels);
            } catch (Exception err) {
                Logger.error(err);

                String showError = "Merging models error. For more detials, please check vp.log.";
                Logger.info(showError);
                results.setError(showError);
                return;
            } catch (OutOfMemoryError err) {
                Logger.fatal(err);

                String showError = "Out of memory error.";
                Logger.info(showError);
                results.setError(showError);
                return;
            }

            // Copied after the first merge and before the modification list is written, so the
            // backup archive gets the local non-model project entries and the file histories
            // resource.
            syncProjectFiles(localProject, context, backupArchive);    // Syncs over the project files.
            List<String> modifications = committer.getResults();
            OutputStream outStream = null;

            try {
                // Update the modifications file.
                Entry entry = backupArchive.findEntry("project/.modelModificationHistories");

                if (entry == null) {
                    entry = backupArchive.obtainEntry("project/.modelModificationHistories");
                }

                // Each modification is written as one line ending in the platform line separator,
                // with both encoded in the default charset. This is the same file that
                // checkHistoryConflict later reads line by line.
                byte[] abLineFeed = System.getProperty("line.separator").getBytes();
                outStream = entry.openOutputStreamDefault();

                for (int iMod = 0, nMods = modifications.size(); iMod < nMods; ++iMod) {
                    outStream.write(modifications.get(iMod).getBytes());
                    outStream.write(abLineFeed);
                }

                outStream.flush();
            } finally {
                if (outStream != null) {
                    outStream.close();
                }
            }

            // Back up the local project file.
            localProject.release();
            File tempFile = FileUtils.siblingTempFile(localFile);
            FileUtils.copyFile(localFile, tempFile);

            if (!tempFile.exists()) {
                results.setError("Back up project file error. Temp file: " + tempFile);
                return;
            }

            results.setFolder(tempFile);
            // Registered with results so that deleteTempFiles in saveProject or rollback removes
            // it; deleteOnExit covers the case where neither runs.
            File file = File.createTempFile("vppc", ".vpp");
            file.deleteOnExit();
            results.addTempFile(file);

            // The first-pass merge is saved and copied over the local file. The second pass below
            // changes only the in-memory backup archive, which saveProject writes out later.
            backupArchive.save(file);
            FileUtils.copyFile(file, localFile);
            outStream = null;

            try {
                ArrayList<ModelEntry> saveEntries = new ArrayList<ModelEntry>();

                // Second pass: dirty entries that gained modifications and all non-dirty entries
                // are committed again. Dirty additions and dirty modifications are re-parsed with
                // action 'U' first, so their rewritten history lines record them as updates.
                for (ModelEntry entry : modelEntries) {
                    if (entry.isDirty() && !entry.hasModifications()) {
                        continue;
                    }

                    HistoryEntry history = entry.getHistory();

                    if (entry.isDirty()) {
                        if (history.getAction() == 'A') {
                            String line = ModelMerger.changeHistoryType(history.getLine(), 'U');
                            history.parse(line);
                        } else if (history.getAction() == 'M') {
                            String line = ProjectComparator.buildElementId(history.getType(), 'U',
                                    history.getPath());
                            history.parse(line);
                        }
                    }

                    saveEntries.add(entry);
                }

                ModelCommitter saveCommitter = new ModelCommitter(false);

                try {
                    saveCommitter.commit(saveEntries, latestSource, latestProvider, modelMap, referencedModels);
                } catch (Exception err) {
                    Logger.error(err);

                    String showError = "Merging models error. For more detials, please check vp.log.";
                    Logger.info(showError);
                    results.setError(showError);
                    return;
                } catch (OutOfMemoryError err) {
                    Logger.fatal(err);

                    String showError = "Out of memory error.";
                    Logger.info(showError);
                    results.setError(showError);
                    return;
                }

                List<String> newModifications = saveCommitter.getResults();
                // Update the modifications file.
                Entry entry = backupArchive.findEntry("project/.modelModificationHistories");

                if (entry == null) {
                    entry = backupArchive.obtainEntry("project/.modelModificationHistories");
                }

                byte[] abLineFeed = System.getProperty("line.separator").getBytes();
                outStream = entry.openOutputStreamDefault();

                for (int iMod = 0, nMods = newModifications.size(); iMod < nMods; ++iMod) {
                    outStream.write(newModifications.get(iMod).getBytes());
                    outStream.write(abLineFeed);
                }

                outStream.flush();
                outStream.close();
                outStream = null;

                // The document is set only after the second modification list and the file
                // histories are stored. saveProject and rollback read it from here.
                HistoryStore.saveFileHistories(backupArchive, new HashMap<String, ModelDefinition>());

                results.setDocument(backupProject);
            } catch (Exception err) {
                throw err;
            } finally {
                if (outStream != null) {
                    outStream.close();
                }
            }

            results.markSuccessful();
        } catch (Exception err) {
            Logger.error(err);
        }
    }

    /**
     * Returns the model address of the nearest ancestor that is not composite, or null when the
     * address has no parent. For a parent "p:a$b$c", the loop climbs to "p:a$b" and then "p:a",
     * stopping either at a non-composite address or when no further parent exists.
     */
    private String resolveBaseAddress(String address) {
        String baseAddress = PathUtil.getParentAddress(address);

        if (baseAddress != null) {
            // Climb up past composite addresses
            while (baseAddress.lastIndexOf("$") > baseAddress.lastIndexOf(":")) {
                String thisAddress = PathUtil.getParentAddress(baseAddress);

                if (thisAddress == null) {
                    break;
                }

                baseAddress = thisAddress;
            }

            return PathUtil.toModelAddress(baseAddress);
        }

        return null;
    }

    /**
     * Lists the changed archive entries as "A:", "U:" or "D:" lines of the form
     * action:path:checksum, then applies them to the backup archive. Added or updated entries are
     * streamed over from the local archive, and deletions remove the path. It returns the last
     * missing-entry message, or null.
     */
    private String syncProjectFiles(Project2 localProject, ProjectContext context, ProjectArchive backupArchive)
        throws Exception {
        String errorMessage = null;
        ProjectArchive projectArchive = localProject.getArchive();
        Map<String, String> currentMap = new HashMap<String, String>();
        int nEntries = 0;

        Collection<String> updateList = new ArrayList<String>();
        Entry[] entries = projectArchive.getAllEntries();
        nEntries = (entries == null) ? 0 : entries.length;

        for (int iEntry = 0; iEntry < nEntries; ++iEntry) {
            Entry entry = entries[iEntry];
            String path = entry.getName();

            if (PathUtil.isExcluded(path)) {
                continue;
            }

            String checksum = null;

            // A checksum that fails to compute stays null and ends up in the change line as the
            // text "null".
            try {
                InputStream instr = entry.openInputStream();

                try {
                    checksum = Checksums.computeChecksum(instr);
                } finally {
                    instr.close();
                }
            } catch (Exception err) {
                Logger.error(err);
            }

            String msg = null;

            if (currentMap.containsKey(path)) {
                Object matchValue = currentMap.get(path);
                currentMap.remove(path);

                if (matchValue.equals(checksum) && !ProjectComparator.requiresUpdate(path)) {
                    continue;
                }

                msg = "U:" + path + ":" + checksum;
            }
            else {
                msg = "A:" + path + ":" + checksum;
            }

            if (msg != null) {
                updateList.add(msg);
            }
        }

        Iterator<String> missingFiles = currentMap.keySet().iterator();

        if (missingFiles != null) {
            while (missingFiles.hasNext()) {
                String path = missingFiles.next();
                String msg = "D:" + path + ":";
                updateList.add(msg);
            }
        }

        String[] newChanges = new String[updateList.size()];
        updateList.toArray(newChanges);
        nEntries = (newChanges == null) ? 0 : newChanges.length;

        for (int iEntry = 0; iEntry < nEntries; ++iEntry) {
            String changeMessage = newChanges[iEntry];
            char changeType = changeMessage.charAt(0);
            // The path is the text between index 2 and the next colon. For example
            // "A:project/x:abc" gives "project/x".
            String path = changeMessage.substring(2, changeMessage.indexOf(":", 2));

            if ((changeType == 'A') || (changeType == 'U')) {
                Entry projEntry = projectArchive.findEntry(path);

                if (projEntry == null) {
                    String msg = "File not found in project: " + changeMessage;
                    Logger.warn(msg);
                    errorMessage = msg;
                    continue;
                }

                // Runs only when projEntry was found.
                InputStream instr = projEntry.openInputStream();
                Entry saveEntry = backupArchive.findEntry(path);

                if (saveEntry == null) {
                    saveEntry = backupArchive.obtainEntry(path);
                }

                OutputStream outstr = saveEntry.openOutputStreamDefault();

                try {
                    FileUtils.copyStream(instr, outstr);
                } finally {
                    instr.close();
                    outstr.close();
                }
            }
            else if (changeType == 'D') {
                backupArchive.deletePath(path);
            }
        }

        // Copy over the project histories resource.
        String path = "project/.fileHistories";
        Entry fromEntry = projectArchive.findEntry(path);
        Entry toEntry = backupArchive.findEntry(path);

        if (toEntry == null) {
            toEntry = backupArchive.obtainEntry(path);
        }

        FileUtils.copyBetweenResources(fromEntry, toEntry);

        return errorMessage;
    }

    /**
     * Depth-first marking of dirty entries. visits is shared across the recursion, so each address
     * is expanded at most once, even when dependencies form a cycle.
     */
    private void markDependencies(String[] addresses, Map<String, ModelEntry> modelMap, ModelProvider latestProvider,
        ArchiveWriter latestSource, ModelProvider baseProvider, ArchiveWriter localSource, Collection<String> visits) {
        for (String address : addresses) {
            //check cyclic dependency
            if (visits.contains(address)) {
                continue;
            }

            visits.add(address);

            ModelEntry entry = modelMap.get(address);

            if (entry == null) {
                continue;
            }

            entry.setDirty(true);

            String[] dependencies = entry.getAddressArray();

            if (dependencies != null) {
                markDependencies(dependencies, modelMap, latestProvider, latestSource, baseProvider, localSource,
                    visits);
            }
        }
    }

    /**
     * Looks the address up in the main model for type 'a' and in the diagrams for every other
     * type. Only type 'a' falls back to the hidden model, and loadedById is true only when that
     * fallback finds the definition.
     */
    private LoadResult loadModel(String address, char modelType, ModelProvider baseProvider,
        ArchiveWriter modelSource) throws IOException, ModelException {
        LoadResult result = new LoadResult();
        DiagramModel diagramModel;

        if (modelType == 'a') {
            diagramModel = baseProvider.getModel();
        }
        else {
            diagramModel = baseProvider.getDiagram();
        }

        ModelDefinition definition = ProjectComparator.findDefinition(address, modelSource, diagramModel);
        if (definition==null && (modelType == 'a')){
            diagramModel= baseProvider.getHiddenModel();
            definition= ProjectComparator.findDefinition(address, modelSource, diagramModel);
            if (definition != null) {
                result.setLoadedById(true);
            }
        }
        result.setModel(definition);

        return result;
    }

    private LoadResult loadModelById(String address, char modelType, ModelProvider baseProvider,
        ArchiveWriter modelSource) {
        LoadResult result = new LoadResult();
        DiagramModel diagramModel;

        if (modelType == 'a') {
            diagramModel = baseProvider.getModel();
        }
        else {
            diagramModel = baseProvider.getDiagram();
        }

        // The one-element PathAddress array acts as an out-parameter that findDefinitionResolved
        // fills with the address it resolved. It is recreated before the hidden-model retry so
        // that no value from the first search is carried over.
        PathAddress[] address2 = new PathAddress[] { new PathAddress(null) };
        ModelDefinition definition = ProjectComparator.findDefinitionResolved(address, modelSource, diagramModel,
                address2, true, true);
        if (definition == null && (modelType == 'a')) {
            diagramModel = baseProvider.getHiddenModel();
            address2 = new PathAddress[] { new PathAddress(null) };
            definition = ProjectComparator.findDefinitionResolved(address, modelSource, diagramModel,
                    address2, true, true);
            if (definition != null) {
                result.setLoadedById(true);
            }
        }

        if (definition != null) {
            result.setAddress(address2[0].getValue());
        }

        result.setModel(definition);

        return result;
    }

    /**
     * Copies the version info of the local project file into the merged project and saves the merged
     * project over the local file.
     */
    public ErrorItem saveProject(RemoteItem item, WorkingCopy backupProject) {
        ErrorItem errorItem = new ErrorItem();
        Project2 project = backupProject.getDocument();
        File itemFile = new File(item.getLocalPath());
        ProjectArchive toArchive = new ProjectArchive();

        // The local file opened here is the one mergeModels overwrote with the merged project. Its
        // project name, version and description are copied into the merged project's
        // "project/.project" definition.
        try {
            // Read the version info of the local project file.
            toArchive.openFile(itemFile, false);
            ArchiveModelSource baseSource = new ArchiveModelSource(toArchive);
            ModelDefinition baseDefinition = ModelCopier.loadDefinition(baseSource);
            VersionInfo baseInfo = ModelCopier.extractVersionInfo(baseDefinition);

            // Copy it into the merged project's definition.
            ArchiveWriter projSource = new ArchiveModelSource(project.getArchive());

            ModelDefinition trackingDefinition = ModelCopier.loadDefinition(projSource);
            VersionInfo trackingInfo = ModelCopier.extractVersionInfo(trackingDefinition);
            trackingInfo.setProjectName(baseInfo.getProjectName());
            trackingInfo.setVersion(baseInfo.getVersion());
            trackingInfo.setDescription(baseInfo.getDescription());

            ModelWriter.writeVersionInfo(trackingInfo, trackingDefinition);
            projSource.writeEntry(trackingDefinition, "project/.project");

            // Save the merged project over the local file.
            toArchive.dispose();
            toArchive = null;

            project.getArchive().save(itemFile);
        } catch (Exception err) {
            Logger.error(err);
            errorItem.setSuccessful(false);
            return errorItem;
        } finally {
            if (toArchive != null) {
                toArchive.dispose();
            }

            project.release();
        }

        // After a successful save, the backup of the local file is deleted along with the temp
        // files.
        File latestFile = backupProject.getFolder();

        if (latestFile != null) {
            latestFile.delete();
        }

        backupProject.deleteTempFiles();
        errorItem.setSuccessful(true);

        return errorItem;
    }

    /**
     * Releases the merged project and puts the backup of the local file back in its place. It
     * returns true only when a backup file existed; temp files are deleted either way.
     */
    public boolean rollback(RemoteItem item, WorkingCopy backupProject) {
        boolean isSuccessful = false;

        if (backupProject != null) {
            Project2 project = backupProject.getDocument();

            if (project != null) {
                project.release();
            }

            File tempFile = backupProject.getFolder();

            if ((tempFile != null) && tempFile.exists()) {
                File itemFile = new File(item.getLocalPath());
                itemFile.delete();
                tempFile.renameTo(itemFile);
                isSuccessful = true;
            }

            backupProject.deleteTempFiles();
        }

        return isSuccessful;
    }

    public StatusItem checkHistoryConflict(RemoteItem item, String[] addresses, ProjectFiles projectFiles) {
        StatusItem status = new StatusItem();
        File itemFile = new File(item.getLocalPath());

        ZipFile zipFile = null;
        InputStream inStream = null;

        try {
            boolean hasConflict = false;
            List<String> allAddresses = Arrays.asList(addresses);
            zipFile = new ZipFile(itemFile);

            ZipEntry zipEntry = zipFile.getEntry("project/.modelModificationHistories");

            if (zipEntry != null) {
                inStream = zipFile.getInputStream(zipEntry);

                BufferedReader reader = new BufferedReader(new InputStreamReader(inStream));
                String line = reader.readLine();

                // A conflict is any line in the local file's modification list whose history key
                // is among the given addresses. A missing entry or an empty list counts as no
                // conflict. The status is enabled only without a conflict, and verified only if
                // reading completed without an exception.
                while (line != null) {
                    if (allAddresses.contains(new HistoryEntry(line).getKey())) {
                        hasConflict = true;

                        break;
                    }

                    line = reader.readLine();
                }
            }

            if (!hasConflict) {
                status.setEnabled(true);
            }

            status.setVerified(true);
        } catch (Exception err) {
            Logger.error(err);
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException err) {
                    Logger.error(err);
                }
            }

            if (inStream != null) {
                try {
                    inStream.close();
                } catch (IOException err) {
                    Logger.error(err);
                }
            }
        }

        return status;
    }

}
