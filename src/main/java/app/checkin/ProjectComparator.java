package app.checkin;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.archive.ProjectArchive;
import app.branch.ProgressHandler;
import app.checkin.serial.RelationshipChecker;
import app.commit.Counters;
import app.commit.ModelMerger;
import app.model.ModelDefinition;
import app.model.ModelProperty;
import app.model.ModelReference;
import app.project.ModelFileEntry;
import app.codesync5.ModelException;
import app.files.FileBackedInputStream;
import app.tree5.FileUtils;
import app.files.ModificationsArchive;
import app.model.ArchiveModelSource;
import app.diagram.DiagramModel;
import app.index.IndexEntry;
import app.index.ModelIndexCache;
import app.model.source.ModelSource;
import app.util.PathUtil;
import app.schema.ElementSchema;
import app.project.ProjectFile;
import app.session.Session;
import app.teamwork.HistoryEntry;
import app.teamwork2.HistoryStore;
import app2.DiagramElementClassRegistry;
import app.util.Logger;

public class ProjectComparator {
    public static final String PROJECT_FILE = "ormpane.xml";
    public static final String PRINTING_MODEL = "persistentModelFiles/PrintingFramework";
    public static final String BUILD_NUMBER_FILE = ".buildNumber";
    private static final String SHAPE_EDITOR_SHAPES = "altaLixShapes";
    private static final String IMAGE_NAME = "image";
    private static final String EXCEL_OPTION_FILE = "exportExcel/exportExcelOption.xml";
    public static final String PREVIEW_DATA_DIR = "diagramPreviewData/";
    /**
     * Marks a revision that exists only locally. compareSession and compareArchiveFull start their
     * one-element nx array at this value, so an element keeps -1 as its last constructor argument
     * unless loadModel or an owner lookup writes another value.
     */
    public static final int LOCAL_REVISION = -1;

    /**
     * Turns a revision number into display text: LOCAL_REVISION (-1) gives "Local" and any other
     * value its decimal form, so 12 gives "12".
     */
    public static String revisionLabel(int i) {
        if (i == LOCAL_REVISION) return "Local";
        return String.valueOf(i);
    }

    /**
     * Same text as revisionLabel, under another name; the format overload below is a third name
     * for it.
     */
    public static String revisionText(int i) {
        return revisionLabel(i);
    }

    public static String format(int i) {
        return revisionLabel(i);
    }

    /**
     * Two-argument form of format, giving the created or plain revision text of
     * createdRevisionLabel.
     */
    public static String format(int i, boolean created) {
        return createdRevisionLabel(i, created);
    }

    /**
     * Labels a revision with its origin: (5, true) gives "Created in revision 5" and (5, false)
     * gives "Revision 5", while -1 gives "Local" whatever the flag is.
     */
    public static String createdRevisionLabel(int i, boolean created) {
        if (i == LOCAL_REVISION) return "Local";
        String t = String.valueOf(i);
        if (created) {
            return "Created in revision " + t;
        } else {
            return "Revision " + t;
        }
    }

    /**
     * Model types of which a project holds a single instance. When mergeSets finds no server
     * element with the local element's id and its model type is in this set, it pairs the local
     * element with the first server element of the same model type, so two containers with
     * different ids still merge.
     */
    private static Collection CONTAINER_TYPES = new HashSet();
    static {
        CONTAINER_TYPES.add("PMStatusContainer");
        CONTAINER_TYPES.add("PMDifficultyContainer");
        CONTAINER_TYPES.add("PMPriorityContainer");
        CONTAINER_TYPES.add("PMAuthorContainer");
        CONTAINER_TYPES.add("PMVersionContainer");
        CONTAINER_TYPES.add("PMIterationContainer");
        CONTAINER_TYPES.add("PMPhaseContainer");
        CONTAINER_TYPES.add("PMDisciplineContainer");
        CONTAINER_TYPES.add("ProjectFormat");
        CONTAINER_TYPES.add("StyleSetContainer");
        CONTAINER_TYPES.add("BrainstormNoteTagContainer");
        CONTAINER_TYPES.add("DomainContainer");
        CONTAINER_TYPES.add("DBTableDomainContainer");
        CONTAINER_TYPES.add("DBColumnDomainContainer");
        CONTAINER_TYPES.add("DefaultTaggedValueContainer");
    }
    /**
     * Ids that comparisons skip. The field is volatile and is only ever replaced as a whole by
     * setIgnoredIds, so a reader that copies the reference once sees one consistent array even
     * while another thread sets a new one.
     */
    private static volatile String[] ignoredIds;

    /** The ids of the elements a comparison leaves out, as while a commit skips locked ones; null for none. */
    public static String[] getIgnoredIds() {
        return ignoredIds;
    }

    /**
     * Replaces the array shared by every comparator; pass null to compare all elements. The array
     * is kept as given, so changing its contents later changes what is skipped.
     */
    public static void setIgnoredIds(String[] ids) {
        ignoredIds = ids;
    }

    /**
     * Linear scan of one snapshot of ignoredIds. A null array means no id is ignored. Each entry
     * is the receiver of equals, so entries must not be null; a null id simply matches nothing.
     */
    private static boolean isIgnoredId(String id) {
        String[] ids = ignoredIds;
        if (ids != null) {
            for (String ignored : ids) {
                if (ignored.equals(id)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Membership test against CONTAINER_TYPES; a null type returns false because HashSet accepts
     * null lookups.
     */
    public static boolean isContainerType(String t) {
        return CONTAINER_TYPES.contains(t);
    }

    /** A type that exists once in a project: one of the container types. */
    public static boolean isUniqueType(String t) {
        return isContainerType(t);
    }

    /**
     * Style-like model types. In the rename loop of mergeSets, two additions with the same name
     * collide only when the local element's model type is one of these; other added pairs are left
     * with their names.
     */
    private static Collection STYLE_TYPES = new HashSet();
    static {
        STYLE_TYPES.add("PMStatus");
        STYLE_TYPES.add("PMDifficulty");
        STYLE_TYPES.add("PMPriority");
        STYLE_TYPES.add("PMVersion");
        STYLE_TYPES.add("PMIteration");
        STYLE_TYPES.add("PMPhase");
        STYLE_TYPES.add("PMDiscipline");
        STYLE_TYPES.add("Style");
    }
    private static boolean isStyleType(String t) {
        return STYLE_TYPES.contains(t);
    }

    /**
     * Archive comparison with no retained streams, no cache pass and no mapping handler; see
     * compareArchiveFull.
     */
    public DiagramElementSet compareArchive(ModificationsArchive archive, int version,
                    ProjectArchive projectArchive, Map map, Map revisions,
                    boolean retainHistoricalOwner) {
        return compareArchiveFull(archive, version, projectArchive, map, revisions, retainHistoricalOwner, false, false, null);
    }

    /**
     * Builds the change set of a revision record against a session. Each model history line is
     * parsed, filtered by the mapping handler and ignoredIds, loaded and turned into an element
     * according to its kind; then each file history line becomes a ChangeEntry holding the
     * record's content and the session's old content. map and revisions are filled with added
     * models keyed by path so that a later line on the same path compares against that state.
     * Progress runs 0 to 50 for models and then the file half.
     */
    public DiagramElementSet compareSession(ModificationsArchive archive, int version,
            Session session, Map map, Map revisions,
            boolean retainHistoricalOwner, boolean retainInputStreams, boolean withCache, MappingHandler mh) {
        if (progress != null) {
            progress.setText("Comparing project...");
        }
        // Local alias of the instance's pendingStreams: every FileBackedInputStream opened below
        // is added to it, so a caller can find and close those streams after the comparison.
        Collection localStreams = pendingStreams;
        int streamCount = 0;
        File streamDir = null;

        DiagramElementSet changes = new DiagramElementSet();
        changes.setSourceInfo(new ModelRevisionReader().read(session));
        if (mh != null) {
            mh.init(session);
        }

        // A null list of histories is treated as empty, so the model loop is skipped and only
        // files are compared.
        String[] paths = archive.getModelHistories();
        int size = paths == null ? 0 : paths.length;
        // The progress bar is switched to determinate and reset, then its total is set again to
        // the number of history lines, with a step weight of 0.5 so that the model loop fills the
        // first half.
        if (progress != null) {
            progress.setIndeterminate(false);
            progress.setTotal(100);
            progress.setProgress(0);
            progress.setStepWeight(0.5);
            progress.setTotal(size);
        }
        // One cache per comparison, shared by lookupModel, compareElementFromSession and
        // attachDefinitionCached, so a model looked up for one line is reused by later lines.
        ModelIndexCache cache = new ModelIndexCache(session);
        for (int x = 0; x < size; x++) {
            String p = paths[x];
            // history line: "<element type> <modification kind> <path>"
            char modificationKind = p.charAt(2);
            // Everything after the kind character and its space. For a line "a M old new" the type
            // is 'a', the kind 'M' and tid "old new"; for "a U path" tid is "path".
            String tid = p.substring(4);
            char elementType = p.charAt(0);
            // A 'b' line whose tid is not already the bare id that PathUtil.toId derives from it
            // is handled as type 'c' for the rest of this iteration, which changes lookupModel's
            // branch and the element's type.
            if (elementType == 'b' && !tid.equals(PathUtil.toId(tid))) {
                elementType = 'c';
            }
            String eid;
            // A move line holds two paths, so only the part before the first space, the previous
            // path, gives the element id; every other kind derives the id from the whole tid.
            if (modificationKind == 'M') {
                eid = PathUtil.toId(tid.substring(0, tid.indexOf(" ")));
            } else {
                eid = PathUtil.toId(tid);
            }
            // A line is dropped entirely when the mapping handler rejects it or its id is in
            // ignoredIds; progress is only updated for lines that pass.
            if ((mh == null || mh.accept(eid, elementType, tid)) && !isIgnoredId(eid)) {
                if (progress != null) {
                    progress.setProgress(x);
                    progress.setText("Comparing model... " + x + "/" + size + " " + RelationshipChecker.typeLabel(elementType) + " (" + eid + ")");
                }
                // One-element out parameter that loadModel may fill; it starts at LOCAL_REVISION
                // and ends up as the element's last constructor argument.
                int[] nx = new int[] { LOCAL_REVISION };
                ModelDefinition def;
                // For every kind but delete the model must be in the record; a missing one is
                // logged and the line produces no element at all.
                if (modificationKind != 'D') {
                    def = archive.loadModel(eid, nx);
                    if (def == null) {
                        Logger.log(">>> Historied model not found: " + p);
                        continue;
                    }
                } else {
                    // For a delete the record may not hold the model, so the session's current
                    // state is looked up first through the cache by element type, and the record
                    // is tried only if that finds nothing. def can still end up null, in which
                    // case case 'D' below adds nothing.
                    def = null;
                    try {
                        def = lookupModel(tid, elementType, cache);
                    } catch (Exception ex) {
                        Logger.log(ex);
                    }
                    if (def == null) {
                        def = archive.loadModel(eid, nx);
                    }
                    if (def == null) {
                        Logger.log(">>> Deleted model not found in server: " + p + ", " + version);
                    }
                }
                int rev = nx[0];
                try {
                    // If the owner of this path is already in the change set, revisionOfModel
                    // returns the index of this id among the owner definition's reference
                    // children, and that index replaces the loaded value; -1 leaves it as it was.
                    int rev2 = revisionOfModel(tid, changes);
                    if (rev2 >= 0) {
                        rev = rev2;
                        nx[0] = rev2;
                    }
                } catch (Exception ex) {
                    Logger.log(ex);
                }
                ModelElement2 el;
                switch (modificationKind) {
                // An addition is stored in map and revisions under its tid so later lines on the
                // same path compare against it. With withCache it is also compared with the
                // session before the element writer loads its added content.
                case 'A':
                    map.put(tid, def);
                    revisions.put(tid, new Integer(rev));
                    el = new ModelElement2(elementType, modificationKind, eid, tid, version, def, rev);
                    el.setAllowDuplicateName(allowsDuplicateName(el));
                    el.setHistoryLine(p);
                    changes.addElement(el);
                    if (withCache) {
                        compareElementFromSession(el, def, el.getPath(), archive, session, version, map, revisions, withCache, true, retainInputStreams, cache);
                    }
                    DiagramWriterFactory.writerForElement(el).loadAdded(el, def, archive, version, retainInputStreams);
                    break;
                // A deletion without a definition from either source is skipped; otherwise the
                // element records the definition's name as its original name.
                case 'D':
                    if (def != null) {
                        el = new ModelElement2(elementType, modificationKind, eid, tid, version, def, rev);
                        el.setAllowDuplicateName(allowsDuplicateName(el));
                        el.setHistoryLine(p);
                        changes.addElement(el);
                        el.setOriginalName(def.getName());
                    }
                    break;
                case 'M':
                    // The new path follows the last space and the previous path precedes it: for
                    // tid "old new", id is "old" and label "new". The element's path is the new
                    // path.
                    int pos = tid.lastIndexOf(" ");
                    String id = tid.substring(0, pos);
                    String label = tid.substring(pos + 1);
                    el = new ModelElement2(elementType, modificationKind, eid, label, version, def, rev);
                    el.setAllowDuplicateName(allowsDuplicateName(el));
                    el.setPreviousPath(id);
                    el.setHistoryLine(p);
                    changes.addElement(el);
                    String targetName;
                    // retainHistoricalOwner chooses which path the session is searched with: the
                    // element's new path, or its previous one.
                    if (retainHistoricalOwner) {
                        targetName = el.getPath();
                    } else {
                        targetName = el.getPreviousPath();
                    }
                    compareElementFromSession(el, def, targetName, archive, session, version, map, revisions, withCache, false, retainInputStreams, cache);
                    break;
                case 'U':
                    // An update is compared with the session's state; then, for anything but a
                    // diagram ('b'), its position among the owner's children is checked, and the
                    // element is dropped if ModelElement2.isRelevant finds nothing left to report.
                    el = new ModelElement2(elementType, modificationKind, eid, tid, version, def, rev);
                    el.setAllowDuplicateName(allowsDuplicateName(el));
                    el.setNested(false);
                    el.setHistoryLine(p);
                    changes.addElement(el);
                    compareElementFromSession(el, def, el.getPath(), archive, session, version, map, revisions, withCache, false, retainInputStreams, cache);
                    if (el.getElementType() != 'b') {
                        attachDefinitionCached(el, null, session, cache);
                        if (!isRelevantElement(el)) {
                            changes.removeElement(el);
                        }
                    }
                    break;
                default:
                    break;
                }
            }
        }
        if (progress != null) {
            // Ends the model half of the progress bar and pins it at 50 before the file half
            // starts.
            progress.endStep();
            progress.setProgress(50);
        }

        // Files are compared only when there is no mapping handler or it accepts files.
        if (mh == null || mh.acceptsFiles()) {
            Logger.log("files");
            String[] names = archive.getFileHistories();
            int size2 = names == null ? 0 : names.length;
            if (progress != null) {
                progress.setStepWeight(0.5);
                progress.setTotal(size2);
            }
            for (int x = 0; x < size2; x++) {
                String p = names[x];
                if (progress != null) {
                    progress.setProgress(x);
                    progress.setText("Compare files " + x + "/" + size2);
                }
                // A file history line reads "<kind>:<name>:<hash>". For "U:a/b.txt:3" the name is
                // "a/b.txt", up to the last ':' so a name holding ':' stays whole; a line without a
                // second ':' makes substring throw.
                char modificationKind = p.charAt(0);
                String fileName = p.substring(2, p.lastIndexOf(":"));
                if (!hasName(fileName)) {
                    continue;
                }
                // One entry per file line, carrying its kind and this version; its new and old
                // streams are attached below where they exist.
                ChangeEntry currentEntry = new ChangeEntry(modificationKind, fileName, version);
                if (modificationKind != 'D') {
                    // Deletions have no new content; any other kind reads the file from the record
                    // under "files/".
                    InputStream current = archive.getInputStream("files" + "/" + fileName, false);
                    // With retainInputStreams the record's stream is copied into a temp file named
                    // by a running counter (0, 1, 2, ...), so the content stays readable after the
                    // archive is closed. If the copy fails, the exception is logged and the entry
                    // keeps the archive's own stream.
                    if (retainInputStreams) {
                        // The temp directory is created lazily, once per call, only when the first
                        // stream has to be kept.
                        if (streamDir == null) {
                            streamDir = FileUtils.createTempDir("tw_inputStreamsCCR1");
                        }
                        File streamFile = new File(streamDir, String.valueOf(streamCount++));
                        streamFile.deleteOnExit();
                        try {
                            FileUtils.copy(current, streamFile);
                            current.close();
                            current = new FileBackedInputStream(streamFile);
                            localStreams.add(current);
                        } catch (Exception ex) {
                            Logger.log(ex);
                        }
                    }
                    currentEntry.setStream(current);
                }
                // Additions have no old side; for other kinds the session's file store supplies
                // the previous content, if it has the file.
                if (modificationKind != 'A') {
                    try {
                        ProjectFile file = session.getFileStore().getFile(fileName);
                        if (file != null) {
                            InputStream fileIs = new ByteArrayInputStream(file.getContent());
                            try {
                                // The old content is copied to a temp file so that the old side is
                                // a re-readable FileBackedInputStream, which is registered in
                                // pendingStreams like the new side.
                                File tmp = File.createTempFile("teamworkserver", ".tmp");
                                tmp.deleteOnExit();
                                FileUtils.copyToFile(fileIs, tmp);
                                FileBackedInputStream fileStream = new FileBackedInputStream(tmp);
                                currentEntry.setOldStream(fileStream);
                                localStreams.add(fileStream);
                            } finally {
                                fileIs.close();
                            }
                        }
                    } catch (Exception ex) {
                        Logger.log(ex);
                    }
                }
                // The entry is added even when reading either side failed, with whatever streams
                // could be set.
                changes.addFile(currentEntry);
            }
            if (progress != null) {
                progress.endStep();
                progress.done();
            }
        }
        return changes;
    }

    /**
     * Session lookup by element type: 'a' searches models, 'b' diagrams and 'c' diagram elements,
     * each by a reference built from the path; any other type code returns null.
     */
    private ModelDefinition lookupModel(String tid, char elementType, ModelIndexCache cache) {
        switch (elementType) {
        case 'a':
            return cache.findModel(new ModelReference(tid));
        case 'b':
            return cache.findDiagram(new ModelReference(tid));
        case 'c':
            return cache.findDiagramElement(new ModelReference(tid));
        }
        return null;
    }

    /**
     * The changes that a revision's modification record (archive) makes to the project file it was
     * made on (projectArchive), as compareSession finds them against a session: each history line's
     * model from the record, compared with the project's model of the same path. A modify line
     * names the path before and after ("<from> <to>"), or one path where the element stayed.
     */
    public DiagramElementSet compareArchiveFull(ModificationsArchive archive, int version,
                    ProjectArchive projectArchive, Map map, Map revisions,
                    boolean retainHistoricalOwner, boolean retainInputStreams, boolean withCache, MappingHandler mh) {
        // The project archive is wrapped as a model source, and the provider built on it supplies
        // the index that each element writer searches.
        ArchiveModelSource source = new ArchiveModelSource(projectArchive);
        ModelProvider provider = new ModelProvider(source);
        DiagramElementSet changes = new DiagramElementSet();
        // The set's source info is the list of ids of the project's model index.
        changes.setSourceInfo(provider.getModel().getIds());
        String[] paths = archive.getModelHistories();
        for (int x = 0; paths != null && x < paths.length; x++) {
            String p = paths[x];
            char elementType = p.charAt(0);
            char modificationKind = p.charAt(2);
            String tid = p.substring(4);
            // The path is the text after the last space, or the whole tid when there is none
            // (lastIndexOf gives -1 and substring(0) keeps everything). For "old new" path is
            // "new" and the id comes from "old"; for "p" both come from "p".
            int pos = tid.lastIndexOf(" ");
            String path = tid.substring(pos + 1);
            String eid = PathUtil.toId(pos < 0 ? tid : tid.substring(0, pos));
            // Lines rejected by the mapping handler, or whose id is in ignoredIds, produce
            // nothing.
            if ((mh != null && !mh.accept(eid, elementType, tid)) || isIgnoredId(eid)) {
                continue;
            }
            int[] nx = new int[] { LOCAL_REVISION };
            // The record's model is always loaded first; for a delete it is then replaced by the
            // project's definition at that path, since the deleted state is the project's, and if
            // the project lacks it the line is logged and skipped.
            ModelDefinition def = archive.loadModel(eid, nx);
            if (modificationKind == 'D') {
                def = findDefinitionByPath(tid, source, DiagramWriterFactory.writerForCode(elementType).getIndex(provider));
            }
            if (def == null) {
                Logger.log(">>> Historied model not found: " + p + ", " + version);
                continue;
            }
            // Unlike compareSession, every element is built and added before the kind is examined,
            // with the new path and nx[0] as its last argument.
            ModelElement2 el = new ModelElement2(elementType, modificationKind, eid, path, version, def, nx[0]);
            el.setAllowDuplicateName(allowsDuplicateName(el));
            el.setHistoryLine(p);
            changes.addElement(el);
            switch (modificationKind) {
            case 'A':
                // Additions are keyed by their path in map and revisions so that a later line on
                // the same path compares against this state.
                map.put(path, def);
                revisions.put(path, Integer.valueOf(nx[0]));
                DiagramWriterFactory.writerForElement(el).loadAdded(el, def, archive, version, retainInputStreams);
                break;
            case 'D':
                el.setOriginalName(def.getName());
                break;
            case 'M':
                // Without a space the previous path equals the path. retainHistoricalOwner again
                // chooses between the new path and the previous one for the comparison.
                el.setPreviousPath(pos < 0 ? path : tid.substring(0, pos));
                compareElementFromArchive(el, def, retainHistoricalOwner ? path : el.getPreviousPath(), archive, source, version, map, revisions, provider, withCache, false, retainInputStreams);
                break;
            case 'U':
                compareElementFromArchive(el, def, path, archive, source, version, map, revisions, provider, withCache, false, retainInputStreams);
                // As in compareSession: updates other than diagrams get their owner position
                // checked and are removed when nothing relevant remains.
                if (elementType != 'b') {
                    attachDefinition(el, null, provider, source);
                    if (!isRelevantElement(el)) {
                        changes.removeElement(el);
                    }
                }
                break;
            default:
                break;
            }
        }
        // names stays null when the mapping handler rejects files, which the loop condition treats
        // as no file lines.
        String[] names = mh == null || mh.acceptsFiles() ? archive.getFileHistories() : null;
        for (int x = 0; names != null && x < names.length; x++) {
            char modificationKind = names[x].charAt(0);
            // Same "<kind>:<name>:<hash>" parse as compareSession: the name runs from index 2 to
            // the last ':'.
            String fileName = names[x].substring(2, names[x].lastIndexOf(":"));
            if (!hasName(fileName)) {
                continue;
            }
            ChangeEntry entry = new ChangeEntry(modificationKind, fileName, version);
            try {
                // the record keeps a file under "files/", the project file under its own name (as
                // RevertRevisionLogic reads them), each copied to a file; the old side is the
                // project file's entry where it holds one: the local record (ModelChangesExporter)
                // lists every file of the copy as added
                if (modificationKind != 'D') {
                    InputStream current = archive.getInputStream("files/" + fileName, false);
                    entry.setStream(retainInputStreams ? keepInFile(current) : current);
                }
                // The project file's entry of the same name is the old side for every kind,
                // additions included; a missing entry leaves the old stream null.
                app.archive.Entry old = projectArchive.findEntry(fileName);
                entry.setOldStream(old == null ? null : keepInFile(old.openInputStream()));
            } catch (Exception ex) {
                Logger.log(ex);
            }
            changes.addFile(entry);
        }
        return changes;
    }

    /** The stream's bytes in a temp file, kept in pendingStreams, read through a FileBackedInputStream. */
    private FileBackedInputStream keepInFile(InputStream in) throws IOException {
        // The temp file is removed at exit only; until then it backs the returned stream, which
        // stays readable after the source stream is closed.
        File file = File.createTempFile("tw_inputStreams", ".tmp");
        file.deleteOnExit();
        // try-with-resources closes the source stream even when the copy fails, and the
        // IOException then reaches the caller.
        try (InputStream read = in) {
            FileUtils.copy(read, file);
        }
        FileBackedInputStream kept = new FileBackedInputStream(file);
        pendingStreams.add(kept);
        return kept;
    }

    /**
     * Moves and child positions for model elements ('a') only. The owner definition is def or, if
     * null, the definition at the parent path; the element's id is searched among its children,
     * and a different index from the element's position marks it moved. Example: position 2 found
     * at index 4 sets moved and target 4. Child changes are then visited with the matching
     * embedded definition, or the one at the element's path. Any exception is logged and ends the
     * walk for this element.
     */
    private void attachDefinition(ModelElement2 el, ModelDefinition def, ModelProvider provider, ModelSource source) {
        try {
            if (el.getElementType() == 'a') {
                ModelDefinition target = null;
                DiagramModel model = DiagramWriterFactory.writerForCode(el.getElementType()).getIndex(provider);
                String owner = PathUtil.getParentPath(el.getPath());
                if (owner != null) {
                    ModelDefinition article = def;
                    if (article == null) {
                        article = findDefinitionByPathUnchecked(owner, source, model);
                    }
                    if (article != null) {
                        Object[] defs = article.getChildren();
                        if (defs != null) {
                            String r = el.getId();
                            int size = defs.length;
                            for (int x = 0; x < size; x++) {
                                Object def2 = defs[x];
                                boolean found = false;
                                // A child may be a ModelReference (stored in its own file) or an
                                // embedded ModelDefinition; both give the index, but only the
                                // embedded one becomes target for the children below.
                                if (def2 instanceof ModelReference) {
                                    found = r.equals(((ModelReference) def2).getId());
                                } else if (def2 instanceof ModelDefinition && r.equals(((ModelDefinition) def2).getId())) {
                                    found = true;
                                    target = (ModelDefinition) def2;
                                }
                                if (found) {
                                    // The first child with the same id decides; its index x is
                                    // compared with the element's recorded position and the loop
                                    // stops there.
                                    if (el.getPosition() != x) {
                                        el.setMoved(true);
                                        el.setTargetPosition(x);
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }
                ModelElement2[] children = el.getChildren().getElements();
                if (children != null) {
                    // With no embedded definition found in the owner, the children are matched
                    // against the definition found at the element's own path.
                    if (target == null) {
                        target = findDefinitionByPathUnchecked(el.getPath(), source, model);
                    }
                    if (target != null) {
                        for (ModelElement2 child : children) {
                            attachDefinition(child, target, provider, source);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            Logger.log(ex);
        }
    }

    /**
     * Session version of attachDefinition: the owner comes from PathUtil.getOwnerPath and
     * definitions from the cache instead of the project index, with the same move test and
     * recursion.
     */
    private void attachDefinitionCached(ModelElement2 el, ModelDefinition def, Session session, ModelIndexCache cache) {
        try {
            if (el.getElementType() == 'a') {
                ModelDefinition target = null;
                String owner = PathUtil.getOwnerPath(el.getPath());
                if (owner != null) {
                    ModelDefinition article = def;
                    if (article == null) {
                        article = cache.findModel(new ModelReference(owner));
                    }
                    if (article != null) {
                        Object[] defs = article.getChildren();
                        if (defs != null) {
                            String r = el.getId();
                            int size = defs.length;
                            for (int x = 0; x < size; x++) {
                                Object def2 = defs[x];
                                boolean found = false;
                                if (def2 instanceof ModelReference) {
                                    found = r.equals(((ModelReference) def2).getId());
                                } else if (def2 instanceof ModelDefinition && r.equals(((ModelDefinition) def2).getId())) {
                                    found = true;
                                    target = (ModelDefinition) def2;
                                }
                                if (found) {
                                    if (el.getPosition() != x) {
                                        el.setMoved(true);
                                        el.setTargetPosition(x);
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }
                ModelElement2[] children = el.getChildren().getElements();
                if (children != null) {
                    if (target == null) {
                        target = cache.findModel(new ModelReference(el.getPath()));
                    }
                    if (target != null) {
                        for (ModelElement2 child : children) {
                            attachDefinitionCached(child, target, session, cache);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            Logger.log(ex);
        }
    }

    /**
     * Delegates to ModelElement2.isRelevant; compareSession and compareArchiveFull remove an
     * update for which it returns false.
     */
    private boolean isRelevantElement(ModelElement2 el) {
        return ModelElement2.isRelevant(el);
    }

    /**
     * Older name of compareElementFromArchive with the same arguments.
     */
    public void compareElement(ModelElement2 el, ModelDefinition def, String path,
                        ModificationsArchive archive, ModelSource source, int version,
                        Map map, Map revisions, ModelProvider provider, boolean withCache,
                        boolean added, boolean retainInputStreams) {
        compareElementFromArchive(el, def, path, archive, source, version, map, revisions, provider, withCache, added, retainInputStreams);
    }

    /**
     * Finds the project-side counterpart of an element and compares the two. The counterpart comes
     * from map when an earlier addition stored one at this path (its revisions entry becomes hit),
     * otherwise from the index at the path, where hit becomes the element's position. A move that
     * finds nothing is searched for by id anywhere, and an element still without a counterpart
     * becomes an addition. IOException and ModelException are logged, leaving the element as it
     * is.
     */
    public void compareElementFromArchive(ModelElement2 el, ModelDefinition def, String path,
                        ModificationsArchive archive, ModelSource source, int version,
                        Map map, Map revisions, ModelProvider provider, boolean withCache,
                        boolean added, boolean retainInputStreams) {
        try {
            ModelDefinition newModel = (ModelDefinition) map.get(path);
            // A path absent from revisions gives hit -1.
            Integer rev = (Integer) revisions.get(path);
            int hit;
            if (rev != null) {
                hit = rev.intValue();
            } else {
                hit = -1;
            }
            if (newModel == null) {
                // The index to search is chosen by the writer for this element's type, model type,
                // id and path.
                DiagramModel model = DiagramWriterFactory.writerForKind(el.getElementType(), el.getModelType(), el.getId(), path).getIndex(provider);
                int[] nx = new int[] { -1 };
                // nx receives the position that findDefinitionByPartsStrict reads from the index.
                newModel = findDefinitionWithRefs(path, source, model, nx);
                hit = nx[0];
                try {
                    // If the owner definition lists this path as a reference child, that index
                    // replaces the position from the index; failures here are logged and do not
                    // stop the comparison.
                    String ownerPath = PathUtil.getParentPath(path);
                    if (ownerPath != null) {
                        ModelDefinition owner = findDefinitionWithRefs(ownerPath, source, model, new int[] { -1 });
                        if (owner != null) {
                            int i2 = indexOfProperty(path, owner);
                            if (i2 >= 0) {
                                hit = i2;
                                nx[0] = i2;
                            }
                        }
                    }
                } catch (Exception ex) {
                    Logger.log(ex);
                }
                try {
                    // Only a move, as both the element's mode and the kind character of its
                    // history line say, gets the wider search by id.
                    if (newModel == null && el.getMode() == 'M') {
                        String t = el.getHistoryLine();
                        char modeChar = t.charAt(2);
                        if (modeChar == 'M') {
                            PathAddress[] pa = new PathAddress[1];
                            pa[0] = new PathAddress(null);
                            // Searches by the bare id; property-held definitions are included when
                            // the path contains '$'. pa collects the address where the definition
                            // was found.
                            ModelDefinition mdef = findDefinitionWithSuffix(el.getId(), path, source, model, pa);
                            if (mdef != null) {
                                newModel = mdef;
                                String path2 = pa[0].getPath();
                                // xpos is the last space of the whole line, so oldTail is the
                                // previous path: for "a M old new", xpos is 7 and oldTail "old".
                                // replaceFirst swaps the first occurrence of it for the address
                                // found, and that address becomes the previous path too.
                                int xpos = t.lastIndexOf(" ");
                                String oldTail = t.substring(4).substring(0, xpos - 4);
                                String tid = t.replaceFirst(Pattern.quote(oldTail), Matcher.quoteReplacement(path2));
                                el.setHistoryLine(tid); // change ancestor id
                                el.setPreviousPath(path2);
                            }
                        }
                    }
                } catch (Exception ex) {
                    Logger.log(ex);
                }
                // No counterpart by any route: the element is reported as an addition and its
                // history line rebuilt as "<type> A <path>".
                if (newModel == null) {
                    el.setMode('A');
                    el.setHistoryLine(buildElementId(el.getElementType(), el.getMode(), el.getPath()));
                }
            } else {
                // A stored counterpart on a moved element is also filed under the element's new
                // path, so lines that name the new path find it.
                if (el.getPreviousPath() != null) {
                    map.put(el.getPath(), newModel);
                }
            }
            // The element's name comes from the record's definition whenever one is given.
            if (def != null) {
                el.setName(def.getName());
            }
            compareElementPair(el, def, newModel, hit, archive, source, version, withCache, added, retainInputStreams);
        } catch (IOException ex) {
            Logger.log(ex);
        } catch (ModelException ex) {
            Logger.log(ex);
        }
    }

    /**
     * Session version of compareElementFromArchive: the counterpart comes from map or the cache,
     * the position from the owner's reference children, with no search by id for moves. An element
     * without counterpart becomes an addition, and every exception is logged.
     */
    public void compareElementFromSession(ModelElement2 el, ModelDefinition def, String path,
                        ModificationsArchive archive, Session session, int version,
                        Map map, Map revisions, boolean withCache, boolean added, boolean retainInputStreams,
                        ModelIndexCache cache) {
        try {
            ModelDefinition newModel = (ModelDefinition) map.get(path);
            Integer rev = (Integer) revisions.get(path);
            int hit;
            if (rev != null) {
                hit = rev.intValue();
            } else {
                hit = -1;
            }
            if (newModel == null) {
                // A cache miss leaves newModel null and hit at the value from revisions, or -1.
                newModel = cache.findModel(new ModelReference(path));
                try {
                    String ownerPath = PathUtil.getOwnerPath(path);
                    if (ownerPath != null) {
                        ModelDefinition owner = cache.findModel(new ModelReference(ownerPath));
                        if (owner != null) {
                            int i2 = indexOfProperty(path, owner);
                            if (i2 >= 0) {
                                hit = i2;
                            }
                        }
                    }
                } catch (Exception ex) {
                    Logger.log(ex);
                }
                if (newModel == null) {
                    el.setMode('A');
                    el.setHistoryLine(buildElementId(el.getElementType(), el.getMode(), el.getPath()));
                }
            } else {
                if (el.getPreviousPath() != null) {
                    map.put(el.getPath(), newModel);
                }
            }
            if (def != null) {
                el.setName(def.getName());
            }
            compareElementPairSession(el, def, newModel, hit, archive, session, version, withCache, added, retainInputStreams, cache);
        } catch (Exception ex) {
            Logger.log(ex);
        }
    }

    /**
     * Searches the index tree for the id, without looking into definitions held in property
     * values.
     */
    public static ModelDefinition findDefinitionByPath(String path, ModelSource source, DiagramModel model) {
        return findDefinitionByPathFlag(path, source, model, false);
    }
    /**
     * Fresh address holder per call; checkRefs also searches definitions nested in the entries'
     * definitions.
     */
    public static ModelDefinition findDefinitionByPathFlag(String path, ModelSource source, DiagramModel model, boolean checkRefs) {
        PathAddress[] pa = new PathAddress[1];
        pa[0] = new PathAddress(null);
        return findDefinitionSearch(path, source, model, pa, checkRefs);
    }
    private static ModelDefinition findDefinitionSearchWith(String path, ModelSource source, DiagramModel model, PathAddress[] pa) {
        return findDefinitionSearch(path, source, model, pa, false);
    }
    /**
     * Search by bare id. checkRefs is true only when the path contains '$', so an element whose
     * path shows it nested in another definition is also searched inside definitions; a null path
     * disables that.
     */
    private static ModelDefinition findDefinitionWithSuffix(String id, String path, ModelSource source, DiagramModel model, PathAddress[] pa) {
        boolean checkRefs = false;
        if (path != null) {
            checkRefs = path.indexOf("$") != -1;
        }
        return findDefinitionSearch(id, source, model, pa, checkRefs);
    }
    public static ModelDefinition findDefinitionSearch(String path, ModelSource source, DiagramModel model, PathAddress[] pa, boolean checkRefs) {
        return findDefinitionResolved(path, source, model, pa, checkRefs, false);
    }
    /**
     * Depth-first search of an index tree for one id. At each entry: an exact match loads its
     * definition and appends ":id" to the address; with checkRefs the entry's definition is
     * searched for nested definitions ('$' steps); then the entry's child index is searched. A
     * match whose definition path is null, or whose definition loads as null, ends the whole
     * search with null. pa[0] is replaced only when a branch succeeds, so failed branches leave
     * the address unchanged.
     */
    public static ModelDefinition findDefinitionResolved(String path, ModelSource source, DiagramModel model, PathAddress[] pa, boolean checkRefs, boolean resolved) {
        if (path != null && model != null) {
            String[] ids = model.getIds();
            if (ids != null) {
                for (String id : ids) {
                    if (path.equals(id)) {
                        try {
                            String tid = model.getDefinitionPath(id);
                            if (tid == null) {
                                return null;
                            }
                            ModelDefinition defs = source.loadDefinition(model, tid);
                            if (defs == null) {
                                return null;
                            }
                            // On a direct hit the current address is extended in place; on deeper
                            // hits below, the extended copy pa2 replaces it.
                            pa[0].add(":", id);
                            return defs;
                        } catch (Exception ex) {
                            Logger.log(ex);
                        }
                    }
                    if (checkRefs) {
                        try {
                            ModelDefinition defs = source.loadDefinition(model, model.getDefinitionPath(id));
                            PathAddress[] pa2 = new PathAddress[1];
                            pa2[0] = pa[0].append(":", id);
                            DiagramModel model2 = null;
                            String tx2 = model.getChildIndexRef(id);
                            if (tx2 != null) {
                                model2 = source.getChildIndex(model, id, tx2);
                            }
                            // The resolved flag is passed on as the property-search flag inside
                            // definitions.
                            ModelDefinition impl = findDefinitionInDefinition(path, source, defs, model2, pa2, resolved);
                            if (impl != null) {
                                pa[0] = pa2[0];
                                return impl;
                            }
                        } catch (Exception ex) {
                            Logger.log(ex);
                        }
                    }
                    // Descends into the entry's own child index when it has one; a failure of the
                    // search in it lets the loop try the next entry.
                    String tx = model.getChildIndexRef(id);
                    if (tx != null) {
                        DiagramModel model2 = source.getChildIndex(model, id, tx);
                        PathAddress[] pa2 = new PathAddress[1];
                        pa2[0] = pa[0].append(":", id);
                        ModelDefinition defs = findDefinitionResolved(path, source, model2, pa2, checkRefs, resolved);
                        if (defs != null) {
                            pa[0] = pa2[0];
                            return defs;
                        }
                    }
                }
            }
            return null;
        }
        return null;
    }
    /**
     * Searches one definition's embedded children depth-first, adding "$id" steps. Each child is
     * checked by id, then its own definitions, then, if the index has a child index for it, that
     * index with ":id" and property search on. With checkRefs, definitions held in other
     * properties, singly or in arrays, are searched the same way. The first hit wins and its
     * address replaces pa[0].
     */
    private static ModelDefinition findDefinitionInDefinition(String path, ModelSource source, ModelDefinition def, DiagramModel model, PathAddress[] pa, boolean checkRefs) {
        if (path != null && def != null) {
            Object[] defs = def.getChildren();
            if (defs != null) {
                for (Object def2 : defs) {
                    if (def2 instanceof ModelDefinition) {
                        ModelDefinition inner = (ModelDefinition) def2;
                        String id = inner.getId();
                        if (path.equals(id)) {
                            pa[0].add("$", id);
                            return inner;
                        }
                        DiagramModel model2 = null;
                        if (model != null) {
                            String tx2 = model.getChildIndexRef(id);
                            if (tx2 != null) {
                                model2 = source.getChildIndex(model, id, tx2);
                            }
                        }
                        PathAddress[] pa2 = new PathAddress[1];
                        pa2[0] = pa[0].append("$", id);
                        ModelDefinition impl = findDefinitionInDefinition(path, source, inner, model2, pa2, checkRefs);
                        if (impl != null) {
                            pa[0] = pa2[0];
                            return impl;
                        }
                        if (model2 != null) {
                            pa2 = new PathAddress[1];
                            pa2[0] = pa[0].append(":", id);
                            impl = findDefinitionResolved(path, source, model2, pa2, true, checkRefs);
                            if (impl != null) {
                                pa[0] = pa2[0];
                                return impl;
                            }
                        }
                    }
                }
            }
            if (checkRefs) {
                ModelProperty[] props = def.getProperties();
                if (props != null) {
                    for (ModelProperty prop : props) {
                        // The "Child" property is skipped because the children were already
                        // searched in the loop above.
                        if (!"Child".equals(prop.getName())) {
                            Object target = prop.getValue();
                            if (target instanceof ModelDefinition) {
                                ModelDefinition inner = (ModelDefinition) target;
                                String id = inner.getId();
                                if (id.equals(path)) {
                                    pa[0].add("$", id);
                                    return inner;
                                }
                                DiagramModel model2 = null;
                                if (model != null) {
                                    String tx2 = model.getChildIndexRef(id);
                                    if (tx2 != null) {
                                        model2 = source.getChildIndex(model, id, tx2);
                                    }
                                }
                                PathAddress[] pa2 = new PathAddress[1];
                                pa2[0] = pa[0].append("$", id);
                                ModelDefinition impl = findDefinitionInDefinition(path, source, inner, model2, pa2, checkRefs);
                                if (impl != null) {
                                    pa[0] = pa2[0];
                                    return impl;
                                }
                            } else if (target instanceof Object[]) {
                                for (Object def2 : (Object[]) target) {
                                    if (def2 instanceof ModelDefinition) {
                                        ModelDefinition inner = (ModelDefinition) def2;
                                        String id = inner.getId();
                                        if (id.equals(path)) {
                                            pa[0].add("$", id);
                                            return inner;
                                        }
                                        DiagramModel model2 = null;
                                        if (model != null) {
                                            String tx2 = model.getChildIndexRef(id);
                                            if (tx2 != null) {
                                                model2 = source.getChildIndex(model, id, tx2);
                                            }
                                        }
                                        PathAddress[] pa2 = new PathAddress[1];
                                        pa2[0] = pa[0].append("$", id);
                                        ModelDefinition impl = findDefinitionInDefinition(path, source, inner, model2, pa2, checkRefs);
                                        if (impl != null) {
                                            pa[0] = pa2[0];
                                            return impl;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return null;
        }
        return null;
    }

    /**
     * Segment-by-segment lookup: unlike findDefinitionResolved, which finds an id anywhere, each
     * segment of the split path must be found under the previous one. For segments "p" and "q",
     * "p" is matched in the index and "q" in p's child index or p's embedded children.
     */
    public static ModelDefinition findDefinitionByPathCached(String path, ModelSource source, DiagramModel model) {
        return findDefinitionByPathCachedFlag(path, source, model, false);
    }
    public static ModelDefinition findDefinitionByPathCachedFlag(String path, ModelSource source, DiagramModel model, boolean checkRefs) {
        if (path == null) {
            return null;
        }
        return findDefinitionByParts(PathUtil.split(path), 0, source, model, checkRefs);
    }
    /**
     * model must not be null; an index past the last segment gives null.
     */
    private static ModelDefinition findDefinitionByParts(String[] parts, int index, ModelSource source, DiagramModel model, boolean checkRefs) {
        if (index >= parts.length) {
            return null;
        }
        String part = parts[index];
        String[] ids = model.getIds();
        if (ids != null) {
            for (String id : ids) {
                if (part.equals(id)) {
                    try {
                        String tid = model.getDefinitionPath(id);
                        if (tid == null) {
                            return null;
                        }
                        ModelDefinition defs = source.loadDefinition(model, tid);
                        if (defs == null) {
                            return null;
                        }
                        // The last segment returns the definition just loaded, without looking
                        // further.
                        if (index + 1 >= parts.length) {
                            return defs;
                        }
                        // The child index is tried before the embedded children; if both fail the
                        // loop goes on to any later entry with the same id.
                        String tx2 = model.getChildIndexRef(id);
                        if (tx2 != null) {
                            ModelDefinition impl = findDefinitionByParts(parts, index + 1, source, source.getChildIndex(model, id, tx2), checkRefs);
                            if (impl != null) {
                                return impl;
                            }
                        }
                        try {
                            ModelDefinition impl = findDefinitionInParts(parts, index + 1, source, defs, checkRefs);
                            if (impl == null) {
                                continue;
                            }
                            return impl;
                        } catch (Exception ex) {
                            Logger.log(ex);
                        }
                    } catch (Exception ex) {
                        Logger.log(ex);
                    }
                }
            }
        }
        return null;
    }
    /**
     * Embedded-children step of findDefinitionByPartsStrict's cached variant: the segment is
     * matched against child definitions, recursing until the last segment, then, with checkRefs,
     * against single definitions held in property values.
     */
    private static ModelDefinition findDefinitionInParts(String[] parts, int index, ModelSource source, ModelDefinition defs, boolean checkRefs) {
        if (index >= parts.length) {
            return null;
        }
        Object[] children = defs.getChildren();
        if (children != null) {
            String part = parts[index];
            for (Object child : children) {
                if (child instanceof ModelDefinition) {
                    ModelDefinition inner = (ModelDefinition) child;
                    if (part.equals(inner.getId())) {
                        if (index + 1 >= parts.length) {
                            return inner;
                        }
                        ModelDefinition impl = findDefinitionInParts(parts, index + 1, source, inner, checkRefs);
                        if (impl != null) {
                            return impl;
                        }
                    }
                }
            }
        }
        if (checkRefs) {
            ModelProperty[] props = defs.getProperties();
            if (props != null) {
                String part = parts[index];
                for (ModelProperty prop : props) {
                    // definitions referenced from property values
                    Object target = prop.getValue();
                    if (target instanceof ModelDefinition) {
                        ModelDefinition inner = (ModelDefinition) target;
                        if (part.equals(inner.getId())) {
                            if (index + 1 >= parts.length) {
                                return inner;
                            }
                            ModelDefinition impl = findDefinitionInParts(parts, index + 1, source, inner, checkRefs);
                            if (impl != null) {
                                return impl;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /** compareElementPairSession for a project file: its definitions are compared alike, with no session. */
    private void compareElementPair(ModelElement2 el, ModelDefinition def, ModelDefinition newModel, int hit, ModificationsArchive archive, ModelSource source, int version, boolean withCache, boolean added, boolean retainInputStreams) {
        compareElementPairSession(el, def, newModel, hit, archive, null, version, withCache, added, retainInputStreams, null);
    }

    /**
     * Compares one element's definition from the record (def, the new side) with its counterpart
     * (newModel, the old side), filling the element's property and child changes. Either may be
     * null: a null newModel makes everything count as added, a null def compares nothing from the
     * record. Order: type change, name, original name and position, def's properties, properties
     * only in newModel, image changes, def's children, then newModel's children missing from def.
     */
    private void compareElementPairSession(ModelElement2 el, ModelDefinition def, ModelDefinition newModel, int hit, ModificationsArchive archive, Session session, int version, boolean withCache, boolean added, boolean retainInputStreams, ModelIndexCache cache) {
        try {
            if (def != null && newModel != null) {
                // Any type difference between the two definitions is recorded; a null type throws
                // and is logged.
                el.setTypeChanged(!newModel.getType().equals(def.getType()));
            }
        } catch (Exception ex) {
            Logger.log(ex);
        }
        try {
            // In conflict or lenient mode the record's name is forced onto the element and its
            // definition.
            if ((isConflictMode() || isLenient()) && def != null) {
                el.setName(def.getName());
                el.getDefinition().setName(def.getName());
            }
        } catch (Exception ex) {
            Logger.log(ex);
        }
        if (newModel != null) {
            // The original name is set only once, so a value from an earlier comparison of the
            // same element stays; targetPosition -1 means unset and takes hit.
            if (el.getOriginalName() == null) {
                el.setOriginalName(newModel.getName());
            }
            if (el.getTargetPosition() == -1) {
                el.setTargetPosition(hit);
            }
        }
        // Names of def's properties, so the second loop below only handles properties that exist
        // in newModel alone. "Child" is excluded in both loops because children are compared
        // separately.
        Collection names = new ArrayList();
        ModelProperty[] props = def == null ? null : def.getProperties();
        int size = props == null ? 0 : props.length;
        for (int x = 0; x < size; x++) {
            ModelProperty prop = props[x];
            if (!prop.getName().equals("Child")) {
                names.add(prop.getName());
                ModelProperty prop2 = newModel == null ? null : newModel.getProperty(prop.getName());
                // With no counterpart property the old side is passed as missing (value2Flag
                // true).
                if (prop2 == null) {
                    compareProperty(el, null, el.getProperties(), el.getPath(), prop, prop.getName(), prop.getRawValue(), null, false, true, archive, session, version, el.getElementType(), withCache, added,
                            retainInputStreams, cache);
                } else {
                    Object value = prop.getRawValue();
                    Object value2 = prop2.getRawValue();
                    compareProperty(el, null, el.getProperties(), el.getPath(), prop, prop.getName(), value, value2, false, false, archive, session, version, el.getElementType(), withCache, added, retainInputStreams, cache);
                }
            }
        }
        if (newModel != null) {
            ModelProperty[] props2 = newModel.getProperties();
            int size2 = props2 == null ? 0 : props2.length;
            for (int x = 0; x < size2; x++) {
                ModelProperty prop = props2[x];
                if (!prop.getName().equals("Child") && !names.contains(prop.getName())) {
                    // A property only in newModel was removed by the record: its change gets a
                    // null new value flagged as missing, reusing an existing change of that name
                    // if there is one.
                    app.checkin.ModelProperty change = el.getProperties().getProperty(prop.getName());
                    if (change == null) {
                        app.checkin.ModelProperty newChange = new app.checkin.ModelProperty('U', prop.getName(), version, prop);
                        newChange.setValue(null, true);
                        newChange.setOldValue(prop.getRawValue(), false);
                        el.getProperties().add(newChange);
                        linkOwner(newChange, el, null);
                        try {
                            // A removed "bookmarks" property also lists each bookmark definition
                            // as a deleted nested element at "<path>$<id>", with the property's
                            // index x as position; failures are logged.
                            if ("bookmarks".equals(prop.getName())) {
                                ModelDefinition[] bookmarks = prop.getDefinitions();
                                if (bookmarks != null) {
                                    for (ModelDefinition bookmark : bookmarks) {
                                        newChange.addElement(new ModelElement2('a', 'D', bookmark.getId(), el.getPath() + "$" + bookmark.getId(), version, bookmark, x));
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            Logger.log(ex);
                        }
                    } else {
                        change.setValue(null, true);
                        change.setVersion(version);
                    }
                }
            }
        }
        // The drawer for the element adds its image changes, given both definitions, the archive
        // and the session.
        DiagramDrawerFactory.drawerForElement(el).embedImageChangesWithCompression(el, newModel, def, archive, session, version, retainInputStreams);
        Collection childIds = new ArrayList();
        Object[] children = def == null ? null : def.getChildren();
        Object[] children2 = newModel == null ? null : newModel.getChildren();
        int size1 = children == null ? 0 : children.length;
        int size2 = children2 == null ? 0 : children2.length;
        // Each child definition of def is matched against newModel's children by id (PathUtil.idOf
        // on the candidate); the first match and its index are used.
        for (int x = 0; x < size1; x++) {
            Object child = children[x];
            if (child instanceof ModelDefinition) {
                ModelDefinition childDef = (ModelDefinition) child;
                String id = childDef.getId();
                childIds.add(id);
                ModelDefinition match = null;
                int matchIndex = -1;
                for (int y = 0; match == null && y < size2; y++) {
                    Object child2 = children2[y];
                    if (child2 instanceof ModelDefinition) {
                        ModelDefinition candidate = (ModelDefinition) child2;
                        if (PathUtil.idOf(candidate).equals(id)) {
                            match = candidate;
                            matchIndex = y;
                        }
                    }
                }
                // A child with no counterpart is a nested addition, compared against null so all
                // its properties are new, and always attached.
                if (match == null) {
                    ModelElement2 childEl = new ModelElement2(el.getElementType(), 'A', id, el.getPath() + "$" + id, version, childDef, x);
                    childEl.setAllowDuplicateName(allowsDuplicateName(childEl));
                    childEl.setNested(true);
                    compareElementPairSession(childEl, childDef, (ModelDefinition) null, -1, archive, session, version, withCache, added, retainInputStreams, cache);
                    el.getChildren().addElement(childEl);
                } else {
                    // An existing child change of this id is reused with its position and version
                    // updated; otherwise a new one is created, 'U' normally and 'A' when the whole
                    // comparison is for an added element.
                    ModelElement2 childEl = el.getChildren().getElement(id);
                    if (childEl == null) {
                        int mode = 'U';
                        if (added) {
                            mode = 'A';
                        }
                        childEl = new ModelElement2(el.getElementType(), (char) mode, id, el.getPath() + "$" + id, version, childDef, x);
                        childEl.setAllowDuplicateName(allowsDuplicateName(childEl));
                    } else {
                        childEl.setPosition(x);
                        childEl.setVersion(version);
                        if (isConflictMode() && childEl.getMode() == 'A') {}
                    }
                    childEl.setNested(true);
                    compareElementPairSession(childEl, childDef, match, matchIndex, archive, session, version, withCache, added, retainInputStreams, cache);
                    // A new child change is attached only if the comparison found something
                    // changed; a reused one is already attached.
                    if (el.getChildren().getElement(id) == null && childEl.isChanged()) {
                        el.getChildren().addElement(childEl);
                    }
                }
            }
        }
        // Children of newModel missing from def were deleted by the record. An existing 'A' change
        // for that id is dropped, since it was added and then deleted; any other existing change
        // is replaced by a 'D' element.
        Object[] remoteChildren = newModel == null ? null : newModel.getChildren();
        Object[] localChildren = def == null ? null : def.getChildren();
        int size3 = remoteChildren == null ? 0 : remoteChildren.length;
        int size4 = localChildren == null ? 0 : localChildren.length;
        for (int x = 0; x < size3; x++) {
            Object child = remoteChildren[x];
            if (child instanceof ModelDefinition) {
                ModelDefinition childDef = (ModelDefinition) child;
                String id = childDef.getId();
                boolean found = false;
                for (int y = 0; y < size4; y++) {
                    Object child2 = localChildren[y];
                    // Here ids are compared with getId on both sides, while the loop above uses
                    // PathUtil.idOf on the counterpart.
                    if (child2 instanceof ModelDefinition && ((ModelDefinition) child2).getId().equals(id)) {
                        found = true;
                    }
                }
                if (!found) {
                    ModelElement2 childEl = el.getChildren().getElement(id);
                    if (childEl == null) {
                        ModelElement2 deleted = new ModelElement2(el.getElementType(), 'D', id, el.getPath() + "$" + id, version, childDef, x);
                        deleted.setAllowDuplicateName(true);
                        deleted.setOriginalName(childDef.getName());
                        el.getChildren().addElement(deleted);
                    } else if (childEl.getMode() == 'A') {
                        el.getChildren().removeElement(childEl);
                    } else {
                        el.getChildren().removeElement(childEl);
                        ModelElement2 deleted = new ModelElement2(el.getElementType(), 'D', id, el.getPath() + "$" + id, version, childDef, x);
                        deleted.setAllowDuplicateName(true);
                        el.getChildren().addElement(deleted);
                    }
                }
            }
        }
    }

    /**
     * Non-duplicate form of compareIndexedProperty, with duplicate index -1.
     */
    private void compareProperty(ModelElement2 el, app.checkin.ModelProperty parentChange, PropertyList props, String path, ModelProperty prop, String name, Object value, Object value2, boolean valueFlag, boolean value2Flag,
            ModificationsArchive archive, Session session, int version, char elementType, boolean withCache, boolean added, boolean retainInputStreams, ModelIndexCache cache) {
        compareIndexedProperty(el, parentChange, props, path, prop, name, value, value2, valueFlag, value2Flag, archive, session, version, elementType, withCache, added, retainInputStreams, false, -1, cache);
    }

    /**
     * Compares one property value of the record (value) with its counterpart (value2); each flag
     * is true where that side has no such property. Values holding definitions become child
     * element changes, one definition element by element and arrays by id; other values are
     * compared for equality, with tolerances, and sub-properties are recursed into. A change
     * created here is added to props only at the end, if one remains.
     */
    private void compareIndexedProperty(ModelElement2 el, app.checkin.ModelProperty parentChange, PropertyList props, String path, ModelProperty prop, String name, Object value, Object value2, boolean valueFlag, boolean value2Flag,
            ModificationsArchive archive, Session session, int version, char elementType, boolean withCache, boolean added, boolean retainInputStreams, boolean duplicate, int duplicateIndex, ModelIndexCache cache) {
        app.checkin.ModelProperty change = props.getProperty(name);
        // A duplicate name cannot share the change found by name, so a fresh one is always made
        // for it.
        if (duplicate) {
            change = null;
        }
        linkOwner(change, el, parentChange);
        // isNew decides at the end whether the change must be added to props.
        boolean isNew = change == null;
        // values holding definitions are compared element by element
        if (app.checkin.ModelProperty.isContainerValue(value, value2)) {
            // Neither side a single definition means both are treated as arrays of definitions.
            if (!(value instanceof ModelDefinition) && !(value2 instanceof ModelDefinition)) {
                if (change == null) {
                    // A new change starts in mode 'N', no change yet; later steps may mark it
                    // unchanged or not.
                    change = new app.checkin.ModelProperty('N', name, version, prop);
                    linkOwner(change, el, parentChange);
                    change.setValue(value, valueFlag);
                    change.setOldValue(value2, value2Flag);
                    change.setDuplicate(duplicate);
                    change.setDuplicateIndex(duplicateIndex);
                } else {
                    change.setVersion(version);
                    change.setValue(value, valueFlag);
                }
                change.setArrayValue(true);
                Object[] values = (Object[]) value;
                Object[] values2 = (Object[]) value2;
                Collection ids = new ArrayList();
                int size1 = values == null ? 0 : values.length;
                int size2 = values2 == null ? 0 : values2.length;
                // Each definition of the new array is paired with the first old one of the same id
                // and compared as a child element. A further old entry with the same id marks the
                // change as duplicated. Setting y or z to size2 ends its loop.
                for (int x = 0; x < size1; x++) {
                    if (values[x] instanceof ModelDefinition) {
                        ModelDefinition def = (ModelDefinition) values[x];
                        String id = PathUtil.idOf(def);
                        ids.add(id);
                        boolean found = false;
                        for (int y = 0; y < size2; y++) {
                            if (values2[y] instanceof ModelDefinition) {
                                ModelDefinition def2 = (ModelDefinition) values2[y];
                                if (id.equals(PathUtil.idOf(def2))) {
                                    found = true;
                                    compareChildElement(change.getElementChanges(), def, def2, path, archive, session, version, elementType, x, y, withCache, added, retainInputStreams, change, cache);
                                    try {
                                        for (int z = y + 1; z < size2; z++) {
                                            if (values2[z] instanceof ModelDefinition && id.equals(PathUtil.idOf((ModelDefinition) values2[z]))) {
                                                change.setDuplicated(true);
                                                z = size2;
                                            }
                                        }
                                    } catch (Exception ex) {
                                        Logger.log(ex);
                                    }
                                    y = size2;
                                }
                            }
                        }
                        // An id not in the old array is compared against null, which makes it an
                        // added child element.
                        if (!found) {
                            compareChildElement(change.getElementChanges(), def, null, path, archive, session, version, elementType, x, -1, withCache, added, retainInputStreams, change, cache);
                        }
                    }
                }
                // Ids only in the old array become deleted child elements at "<path>$<id>"; in
                // lenient mode an existing change for that id is removed first.
                int size3 = values2 == null ? 0 : values2.length;
                for (int y = 0; y < size3; y++) {
                    if (values2[y] instanceof ModelDefinition) {
                        ModelDefinition def2 = (ModelDefinition) values2[y];
                        String id = PathUtil.idOf(def2);
                        if (!ids.contains(id)) {
                            try {
                                if (isLenient()) {
                                    ModelElement2 existing = change.getElementChanges().getElement(id);
                                    if (existing != null) {
                                        change.getElementChanges().removeElement(existing);
                                    }
                                }
                            } catch (Exception ex) {
                                Logger.log(ex);
                            }
                            change.addElement(new ModelElement2(elementType, 'D', id, path + "$" + id, version, def2, y));
                        }
                    }
                }
                // A modified change is never unchanged; otherwise it is unchanged when it has no
                // element changes or only unchanged ones.
                if (change.isModified()) {
                    change.setUnchanged(false);
                } else if (change.getElementChangeCount() == 0 || change.hasOnlyUnchanged()) {
                    change.setUnchanged(true);
                }
            } else {
                if (change == null) {
                    change = new app.checkin.ModelProperty('N', name, version, prop);
                    linkOwner(change, el, parentChange);
                    change.setValue(value, valueFlag);
                    change.setOldValue(value2, value2Flag);
                    change.setDuplicate(duplicate);
                    change.setDuplicateIndex(duplicateIndex);
                } else {
                    change.setVersion(version);
                    change.setValue(value, valueFlag);
                }
                change.setDefinitionValue(true);
                // Single definition on at least one side: both are compared as one child element
                // at positions 0 and 0.
                ModelDefinition def = (ModelDefinition) value;
                ModelDefinition def2 = (ModelDefinition) value2;
                compareChildElement(change.getElementChanges(), def, def2, path, archive, session, version, elementType, 0, 0, withCache, added, retainInputStreams, change, cache);
                // No element change means the property is not reported; one change with no
                // children, same order (or order kept), same name and not ignored marks the
                // property unchanged.
                if (change.getElementChangeCount() == 0) {
                    change = null;
                } else if (change.getElementChangeCount() == 1) {
                    ModelElement2 only = change.getElementChangeArray()[0];
                    if (only != null && !only.hasChildren() && (!only.isOrderChanged() || only.isOrderKept()) && ModelElement2.isSame(only.getOriginalName(), only.getName()) && !only.isIgnored()) {
                        change.setUnchanged(true);
                    }
                }
            }
        } else {
            // Plain values: equality comes from valuesEqual, then two tolerances may set it.
            boolean equal = app.checkin.ModelProperty.valuesEqual(value, value2);
            try {
                // A caption layout coordinate that moved by less than 10 counts as equal: x of 100
                // and 108 differ by 8, so no change; 100 and 110 differ by 10 and are reported.
                if (!equal && parentChange != null && "_captionUIModel".equals(parentChange.getName())
                        && ("x".equals(name) || "y".equals(name) || "width".equals(name) || "height".equals(name))
                        && value instanceof Long && value2 instanceof Long
                        && Math.abs(((Long) value).longValue() - ((Long) value2).longValue()) < 10L) {
                    equal = true;
                }
                // A diagram's zoomRatio is ignored when the diagram's id is in zoomKeys.
                if (!equal && "zoomRatio".equals(name) && el != null && el.getElementType() == 'b') {
                    String[] keys = zoomKeys;
                    if (keys != null) {
                        String id = el.getId();
                        int length = keys.length;
                        for (int x = 0; !equal && x < length; x++) {
                            if (id.equals(keys[x])) {
                                equal = true;
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                Logger.log(ex);
            }
            // An equal value is dropped, except with withCache when either value must be kept or
            // the name is always kept: then a change is reused or created and marked unchanged. A
            // duplicate goes to the branch below even when equal.
            if (equal && !duplicate) {
                if (withCache) {
                    if (!app.checkin.ModelProperty.mustKeep(value2) && !app.checkin.ModelProperty.mustKeep(value) && !PropertyRules.isAlwaysKept(name)) {
                        change = null;
                    } else {
                        // The duplicate test may have cleared change, so the one stored under the
                        // name is fetched again and treated as existing.
                        if (change == null) {
                            change = props.getProperty(name);
                            isNew = false;
                        }
                        if (change == null) {
                            change = new app.checkin.ModelProperty('N', name, version, prop);
                            linkOwner(change, el, parentChange);
                            change.setValue(value, valueFlag);
                            change.setOldValue(value2, value2Flag);
                            change.setDuplicate(duplicate);
                            change.setDuplicateIndex(duplicateIndex);
                            isNew = true;
                        }
                        change.setUnchanged(true);
                    }
                } else {
                    change = null;
                }
            } else {
                // A differing value is reported as 'U'; an existing 'N' change is upgraded to 'U'.
                if (change == null) {
                    change = new app.checkin.ModelProperty('U', name, version, prop);
                    linkOwner(change, el, parentChange);
                    change.setValue(value, valueFlag);
                    change.setOldValue(value2, value2Flag);
                    change.setDuplicate(duplicate);
                    change.setDuplicateIndex(duplicateIndex);
                } else {
                    change.setVersion(version);
                    change.setValue(value, valueFlag);
                    if (change.getMode() == 'N') {
                        change.setMode('U');
                    }
                }
                // Sub-properties are compared pairwise. Names that occur twice on either side are
                // duplicates; each duplicate on the new side pairs with the first old entry of
                // that name not used yet.
                if (app.checkin.ModelProperty.hasSubProperties(value, value2)) {
                    ModelProperty[] subs = app.checkin.ModelProperty.subPropertiesOf(value);
                    ModelProperty[] subs2 = app.checkin.ModelProperty.subPropertiesOf(value2);
                    Collection names = new ArrayList();
                    Collection used = new ArrayList();
                    Collection duplicates = new HashSet();
                    try {
                        if (subs2 != null) {
                            Collection seen = new HashSet();
                            for (ModelProperty sub : subs2) {
                                String subName = sub.getName();
                                if (!seen.contains(subName)) {
                                    seen.add(subName);
                                } else {
                                    duplicates.add(subName);
                                }
                            }
                        }
                        if (subs != null) {
                            Collection seen = new HashSet();
                            for (ModelProperty sub : subs) {
                                String subName = sub.getName();
                                if (!seen.contains(subName)) {
                                    seen.add(subName);
                                } else {
                                    duplicates.add(subName);
                                }
                            }
                        }
                    } catch (Exception ex) {
                        Logger.log(ex);
                    }
                    // index grows by one for every duplicate-named entry, across all names:
                    // new-side names "p", "q", "p", "q", all duplicates, get indices 0, 1, 2, 3.
                    int size1 = subs == null ? 0 : subs.length;
                    int size2 = subs2 == null ? 0 : subs2.length;
                    int index = -1;
                    for (int x = 0; x < size1; x++) {
                        ModelProperty sub = subs[x];
                        String subName = sub.getName();
                        names.add(subName);
                        boolean missing = true;
                        Object subValue2 = null;
                        for (int y = 0; y < size2; y++) {
                            if (subName.equals(subs2[y].getName())) {
                                if (duplicates.contains(subName)) {
                                    // An old entry already paired with an earlier duplicate is
                                    // skipped, so the second "p" pairs with the second old "p".
                                    if (used.contains(subs2[y])) {
                                        continue;
                                    }
                                    used.add(subs2[y]);
                                }
                                subValue2 = subs2[y].getRawValue();
                                missing = false;
                                y = size2;
                            }
                        }
                        if (duplicates.contains(subName)) {
                            index++;
                        }
                        compareIndexedProperty(null, change, change.getChildProperties(), path, sub, subName, sub.getRawValue(), subValue2, false, missing, archive, session, version, elementType, withCache, added, retainInputStreams,
                                duplicates.contains(subName), index, cache);
                    }
                    // Old-side sub-properties whose name is absent from the new side were removed:
                    // each gets a change with a null new value; index2 counts duplicates on this
                    // side the same way.
                    int index2 = -1;
                    for (int y = 0; y < size2; y++) {
                        ModelProperty sub = subs2[y];
                        String subName = sub.getName();
                        if (duplicates.contains(subName)) {
                            index2++;
                        }
                        if (!names.contains(subName)) {
                            app.checkin.ModelProperty subChange = change.getChildProperty(subName);
                            if (duplicates.contains(subName)) {
                                if (used.contains(sub)) {
                                    continue;
                                }
                                subChange = null;
                            }
                            if (subChange == null) {
                                subChange = new app.checkin.ModelProperty('U', sub.getName(), version, sub);
                                subChange.setValue(null, true);
                                subChange.setOldValue(sub.getRawValue(), false);
                                change.addChildProperty(subChange);
                            } else {
                                subChange.setValue(null, true);
                                subChange.setVersion(version);
                            }
                            if (duplicates.contains(subName)) {
                                subChange.setDuplicate(true);
                                subChange.setDuplicateIndex(index2);
                            }
                        }
                    }
                    // A caption layout change with no changed children is not added to props.
                    if ("_captionUIModel".equals(name) && change.getChangedChildren() == null) {
                        isNew = false;
                    }
                }
            }
        }
        if (isNew && change != null) {
            props.add(change);
        }
    }

    /**
     * Element-level changes belong to the element; nested changes (el null) belong to the parent
     * change and inherit its owner id. With both null, or a null change, nothing is set.
     */
    private void linkOwner(app.checkin.ModelProperty change, ModelElement2 el, app.checkin.ModelProperty parentChange) {
        if (change != null) {
            if (el != null) {
                change.setOwnerElement(el);
                change.setOwnerId(el.getId());
            } else if (parentChange != null) {
                change.setOwnerProperty(parentChange);
                change.setOwnerId(parentChange.getOwnerId());
            }
        }
    }

    /**
     * Records the comparison of one definition held in a property. Mode: 'D' when def is null, 'A'
     * when def2 is null, else 'U'. It is combined with an existing change of the same id: 'A' then
     * 'D' removes it, 'D' then 'A' becomes 'U', and an existing 'U' takes the new mode. A new
     * change is added after comparison only if it is not 'U', or something changed, or the owning
     * property is _modelViews.
     */
    private void compareChildElement(DiagramElementSet changes, ModelDefinition def, ModelDefinition def2, String path, ModificationsArchive archive, Session session, int version, char elementType, int position, int position2,
            boolean withCache, boolean added, boolean retainInputStreams, app.checkin.ModelProperty owner, ModelIndexCache cache) {
        // A null def is a value cleared locally: the other side's definition stands for the element.
        ModelDefinition known = def != null ? def : def2;
        String id = PathUtil.idOf(known);
        int mode;
        if (def == null) {
            mode = 'D';
        } else if (def2 == null) {
            mode = 'A';
        } else {
            mode = 'U';
        }
        ModelElement2 el = changes.getElement(id);
        boolean isNew = el == null;
        if (el == null) {
            // The child's path appends its id to the property's path: "Diag1" with id "v3" gives
            // "Diag1$v3".
            el = new ModelElement2(elementType, (char) mode, id, path + "$" + known.getId(), version, known, position);
            if (def2 != null) {
                el.setOriginalName(def2.getName());
                el.setTargetPosition(position2);
            }
        } else if (el.getMode() == 'A') {
            if (mode == 'D') {
                changes.removeElement(el);
            }
        } else if (el.getMode() == 'D') {
            if (mode == 'A') {
                el.setMode('U');
            }
        } else if (el.getMode() == 'U') {
            el.setMode((char) mode);
        }
        el.setAllowDuplicateName(true);
        el.setNested(true);
        compareElementPairSession(el, def, def2, position, archive, session, version, withCache, added, retainInputStreams, cache);
        if (isNew && (el.getMode() != 'U' || el.isChanged() || owner != null && "_modelViews".equals(owner.getName()))) {
            changes.addElement(el);
        }
    }

    /**
     * Strict path lookup that discards the position.
     */
    public static ModelDefinition findDefinitionByPathUnchecked(String path, ModelSource source, DiagramModel model) throws IOException, ModelException {
        return findDefinitionWithRefs(path, source, model, new int[1]);
    }

    /**
     * Walks the split path through the index, writing the position of the last segment into nx[0];
     * IO and model errors reach the caller.
     */
    public static ModelDefinition findDefinitionWithRefs(String path, ModelSource source, DiagramModel model, int[] nx) throws IOException, ModelException {
        return findDefinitionByPartsStrict(PathUtil.split(path), 0, model, source, nx);
    }

    /**
     * One segment of the strict walk. On the last segment the position and definition come from
     * this index. Otherwise the child index is used when it holds the next segment; else this
     * segment's definition is loaded and the rest searched in its embedded children. No match
     * gives null.
     */
    private static ModelDefinition findDefinitionByPartsStrict(String[] parts, int index, DiagramModel model, ModelSource source, int[] nx) throws IOException, ModelException {
        String part = parts[index];
        if (index == parts.length - 1) {
            nx[0] = model.getPosition(part);
            String defPath = model.getDefinitionPath(part);
            if (defPath != null) {
                return source.loadDefinition(model, defPath);
            }
            return null;
        }
        DiagramModel model2;
        if (model.getChildIndexRef(part) != null) {
            model2 = source.getChildIndex(model, part, model.getChildIndexRef(part));
        } else {
            model2 = null;
        }
        String part2 = parts[index + 1];
        // The index is preferred: embedded children are searched only when the next segment is not
        // an entry of the child index.
        if (model2 != null && model2.getEntry(part2) != null) {
            return findDefinitionByPartsStrict(parts, index + 1, model2, source, nx);
        }
        String defPath = model.getDefinitionPath(part);
        if (defPath != null) {
            return findDefinitionInModel(parts, index + 1, source.loadDefinition(model, defPath), model2, source, nx);
        }
        return null;
    }

    /**
     * Matches a segment against a loaded definition's embedded children, then against property
     * values holding a definition or an array of definitions. The first matching id decides; the
     * search never returns to try another branch. Only a child-list hit on the last segment writes
     * the position.
     */
    private static ModelDefinition findDefinitionInModel(String[] parts, int index, ModelDefinition defs, DiagramModel model, ModelSource source, int[] nx) throws IOException, ModelException {
        String part = parts[index];
        Object[] children = defs.getChildren();
        int size = children == null ? 0 : children.length;
        for (int x = 0; x < size; x++) {
            if (children[x] instanceof ModelDefinition) {
                ModelDefinition model2 = (ModelDefinition) children[x];
                if (part.equals(PathUtil.idOf(model2))) {
                    if (index == parts.length - 1) {
                        nx[0] = x;
                        return model2;
                    }
                    DiagramModel model3;
                    if (model != null) {
                        model3 = source.getChildIndex(model, part, model.getChildIndexRef(part));
                    } else {
                        model3 = null;
                    }
                    return findDefinitionInModel(parts, index + 1, model2, model3, source, nx);
                }
            } else if (children[x] instanceof ModelReference && part.equals(((ModelReference) children[x]).getId()) && model != null) {
                // A reference child is stored through the index, so the search returns to the
                // index walk for the same segment.
                return findDefinitionByPartsStrict(parts, index, model, source, nx);
            }
        }
        ModelProperty[] props = defs.getProperties();
        size = props == null ? 0 : props.length;
        for (int x = 0; x < size; x++) {
            ModelProperty prop = props[x];
            if (prop.hasValue()) {
                Object child = prop.getRawValue();
                if (child instanceof ModelDefinition) {
                    ModelDefinition model2 = (ModelDefinition) child;
                    if (model2.getId().equals(part)) {
                        // A definition held in a property has no list position, so nx is left as
                        // it was.
                        if (index == parts.length - 1) {
                            return model2;
                        }
                        DiagramModel model3;
                        if (model != null) {
                            model3 = source.getChildIndex(model, part, model.getChildIndexRef(part));
                        } else {
                            model3 = null;
                        }
                        return findDefinitionInModel(parts, index + 1, model2, model3, source, nx);
                    }
                } else if (child instanceof ModelDefinition[]) {
                    ModelDefinition[] models = (ModelDefinition[]) child;
                    int len = models == null ? 0 : models.length;
                    for (int y = 0; y < len; y++) {
                        if (models[y].getId().equals(part)) {
                            if (index == parts.length - 1) {
                                return models[y];
                            }
                            DiagramModel model2;
                            if (model != null) {
                                model2 = source.getChildIndex(model, part, model.getChildIndexRef(part));
                            } else {
                                model2 = null;
                            }
                            return findDefinitionInModel(parts, index + 1, models[y], model2, source, nx);
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Like findDefinitionInModel, but on the last segment references are not followed, and for
     * earlier segments only embedded child definitions are tried before continuing with
     * findDefinitionInModel.
     */
    private static ModelDefinition findDefinitionNoIndex(String[] parts, int index, ModelDefinition defs, DiagramModel model, ModelSource source, int[] nx) throws IOException, ModelException {
        String part = parts[index];
        if (index == parts.length - 1) {
            Object[] children = defs.getChildren();
            int size = children == null ? 0 : children.length;
            for (int x = 0; x < size; x++) {
                if (children[x] instanceof ModelDefinition) {
                    ModelDefinition model2 = (ModelDefinition) children[x];
                    if (part.equals(PathUtil.idOf(model2))) {
                        nx[0] = x;
                        return model2;
                    }
                }
            }
            ModelProperty[] props = defs.getProperties();
            size = props == null ? 0 : props.length;
            for (int x = 0; x < size; x++) {
                ModelProperty prop = props[x];
                if (prop.hasValue()) {
                    Object child = prop.getRawValue();
                    if (child instanceof ModelDefinition) {
                        ModelDefinition model2 = (ModelDefinition) child;
                        if (model2.getId().equals(part)) {
                            return model2;
                        }
                    } else if (child instanceof ModelDefinition[]) {
                        ModelDefinition[] models = (ModelDefinition[]) child;
                        int len = models == null ? 0 : models.length;
                        for (int y = 0; y < len; y++) {
                            if (models[y].getId().equals(part)) {
                                return models[y];
                            }
                        }
                    }
                }
            }
            return null;
        }
        Object[] children = defs.getChildren();
        int size = children == null ? 0 : children.length;
        for (int x = 0; x < size; x++) {
            if (children[x] instanceof ModelDefinition) {
                ModelDefinition model2 = (ModelDefinition) children[x];
                if (part.equals(PathUtil.idOf(model2))) {
                    DiagramModel model3;
                    if (model != null) {
                        model3 = source.getChildIndex(model, part, model.getChildIndexRef(part));
                    } else {
                        model3 = null;
                    }
                    return findDefinitionInModel(parts, index + 1, model2, model3, source, nx);
                }
            }
        }
        return null;
    }

    /**
     * Descends child indexes one segment at a time and returns the index of the last segment; null
     * as soon as a segment has no child index or the index is null.
     */
    public static DiagramModel findModelByPath(String path, ModelSource source, DiagramModel model) throws IOException, ModelException {
        return findModelByParts(PathUtil.split(path), 0, model, source);
    }

    private static DiagramModel findModelByParts(String[] parts, int index, DiagramModel model, ModelSource source) throws IOException, ModelException {
        String part = parts[index];
        if (model == null) {
            return null;
        }
        if (model.getChildIndexRef(part) != null) {
            if (index == parts.length - 1) {
                return source.getChildIndex(model, part, model.getChildIndexRef(part));
            }
            return findModelByParts(parts, index + 1, source.getChildIndex(model, part, model.getChildIndexRef(part)), source);
        }
        return null;
    }

    /**
     * Depth-first over child index names, returning the child index whose name equals the id; each
     * level is searched through before the next sibling is tried.
     */
    public static DiagramModel findModelContaining(String id, ModelSource source, DiagramModel model) {
        if (model != null) {
            for (String path : model.getChildIndexNames()) {
                if (id.equals(path)) {
                    return source.getChildIndex(model, path, model.getChildIndexRef(path));
                }
                DiagramModel model2 = findModelContaining(id, source, source.getChildIndex(model, path, model.getChildIndexRef(path)));
                if (model2 != null) {
                    return model2;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first child index, in depth-first order, that has an entry for the id: each
     * child is checked before its own children, and those before the next sibling.
     */
    public static DiagramModel findModelWithRef(String id, ModelSource source, DiagramModel model) {
        if (model != null) {
            for (String path : model.getChildIndexNames()) {
                DiagramModel model2 = source.getChildIndex(model, path, model.getChildIndexRef(path));
                if (model2.getEntry(id) != null) {
                    return model2;
                }
                DiagramModel model3 = findModelWithRef(id, source, model2);
                if (model3 != null) {
                    return model3;
                }
            }
        }
        return null;
    }

    // The names that the merge, check-in and revert code use for the lookups above.

    public static ModelDefinition loadDefinition(String path, ModelSource source, DiagramModel model) throws IOException, ModelException {
        return findDefinitionByPathUnchecked(path, source, model);
    }

    public static ModelDefinition readDefinition(String path, ModelSource source, DiagramModel model) throws IOException, ModelException {
        return findDefinitionByPathUnchecked(path, source, model);
    }

    /**
     * IOException is wrapped in ModelException so callers handle one type.
     */
    public static ModelDefinition findPreviousModel(String path, ModelSource source, DiagramModel model) throws ModelException {
        try {
            return findDefinitionByPathUnchecked(path, source, model);
        } catch (IOException e) {
            throw new ModelException(e);
        }
    }

    public static ModelDefinition findDefinition(String path, ModelSource source, DiagramModel model) {
        return findDefinitionByPath(path, source, model);
    }

    /**
     * With checkRefs true the search also looks inside definitions nested in index entries.
     */
    public static ModelDefinition findByName(String path, ModelSource source, DiagramModel model, boolean checkRefs) {
        return findDefinitionByPathFlag(path, source, model, checkRefs);
    }

    public static ModelDefinition resolveDefinition(String path, ModelSource source, DiagramModel model, boolean checkRefs) {
        return findDefinitionByPathFlag(path, source, model, checkRefs);
    }

    public static ModelDefinition findByAddress(String address, ModelSource source, DiagramModel model, boolean checkRefs) {
        return findDefinitionByPathCachedFlag(address, source, model, checkRefs);
    }

    public static DiagramModel findNode(String path, ModelSource source, DiagramModel model) throws IOException, ModelException {
        return findModelByPath(path, source, model);
    }

    /** The index at the path of ids; null when there is none or it cannot be read. */
    public static DiagramModel findNodeByPath(String path, ModelSource source, DiagramModel model) {
        try {
            return findModelByPath(path, source, model);
        } catch (IOException | ModelException e) {
            Logger.log(e);
            return null;
        }
    }

    public static ModelDefinition searchDefinition(String name, ModelSource source, DiagramModel model) {
        return findByName(name, source, model, false);
    }

    public static DiagramModel findDiagram(String address, ModelSource source, DiagramModel model) {
        return findNodeByPath(address, source, model);
    }

    public static DiagramModel findNodeByName(String id, ModelSource source, DiagramModel model) {
        return findModelContaining(id, source, model);
    }

    /** compareArchiveFull and mergeArchivesFull under the names the project builder calls. */
    public DiagramElementSet compare(ModificationsArchive archive, int version, ProjectArchive projectArchive, Map map, Map revisions,
            boolean retainHistoricalOwner, boolean retainInputStreams, boolean withCache, MappingHandler mh) {
        return compareArchiveFull(archive, version, projectArchive, map, revisions, retainHistoricalOwner, retainInputStreams, withCache, mh);
    }

    /**
     * Folds a later revision into changes; same as mergeArchivesFull.
     */
    public void applyModifications(DiagramElementSet changes, ModificationsArchive archive, ProjectArchive projectArchive, ProjectArchive projectArchive2, Map inputStreams, Map files,
            boolean resolveRefs, boolean extract, MappingHandler mh) {
        mergeArchivesFull(changes, archive, projectArchive, projectArchive2, inputStreams, files, resolveRefs, extract, mh);
    }

    /** The next revision's archive, read against the previous revision's project, folded into changes. */
    public void compareNext(DiagramElementSet changes, ModificationsArchive archive, ProjectArchive projectArchive, ProjectArchive projectArchive2, Map inputStreams, Map files,
            boolean resolveRefs, boolean extract, MappingHandler mh) {
        mergeArchivesFull(changes, archive, projectArchive, projectArchive2, inputStreams, files, resolveRefs, extract, mh);
    }

    /**
     * mergeArchivesFull with both flags false and no mapping handler.
     */
    public void mergeArchives(DiagramElementSet changes, ModificationsArchive archive, ProjectArchive projectArchive, ProjectArchive projectArchive2, Map inputStreams, Map files) {
        mergeArchivesFull(changes, archive, projectArchive, projectArchive2, inputStreams, files, false, false, null);
    }
    /**
     * Folds into changes the changes of a later revision: its modification record (archive) read
     * against the previous revision's project file (projectArchive2). An element that the later
     * revision changes again takes its later state, and stays an addition where an earlier
     * revision added it; one added and then deleted drops out.
     */
    public void mergeArchivesFull(DiagramElementSet changes, ModificationsArchive archive, ProjectArchive projectArchive, ProjectArchive projectArchive2, Map inputStreams, Map files,
            boolean resolveRefs, boolean extract, MappingHandler mh) {
        // The arguments shift: inputStreams and files go in as map and revisions, resolveRefs as
        // retainInputStreams and extract as withCache; the revision comes from the archive itself
        // and retainHistoricalOwner is false.
        DiagramElementSet next = compareArchiveFull(archive, archive.getRevision(), projectArchive2, inputStreams, files, false, resolveRefs, extract, mh);
        ModelElement2[] later = next.getElements();
        for (int x = 0; later != null && x < later.length; x++) {
            ModelElement2 el = later[x];
            boolean added = false;
            // Every earlier entry with the id is removed; added ends up as the mode of the last
            // one removed. Earlier 'A' with later 'U' stays an addition with the later state;
            // earlier 'A' with later 'D' drops out.
            for (ModelElement2 earlier; (earlier = changes.findById(el.getId())) != null;) {
                added = earlier.getMode() == 'A';
                changes.removeElement(earlier);
            }
            if (added && el.getMode() == 'D') {
                continue;
            }
            if (added) {
                el.setMode('A');
                // The kept addition gets the history line "<type> A <path>".
                el.setHistoryLine(buildElementId(el.getElementType(), 'A', el.getPath()));
            }
            changes.addElement(el);
        }
        // A later file entry replaces an earlier one of the same name outright; file kinds are not
        // combined as element modes are.
        ChangeEntry[] laterFiles = next.getFiles();
        for (int x = 0; laterFiles != null && x < laterFiles.length; x++) {
            ChangeEntry earlier = changes.getFile(laterFiles[x].getName());
            if (earlier != null) {
                changes.removeChange(earlier);
            }
            changes.addFile(laterFiles[x]);
        }
    }

    /**
     * Position of an id within its owner: the owner element is looked up in the change set by
     * owner path, and its definition's reference children give the index; -1 when owner or
     * definition is missing.
     */
    private int revisionOfModel(String id, DiagramElementSet changes) {
        ModelElement2 el = changes.getElement(PathUtil.getOwnerPath(id));
        if (el != null) {
            ModelDefinition def = el.getDefinition();
            if (def != null) {
                return indexOfProperty(id, def);
            }
        }
        return -1;
    }

    /**
     * Only ModelReference children count, compared by the bare id of the given path; the first
     * match is returned, or -1.
     */
    private int indexOfProperty(String id, ModelDefinition def) {
        if (def != null) {
            Object[] children = def.getChildren();
            if (children != null) {
                int size = children.length;
                for (int x = 0; x < size; x++) {
                    Object child = children[x];
                    if (child instanceof ModelReference && PathUtil.toId(id).equals(((ModelReference) child).getId())) {
                        return x;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Drops the text after the last space of a non-move line, as written to the "histories" entry:
     * "a U path 7" becomes "a U path". A last space at index 3 or earlier is the one after the
     * kind, so "a U path" stays whole. Move lines keep both paths. Any exception is logged and
     * returns the line as given.
     */
    public static String trimRevisionSuffix(char modificationKind, String tid) {
        try {
            if (modificationKind == 'M') {
                return tid;
            }
            String tail = tid;
            int pos = tail.lastIndexOf(' ');
            if (pos <= 3) {
                return tid;
            }
            return tail.substring(0, pos);
        } catch (Exception ex) {
            Logger.log(ex);
            return tid;
        }
    }

    /**
     * Same trimming with the kind read from the line's own third character.
     */
    private String trimSuffix(String tid) {
        try {
            if (tid.charAt(2) == 'M') {
                return tid;
            }
            int pos = tid.lastIndexOf(" ");
            if (pos <= 3) {
                return tid;
            }
            return tid.substring(0, pos);
        } catch (Exception ex) {
            Logger.log(ex);
            return tid;
        }
    }

    /**
     * Only a null name is rejected; an empty name passes.
     */
    private boolean hasName(String s) {
        if (s == null) {
            return false;
        }
        return true;
    }

    /**
     * Files that comparison of server entries leaves out: the project file, printing model, build
     * number, Excel option file, three folder prefixes, preview data and the PathUtil exclusions.
     * A null name counts as ignored.
     */
    private static boolean isIgnoredFile(String name) {
        if (name == null || name.equals(PROJECT_FILE) || name.equals(PRINTING_MODEL) || name.equals(BUILD_NUMBER_FILE)
            || name.equals(EXCEL_OPTION_FILE)
            || name.startsWith("usecasedescriptions/")
            || name.startsWith("Documentation/Template/DefaultModel/")
            || name.startsWith("Documentation/Template/DefaultDiagram/")
            || name.startsWith(PREVIEW_DATA_DIR) || isExcludedPath(name)) {
            return true;
        }
        return false;
    }

    /**
     * System files: project file, printing model, build number and anything under "nickname"; null
     * counts as one.
     */
    public static boolean isSystemFile(String name) {
        if (name == null || name.equals(PROJECT_FILE) || name.equals(PRINTING_MODEL)
                || name.equals(BUILD_NUMBER_FILE) || name.startsWith("nickname")) {
            return true;
        }
        return false;
    }

    /**
     * A null path is excluded; otherwise an exact name match or a prefix match against PathUtil's
     * lists.
     */
    public static boolean isExcludedPath(String path) {
        if (path == null) return true;
        String[] names = excludedFileNames();
        if (names != null) {
            for (String name : names) {
                if (path.equals(name)) return true;
            }
        }
        String[] prefixes = excludedPathPrefixes();
        if (prefixes != null) {
            for (String prefix : prefixes) {
                if (path.startsWith(prefix)) return true;
            }
        }
        return false;
    }
    public static boolean isExcludedFile(String name) {
        return isExcludedPath(name);
    }

    public static boolean isSkippedName(String name) {
        return isExcludedPath(name);
    }

    public static boolean isIgnored(String path) {
        return isExcludedPath(path);
    }

    public static String[] getIgnoredFiles() {
        return excludedFileNames();
    }

    public static String[] getIgnoredPaths() {
        return excludedPathPrefixes();
    }

    /**
     * Each call returns a copy, so a caller that alters the array leaves PathUtil's lists
     * unchanged.
     */
    public static String[] excludedFileNames() {
        return PathUtil.EXCLUDED_FILE_NAMES.clone();
    }
    public static String[] excludedPathPrefixes() {
        return PathUtil.EXCLUDED_PATH_PREFIXES.clone();
    }

    /**
     * Merge with retainHistoricalOwner false, passing the two sets themselves as conflict stencil
     * and check-in set.
     */
    public DiagramElementSet mergeElementSets(DiagramElementSet s1, DiagramElementSet s2) {
        return mergeElementSetsFull(s1, s2, false, s1, s2);
    }

    public DiagramElementSet merge(DiagramElementSet s1, DiagramElementSet s2, boolean retainHistoricalOwner, DiagramElementSet conflictStencil, DiagramElementSet checkIn) {
        return mergeElementSetsFull(s1, s2, retainHistoricalOwner, conflictStencil, checkIn);
    }

    /**
     * Merges local changes s1 with server changes s2 through mergeSets, then adjusts the result.
     * Server elements are relinked under local moves with no child changes; local elements follow
     * server moves of their owners; added diagram elements get a ContainedDiagramElements change;
     * local moves replace their owner; and server additions of fill colors and chart relationships
     * matching local ones are turned into deletions. Each step logs its own failures and the next
     * one still runs.
     */
    public DiagramElementSet mergeElementSetsFull(DiagramElementSet s1, DiagramElementSet s2, boolean retainHistoricalOwner, DiagramElementSet conflictStencil, DiagramElementSet checkIn) {
        if (progress != null) {
            progress.setText("Checking conflict");
            progress.setTotal(100);
        }
        // The caller's retainHistoricalOwner reaches mergeSets as replaceModelPath, while
        // findMatchingElement there runs with retainHistoricalOwner false.
        DiagramElementSet mergeSet = mergeSets(s1, s2, false, retainHistoricalOwner, conflictStencil, checkIn);
        if (progress != null) {
            progress.setProgress(50);
        }
        ModelElement2[] toSet = mergeSet.getElements();
        int size1 = toSet == null ? 0 : toSet.length;

        ModelElement2[] contents = s1 == null ? null : s1.getElements();
        int size = contents == null ? 0 : contents.length;
        // prepare() is called on each local element before its mode and child count are read; each
        // local move with no child changes relinks every merged element against it.
        for (int i = 0; i < size; i++) {
            ModelElement2 tocheck = contents[i];
            tocheck.prepare();
            if (tocheck.isLocal() && tocheck.getMode() == 'M' && tocheck.getChildChangeCount() <= 0) {
                for (int j = 0; j < size1; j++) {
                    ModelElement2 mergeEl = toSet[j];
                    mergeEl.prepare();
                    relinkElement(mergeEl, tocheck);
                }
            }
        }
        if (progress != null) {
            progress.setProgress(70);
        }

        // resolve merged child change-owner
        try {
            toSet = mergeSet.getElements();
            size1 = toSet == null ? 0 : toSet.length;
            contents = s1 == null ? null : s1.getElements();
            size = contents == null ? 0 : contents.length;
            if (size1 > 0 && size > 0) {
                Map changedIds = new HashMap();
                for (int j = 0; j < size1; j++) {
                    ModelElement2 el = toSet[j];
                    // Server moves map their previous path to their new path; each local element
                    // whose owner ModelMerger.updateOwner changes gets its history line rebuilt,
                    // as a move line when the element is a move.
                    if (!el.isLocal() && el.getMode() == 'M') {
                        String parentId = el.getPath();
                        String ownerChanged = el.getPreviousPath();
                        // map source to target
                        if (parentId != null && ownerChanged != null) {
                            changedIds.put(ownerChanged, parentId);
                        }
                        String owner = ownerChanged;
                        String oid = parentId;
                        for (int y = 0; y < size; y++) {
                            ModelElement2 el2 = contents[y];
                            String ownerOld = el.getPath();
                            if (ModelMerger.updateOwner(el2, oid, owner)) {
                                String ownerId = el2.getPath();
                                if (el2.getMode() == 'M') {
                                    el2.setHistoryLine(revisionLabelLine(el2.getElementType(), ownerOld, ownerId));
                                } else {
                                    el2.setHistoryLine(buildElementId(el2.getElementType(), el2.getMode(), ownerId));
                                }
                                ModelMerger.replaceOwner(el2, ownerId, ownerOld);
                            }
                        }
                    }
                }
                // A local move whose parent path is the old path of a server move is updated to
                // the new owner path.
                for (int j = 0; j < size; j++) {
                    ModelElement2 el = contents[j];
                    if (el.getMode() == 'M') {
                        String parentId = el.getPath();
                        if (parentId != null) {
                            parentId = PathUtil.getParentPath(parentId);
                            String ownerNew = (String) changedIds.get(parentId);
                            if (ownerNew != null) {
                                ModelMerger.updateOwner(el, ownerNew, parentId);
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            Logger.log(ex);
        }
        if (progress != null) {
            progress.setProgress(80);
        }
        try {
            toSet = mergeSet.getElements();
            size1 = toSet == null ? 0 : toSet.length;
            for (int x = 0; x < size1; x++) {
                ModelElement2 el = toSet[x];
                // An added diagram element with no ContainedDiagramElements change gets one taken
                // from its definition and marked unchanged.
                if (el.getElementType() == 'c' && el.getMode() == 'A' && el.getProperties().getProperty("ContainedDiagramElements") == null) {
                    ModelProperty prop = el.getDefinition().getProperty("ContainedDiagramElements");
                    if (prop != null) {
                        app.checkin.ModelProperty newProp = new app.checkin.ModelProperty('U', "ContainedDiagramElements", el.getVersion(), prop);
                        el.getProperties().add(newProp);
                        newProp.setUnchanged(true);
                    }
                }
            }
        } catch (Exception ex) {
            Logger.log(ex);
        }
        // fix updated parent
        try {
            toSet = mergeSet.getElements();
            size1 = toSet == null ? 0 : toSet.length;
            for (int x = 0; x < size1; x++) {
                ModelElement2 el = toSet[x];
                // Each local move gets its owner replaced between its previous and new path.
                if (el.isLocal() && el.getMode() == 'M') {
                    ModelMerger.replaceOwner(el, el.getPath(), el.getPreviousPath());
                }
            }
        } catch (Exception ex) {
            Logger.log(ex);
        }
        try {
            toSet = mergeSet.getElements();
            size1 = toSet == null ? 0 : toSet.length;
            Map map = null;
            try {
                for (int x = 0; x < size1; x++) {
                    ModelElement2 el = toSet[x];
                    // Server additions of ProjectFillColorModel are keyed by their baseType value;
                    // a later one with the same value replaces the earlier in the map.
                    if (el.getElementType() == 'a' && "ProjectFillColorModel".equals(el.getModelType())
                        && el.getMode() == 'A' && !el.isLocal()) {
                        ModelProperty src = el.getDefinition().getProperty("baseType");
                        if (src != null) {
                            if (map == null) {
                                map = new HashMap();
                            }
                            map.put(src.getValue(), el);
                        }
                    }
                }
            } catch (Exception ex) {
                Logger.log(ex);
            }
            for (int x = 0; x < size1; x++) {
                ModelElement2 el = toSet[x];
                try {
                    // A local addition with the same baseType turns the server's addition into a
                    // deletion at version -1.
                    if (map != null && el.getElementType() == 'a' && "ProjectFillColorModel".equals(el.getModelType())
                        && el.getMode() == 'A' && el.isLocal()) {
                        ModelProperty src = el.getDefinition().getProperty("baseType");
                        if (src != null) {
                            ModelElement2 el2 = (ModelElement2) map.get(src.getValue());
                            if (el2 != null) {
                                el2.setMode('D');
                                el2.setVersion(-1);
                            }
                        }
                    }
                } catch (Exception ex) {
                    Logger.log(ex);
                }
            }
        } catch (Exception ex) {
            Logger.log(ex);
        }
        try {
            Map map = null;
            toSet = mergeSet.getElements();
            size1 = toSet == null ? 0 : toSet.length;
            for (int x = 0; x < size1; x++) {
                ModelElement2 el = toSet[x];
                // Server additions of ChartRelationship are keyed by TransitionKey's text; each
                // local addition with the same key consumes one and marks it deleted at version
                // -1. The loop stops once every key is used.
                if (el.getElementType() == 'a' && "ChartRelationship".equals(el.getModelType())
                        && el.getMode() == 'A' && !el.isLocal()) {
                    if (map == null) {
                        map = new HashMap();
                    }
                    map.put(new TransitionKey(this, el).toString(), el);
                }
            }
            if (map != null) {
                for (int x = 0; x < size1; x++) {
                    ModelElement2 el = toSet[x];
                    if (map != null && el.getElementType() == 'a' && "ChartRelationship".equals(el.getModelType())
                        && el.getMode() == 'A' && el.isLocal()) {
                        String key = new TransitionKey(this, el).toString();
                        ModelElement2 el2 = (ModelElement2) map.get(key);
                        if (el2 != null) {
                            map.remove(key);
                            el2.setMode('D');
                            el2.setVersion(-1);
                            if (map.isEmpty()) {
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            Logger.log(ex);
        }
        if (progress != null) {
            progress.done();
        }
        return mergeSet;
    }

    /**
     * Server additions, moves and updates whose path contains the local parent's id are moved
     * under the parent's path and marked as moves at version -1. Example: parent id "P" with path
     * "R$P", element "c" at "Q$P$c": pos2 is 2, the parent path lacks "c", so the new path is
     * "R$P" + "$c". When the parent's path contains the element's id, the path is cut right after
     * it. Matching is by substring, not by segment. Children are always visited.
     */
    private void relinkElement(ModelElement2 el, ModelElement2 parent) {
        if (!el.isLocal() && (el.getMode() == 'A' || el.getMode() == 'M' || el.getMode() == 'U')) {
            String prefix = parent.getId();
            int pos2 = el.getPath().indexOf(prefix);
            if (pos2 > -1) {
                int pos = parent.getPath().indexOf(el.getId());
                String id3;
                if (pos > -1) {
                    id3 = parent.getPath().substring(0, pos + el.getId().length());
                } else {
                    id3 = parent.getPath() + el.getPath().substring(pos2 + prefix.length());
                }
                el.setVersion(-1);
                el.setMode('M');
                el.setPreviousPath(el.getPath());
                el.setPath(id3);
                el.setHistoryLine(el.getElementType() + " " + el.getMode() + " " + el.getPreviousPath() + " "
                        + el.getPath());
                el.setRelinked(true);
            }
        }
        if (el.hasChildren()) {
            relinkElements(el.getChildren().getElements(), parent);
        }
    }
    private void relinkElements(ModelElement2[] els, ModelElement2 parent) {
        try {
            for (ModelElement2 el : els) {
                relinkElement(el, parent);
            }
        } catch (Exception ex) {
            Logger.log(ex);
        }
    }

    /**
     * mergeSets with replaceModelPath false, as used for element changes nested in properties.
     */
    private DiagramElementSet mergeSetsNoFlag(DiagramElementSet s1, DiagramElementSet s2, boolean retainHistoricalOwner, DiagramElementSet conflictStencil, DiagramElementSet checkIn) {
        return mergeSets(s1, s2, retainHistoricalOwner, false, conflictStencil, checkIn);
    }

    /**
     * Logs each string with its index, as "0 first".
     */
    private void logStrings(String[] args) {
        if (args != null) {
            int size = args.length;
            for (int x = 0; x < size; x++) {
                String arg = args[x];
                Logger.log(x + " " + arg);
            }
        }
    }

    /**
     * Builds the merged set. Each local element is added and paired with a server element, by id,
     * then by container type, then through findMatchingElement; the server's version, mode, name,
     * paths, definition and position are copied onto it, and its properties and children are
     * merged recursively. Local files are paired by name and get the server's stream. Server
     * elements and files left unpaired are appended. s1 and s2 must not be null, as both are read
     * before any null test.
     */
    private DiagramElementSet mergeSets(DiagramElementSet s1, DiagramElementSet s2, boolean retainHistoricalOwner, boolean replaceModelPath, DiagramElementSet conflictStencil, DiagramElementSet checkIn) {
        File streamDir = null;
        int streamCount = 0;
        DiagramElementSet mergeSet = new DiagramElementSet();
        Collection matched = new ArrayList();
        Collection matchedIds = new ArrayList();
        mergeSet.setSourceInfo(s1.getSourceInfo());
        // Target info comes from s2's target info, or from its source info when it has none.
        String[] models = s2.getTargetInfo();
        if (models != null) {
            mergeSet.setTargetInfo(models);
        } else {
            mergeSet.setTargetInfo(s2.getSourceInfo());
        }
        Object BridgeRef = null;
        ModelElement2[] local = s1 == null ? null : s1.getElements();
        int size1 = local == null ? 0 : local.length;
        if (size1 > 0) {
            for (int x = 0; x < size1; x++) {
                ModelElement2 local_el = local[x];
                mergeSet.addElement(local_el);
                ModelElement2 el = s2.getElement(local_el.getId());
                if (el == null) {
                    String modelType = local_el.getModelType();
                    // Container types pair with the first server element of the same model type;
                    // others go through findMatchingElement.
                    if (isContainerType(modelType)) {
                        for (ModelElement2 el2 : s2.getElements() == null ? new ModelElement2[0] : s2.getElements()) {
                            if (modelType.equals(el2.getModelType())) {
                                el = el2;
                                break;
                            }
                        }
                    } else {
                        el = findMatchingElement(local_el, s2, retainHistoricalOwner);
                    }
                    // A stereotype matched by name is rejected when its baseType differs; if
                    // either definition lacks baseType the exception is logged and the match
                    // stands.
                    if (el != null && "Stereotype".equals(local_el.getModelType())) {
                        try {
                            ModelDefinition mdef1 = local_el.getDefinition();
                            ModelDefinition mdef2 = el.getDefinition();
                            if (mdef1 != null && mdef2 != null) {
                                ModelProperty prop1 = mdef1.getProperty("baseType");
                                ModelProperty prop2 = mdef2.getProperty("baseType");
                                if (!prop1.getValue().equals(prop2.getValue())) {
                                    el = null;
                                }
                            }
                        } catch (Exception ex) {
                            Logger.log(ex);
                        }
                    }
                    try {
                        // rename the local element until it no longer collides with a different remote element
                        if (el != null && local_el.getName().equals(el.getName())) {
                            // Renaming appends _2, _3 and so on: "Actor" becomes "Actor_2", is
                            // matched again, and continues while the new name still finds a
                            // colliding model element with a different id in one of the listed
                            // mode pairs.
                            String label = local_el.getName();
                            int idx = 2;
                            boolean hasNext;
                            do {
                                hasNext = false;
                                if (el != null && (local_el.getMode() == 'M' && el.getMode() == 'A'
                                        || local_el.getMode() == 'M' && el.getMode() == 'M'
                                        || local_el.getMode() == 'A' && el.getMode() == 'U'
                                        || local_el.getMode() == 'U' && el.getMode() == 'A'
                                        || local_el.getMode() == 'A' && el.getMode() == 'A' && isStyleType(local_el.getModelType()))
                                        && !local_el.getId().equals(el.getId())
                                        && local_el.getElementType() == 'a' && el.getElementType() == 'a') {
                                    hasNext = true;
                                    String nexlabel = label + "_" + (idx++);
                                    local_el.setName(nexlabel);
                                    local_el.getDefinition().setName(nexlabel);
                                    el = findMatchingElement(local_el, s2, retainHistoricalOwner);
                                }
                            } while (hasNext);
                        }
                    } catch (Exception ex) {
                        Logger.log(ex);
                    }
                    // rebuilt means a server element was found by type or name rather than by id.
                    boolean rebuilt = el != null;
                    try {
                        // Two additions of a tagged value container with different definition ids
                        // are marked forked when ModelComparator.isForked holds for them.
                        if (rebuilt
                                && ("TaggedValueContainer".equals(local_el.getModelType())
                                || "TaggedValueDefinitionContainer".equals(local_el.getModelType()))
                                && local_el.getMode() == 'A' && el.getMode() == 'A'
                                && !local_el.getDefinition().getId().equals(el.getDefinition().getId())
                                && ModelComparator.isForked(local_el, el.getDefinition(), conflictStencil, checkIn)) {
                            local_el.setForked(true);
                        }
                    } catch (Exception ex) {
                        Logger.log(ex);
                    }
                    if (rebuilt) {
                        matched.add(el);
                        local_el.setServerVersion(el.getVersion());
                        local_el.setServerMode(el.getMode());
                        local_el.setServerName(el.getName());
                        local_el.setServerPath(el.getPath());
                        local_el.setServerPreviousPath(el.getPreviousPath());
                        local_el.setServerDefinition(el.getDefinition());
                        local_el.setServerPosition(el.getPosition());
                        String owner = local_el.getName();
                        String id = local_el.getOriginalName();
                        String id2 = local_el.getServerName();
                        // When isSame holds between the local name and both the original and
                        // server names, the server's spelling is kept.
                        if (ModelElement2.isSame(owner, id) && ModelElement2.isSame(owner, id2)) {
                            local_el.setName(id2);
                        }
                        mergePropertySets(local_el.getProperties(), el.getProperties(), local_el, null, conflictStencil, checkIn);
                        local_el.setChildren(mergeElementSetsFull(local_el.getChildren(), el.getChildren(), replaceModelPath, conflictStencil, checkIn));
                    }
                } else {
                    matched.add(el);
                    try {
                        // A server deletion of a local element that still exists is replaced by a
                        // server addition with the same name, if findMatchingElement finds one;
                        // both are recorded as matched.
                        if (local_el.getMode() != 'D' && el.getMode() == 'D') {
                            ModelElement2 el3 = findMatchingElement(local_el, s2, retainHistoricalOwner);
                            if (el3 != null && el3.getMode() == 'A') {
                                el = el3;
                                matched.add(el);
                            }
                        }
                    } catch (Exception ex) {
                        Logger.log(ex);
                    }
                    local_el.setServerVersion(el.getVersion());
                    local_el.setServerMode(el.getMode());
                    local_el.setServerName(el.getName());
                    local_el.setServerPath(el.getPath());
                    local_el.setServerPreviousPath(el.getPreviousPath());
                    local_el.setServerDefinition(el.getDefinition());
                    local_el.setServerPosition(el.getPosition());
                    switch (local_el.getMode()) {
                    case 'A':
                    case 'U':
                        // The server element becomes the counterpart when the local side is
                        // unmerged, has no changes of its own and kept its name, while the server
                        // renamed it.
                        if (!local_el.isMerged() && !local_el.hasChanges(true) && ModelElement2.isSame(local_el.getName(), local_el.getOriginalName())
                                && !ModelElement2.isSame(local_el.getServerName(), local_el.getOriginalName())) {
                            local_el.setCounterpart(el);
                        }
                        mergePropertySets(local_el.getProperties(), el.getProperties(), local_el, null, conflictStencil, checkIn);
                        local_el.setChildren(mergeElementSetsFull(local_el.getChildren(), el.getChildren(), replaceModelPath, conflictStencil, checkIn));
                        // For image shapes the server's embeddedImage version, mode and value are
                        // copied onto the local property.
                        if (local_el.getModelType().equals("ImageShape")) {
                            app.checkin.ModelProperty image = local_el.getAllProperties().getProperty("embeddedImage");
                            app.checkin.ModelProperty image2 = el.getAllProperties().getProperty("embeddedImage");
                            if (image != null && image2 != null) {
                                image.setServerVersion(image2.getVersion());
                                image.setServerMode(image2.getMode());
                                image.setServerValue(image2.getValue(), false);
                            }
                        }
                        break;
                    case 'D':
                        mergePropertySets(local_el.getProperties(), el.getProperties(), local_el, null, conflictStencil, checkIn);
                        local_el.setChildren(mergeElementSetsFull(local_el.getChildren(), el.getChildren(), replaceModelPath, conflictStencil, checkIn));
                        break;
                    case 'M':
                        // An unmerged local move that kept its name takes the server's name when
                        // the server changed it.
                        if (!local_el.isMerged() && ModelElement2.isSame(local_el.getName(), local_el.getOriginalName())
                                && !ModelElement2.isSame(local_el.getServerName(), local_el.getOriginalName())) {
                            local_el.setName(local_el.getServerName());
                        }
                        local_el.setServerPath(el.getPath());
                        mergePropertySets(local_el.getProperties(), el.getProperties(), local_el, null, conflictStencil, checkIn);
                        local_el.setChildren(mergeElementSetsFull(local_el.getChildren(), el.getChildren(), replaceModelPath, conflictStencil, checkIn));
                        break;
                    default:
                        break;
                    }
                }
            }
        }
        // Local files are always added; a server entry of the same name updates them unless the
        // file is under "vpdiagramshapes/" or ignored.
        ChangeEntry[] localresources = s1 == null ? null : s1.getFiles();
        int size2 = localresources == null ? 0 : localresources.length;
        if (size2 > 0) {
            for (int x = 0; x < size2; x++) {
                ChangeEntry local_res = localresources[x];
                mergeSet.addFile(local_res);
                ChangeEntry el = s2.getFile(local_res.getName());
                if (el != null) {
                    matchedIds.add(el);
                    if (!local_res.getName().startsWith("vpdiagramshapes/") && !isIgnoredFile(local_res.getName())) {
                        // A shape editor image file is marked deleted locally instead of taking
                        // the server's content.
                        if (isImageShapeFile(local_res.getName())) {
                            local_res.setMode('D');
                        } else {
                            InputStream current;
                            if (el.getMode() != 'D') {
                                // With replaceModelPath the server stream is copied to a temp
                                // file; a FileBackedInputStream is reopened first, so the server
                                // entry's own stream is not consumed.
                                if (replaceModelPath) {
                                    InputStream input = el.getStream();
                                    if (input instanceof FileBackedInputStream) {
                                        try {
                                            input = ((FileBackedInputStream) input).reopen();
                                        } catch (FileNotFoundException e) {
                                            Logger.log(e);
                                        }
                                    }
                                    if (streamDir == null) {
                                        streamDir = FileUtils.createTempDir("tw_inputStreamsCCR3");
                                    }
                                    File streamFile = new File(streamDir, String.valueOf(streamCount++));
                                    streamFile.deleteOnExit();
                                    try {
                                        FileUtils.copy(input, streamFile);
                                        input.close();
                                        current = new FileBackedInputStream(streamFile);
                                        pendingStreams.add(current);
                                    } catch (Exception ex) {
                                        Logger.log(ex);
                                        current = null;
                                    }
                                } else {
                                    try {
                                        // Otherwise the server stream is read fully into memory,
                                        // 1024 bytes at a time, and wrapped in a
                                        // ByteArrayInputStream.
                                        InputStream input = el.getStream();
                                        ByteArrayOutputStream output = new ByteArrayOutputStream();
                                        byte[] buffer = new byte[1024];
                                        int read = input.read(buffer);
                                        while (read > 0) {
                                            output.write(buffer, 0, read);
                                            read = input.read(buffer);
                                        }
                                        current = new ByteArrayInputStream(output.toByteArray());
                                    } catch (Exception ex) {
                                        Logger.log(ex);
                                        current = null;
                                    }
                                }
                            } else {
                                current = null;
                            }
                            local_res.setServerVersion(el.getVersion());
                            local_res.setServerMode(el.getMode());
                            local_res.setServerStream(current);
                            try {
                                // The nickname file updated locally but deleted on the server
                                // becomes a local addition.
                                if ("nickname/nicknameWhenSave".equals(local_res.getName())
                                        && local_res.getMode() == 'U' && local_res.getServerMode() == 'D') {
                                    local_res.setMode('A');
                                }
                            } catch (Exception e) {
                                Logger.log(e);
                            }
                        }
                    }
                }
            }
        }
        ModelElement2[] remote = s2 == null ? null : s2.getElements();
        int size3 = remote == null ? 0 : remote.length;
        for (int x = 0; x < size3; x++) {
            ModelElement2 remote_el = remote[x];
            // Server elements already paired, by id or by name, are not added a second time.
            if (!matched.contains(remote_el)) {
                mergeSet.addElement(remote_el);
            }
        }
        ChangeEntry[] remoteresources = s2 == null ? null : s2.getFiles();
        int size4 = remoteresources == null ? 0 : remoteresources.length;
        for (int x = 0; x < size4; x++) {
            ChangeEntry remote_res = remoteresources[x];
            if (!matchedIds.contains(remote_res)) {
                mergeSet.addFile(remote_res);
            }
        }
        return mergeSet;
    }

    /**
     * True when another element of s1 has the given path as its name.
     */
    private boolean hasMatchingReference(String path, String token, DiagramElementSet s1, ModelElement2 dest) {
        ModelElement2[] local = s1.getElements();
        if (local != null) {
            for (ModelElement2 el : local) {
                if (dest != el && path.equals(el.getName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Matches names under the shape editor folder ending in "/image", such as
     * "altaLixShapes/s1/image".
     */
    private boolean isImageShapeFile(String name) {
        if (name != null && name.startsWith(SHAPE_EDITOR_SHAPES + "/") && name.endsWith("/" + IMAGE_NAME)) {
            return true;
        }
        return false;
    }

    /**
     * Merges the server's property changes into the local list dest. Each local property pairs
     * with the server property of its name; for names that occur more than once on either side,
     * each pairs with the first server property of that name not used yet. A removable local
     * property with a match is dropped; others take the server's version, mode and value and merge
     * their element changes and child properties. Server properties left unpaired are added to
     * dest.
     */
    private void mergePropertySets(PropertyList dest, PropertyList serverProps, ModelElement2 context, app.checkin.ModelProperty parentChange, DiagramElementSet conflictStencil, DiagramElementSet checkIn) {
        // names that occur more than once on either side
        Collection ids = new HashSet();
        try {
            if (dest != null) {
                Collection ids_dest = new HashSet();
                app.checkin.ModelProperty[] props = dest.getAll();
                if (props != null) {
                    for (app.checkin.ModelProperty prop : props) {
                        String id = prop.getName();
                        if (ids_dest.contains(id)) {
                            ids.add(id);
                        } else {
                            ids_dest.add(id);
                        }
                    }
                }
            }
            if (serverProps != null) {
                Collection ids_src = new HashSet();
                app.checkin.ModelProperty[] fromProps = serverProps.getAll();
                if (fromProps != null) {
                    for (app.checkin.ModelProperty fromProp : fromProps) {
                        String id = fromProp.getName();
                        if (ids_src.contains(id)) {
                            ids.add(id);
                        } else {
                            ids_src.add(id);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            Logger.log(ex);
        }
        boolean isShapeAnchor = RelationshipChecker.isShapeAnchor(parentChange);

        Collection usedMatches = new ArrayList();
        Collection usedIds = new ArrayList();
        app.checkin.ModelProperty[] local = dest == null ? null : dest.getAll();
        int size1 = local == null ? 0 : local.length;
        for (int x = 0; x < size1; x++) {
            app.checkin.ModelProperty local_prop = local[x];
            app.checkin.ModelProperty el = serverProps == null ? null : serverProps.getProperty(local_prop.getName());
            try {
                // getProperty returns the first of a name, so for duplicate names an already used
                // match is replaced by the next unused server property of that name.
                if (el != null && ids.contains(local_prop.getName())) {
                    if (usedMatches.contains(el)) {
                        app.checkin.ModelProperty el2 = null;
                        app.checkin.ModelProperty[] remote2 = serverProps.getAll();
                        if (remote2 != null) {
                            for (app.checkin.ModelProperty remote2_el : remote2) {
                                if (remote2_el.getName().equals(local_prop.getName()) && !usedMatches.contains(remote2_el)) {
                                    boolean sameAnchor = true;
                                    try {
                                        // Under a shape anchor, "value" properties pair only when
                                        // their "id" child values are equal.
                                        if (isShapeAnchor && "value".equals(local_prop.getName())) {
                                            sameAnchor = false;
                                            String id = null;
                                            ModelProperty idProp = local_prop.getProperty().getChild("id");
                                            if (idProp != null) {
                                                id = idProp.getStringValue();
                                            }
                                            if (id != null) {
                                                String id2 = null;
                                                ModelProperty idProp2 = remote2_el.getProperty().getChild("id");
                                                if (idProp2 != null) {
                                                    id2 = idProp2.getStringValue();
                                                }
                                                if (id.equals(id2)) {
                                                    sameAnchor = true;
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        Logger.log(e);
                                    }
                                    if (sameAnchor) {
                                        el2 = remote2_el;
                                    }
                                    // Only the first unused same-named candidate is considered; if
                                    // its anchor differs, el2 stays null and the local property
                                    // gets no server data.
                                    break;
                                }
                            }
                        }
                        el = el2;
                    }
                    usedMatches.add(el);
                }
            } catch (Exception ex) {
                Logger.log(ex);
            }
            // isRemovable with a server match drops the local property from the list.
            if (local_prop.isRemovable() && el != null) {
                dest.remove(local_prop);
            } else {
                if (!ids.contains(local_prop.getName())) {
                    usedIds.add(local_prop.getName());
                }
                if (el != null) {
                    local_prop.setServerVersion(el.getVersion());
                    local_prop.setServerMode(el.getMode());
                    local_prop.setServerValue(el.getValue(), false);
                    // Nested element changes are merged with retainHistoricalOwner true unless the
                    // local property is new.
                    local_prop.setElementChanges(mergeSetsNoFlag(local_prop.getElementChanges(), el.getElementChanges(), !local_prop.isNew(), conflictStencil, checkIn));
                    mergePropertySets(local_prop.getChildProperties(), el.getChildProperties(), null, local_prop, conflictStencil, checkIn);
                    try {
                        // When both values are definitions and the two element changes are
                        // unmerged additions from opposite sides, the property is treated as
                        // updated on both sides.
                        if (local_prop.getValue() instanceof ModelDefinition
                                && local_prop.getOldValue() instanceof ModelDefinition
                                && local_prop.getElementChangeCount() == 2) {
                            ModelElement2[] children = local_prop.getElementChanges().getElements();
                            if (children != null && children.length == 2 && children[0].isLocal() != children[1].isLocal()
                                    && children[0].getMode() == 'A' && children[1].getMode() == 'A'
                                    && !children[0].isMerged() && !children[1].isMerged()) {
                                local_prop.setMode('U');
                                local_prop.setServerMode('U');
                            }
                        }
                    } catch (Exception ex) {
                        Logger.log(ex);
                    }
                }
            }
        }
        app.checkin.ModelProperty[] remote = serverProps == null ? null : serverProps.getAll();
        int size2 = remote == null ? 0 : remote.length;
        for (int x = 0; x < size2; x++) {
            app.checkin.ModelProperty remote_prop = remote[x];
            // A server property is added when its name was not used by a single local property and
            // dest lacks it, or when it is a shape anchor's "value"; one already paired is never
            // added.
            if ((!usedIds.contains(remote_prop.getName()) && (dest == null || dest.getProperty(remote_prop.getName()) == null)
                    || isShapeAnchor && remote_prop.getName().equals("value")) && !usedMatches.contains(remote_prop)) {
                dest.add(remote_prop);
                if (context != null) {
                    remote_prop.setOwnerElement(context);
                }
                mergePropertySets(remote_prop.getChildProperties(), null, null, remote_prop, conflictStencil, checkIn);
            }
        }
    }

    /**
     * Finds a server element that is the same as a local one with another id. Operations match on
     * element type, name and parameter list. Elements whose writer is unmatchable never match, nor
     * do required-schema types unless retainHistoricalOwner is set. Others need a non-deleted
     * server element of the same element type, name (isSame) and model type, and the same owner
     * path unless the type's schema matches across owners.
     */
    private ModelElement2 findMatchingElement(ModelElement2 local, DiagramElementSet s2, boolean retainHistoricalOwner) {
        if (local.getModelType().equals("Operation")) {
            ModelDefinition[] localParams = toParameterArray(local.getDefinition().getChildren());
            ModelElement2[] remote = s2.getElements();
            int size = remote == null ? 0 : remote.length;
            String localName = local.getName();
            for (int x = 0; x < size; x++) {
                ModelElement2 remote_el = remote[x];
                if (local.getElementType() == remote_el.getElementType() && localName.equals(remote_el.getName())
                        && sameParameters(localParams, toParameterArray(remote_el.getDefinition().getChildren()))) {
                    return remote_el;
                }
            }
            return null;
        }
        if (DiagramWriterFactory.writerForElement(local).isUnmatchable()) {
            return null;
        }
        if (!retainHistoricalOwner && isRequiredSchema(local.getModelType())) {
            return null;
        }
        ModelElement2[] remote = s2.getElements();
        int size = remote == null ? 0 : remote.length;
        String localName = local.getName();
        String localId;
        if (local.getPath() == null) {
            localId = null;
        } else {
            localId = PathUtil.getOwnerPath(local.getPath());
        }
        for (int x = 0; x < size; x++) {
            ModelElement2 remote_el = remote[x];
            if (remote_el.getMode() == 'D' || local.getElementType() != remote_el.getElementType()) {
                continue;
            }
            if (!ModelElement2.isSame(localName, remote_el.getName())) {
                continue;
            }
            if (!local.getModelType().equals(remote_el.getModelType())) {
                continue;
            }
            // Two elements with no owner path count as the same owner.
            if (!isSingleSchema(local.getModelType())
                    && !(localId == null && PathUtil.getOwnerPath(remote_el.getPath()) == null)
                    && !ModelElement2.isSame(localId, PathUtil.getOwnerPath(remote_el.getPath()))) {
                continue;
            }
            return remote_el;
        }
        return null;
    }

    /**
     * Keeps only "Parameter" definitions, in their original order.
     */
    private ModelDefinition[] toParameterArray(Object[] nestedDefs) {
        Collection result = new ArrayList();
        int size = nestedDefs == null ? 0 : nestedDefs.length;
        for (int x = 0; x < size; x++) {
            Object def = nestedDefs[x];
            if (def instanceof ModelDefinition && ((ModelDefinition) def).getType().equals("Parameter")) {
                result.add(def);
            }
        }
        ModelDefinition[] array = new ModelDefinition[result.size()];
        result.toArray(array);
        return array;
    }

    /**
     * Same count and, position by position, equal "type" values, or "type_string" values where
     * "type" is not on both; a pair with neither on both sides passes. Order matters: (int,
     * String) does not match (String, int).
     */
    private boolean sameParameters(ModelDefinition[] p1, ModelDefinition[] p2) {
        final String PROPERTY_TYPE = "type";
        final String PROPERTY_TYPE2 = "type_string";

        int size1 = p1 == null ? 0 : p1.length;
        int size2 = p2 == null ? 0 : p2.length;

        if (size1 != size2) {
            return false;
        }

        for (int x = 0; x < size1; x++) {
            ModelDefinition mdef1 = p1[x];
            ModelDefinition mdef2 = p2[x];
            for (int y = 0; y < 2; y++) {
                String propName = PROPERTY_TYPE;
                if (y == 1) {
                    propName = PROPERTY_TYPE2;
                }
                ModelProperty prop1 = mdef1.getProperty(propName);
                ModelProperty prop2 = mdef2.getProperty(propName);
                if (prop1 != null && prop2 != null) {
                    Object value1 = prop1.getValue();
                    Object value2 = prop2.getValue();
                    if (value1 != null && !value1.equals(value2)) {
                        return false;
                    }
                    if (value2 != null && !value2.equals(value1)) {
                        return false;
                    }
                    break;
                }
            }
        }
        return true;
    }

    /**
     * Stereotypes are never required; otherwise match policy 0. A type with no schema is logged
     * and counts as required, which blocks name matching.
     */
    public boolean isRequiredSchema(String type) {
        if ("Stereotype".equals(type)) {
            return false;
        }
        ElementSchema schema = schemaFor(type);
        if (schema != null) {
            return schema.getMatchPolicy() == 0;
        }
        Logger.log(">>> schema not found: " + type);
        return true;
    }

    /** Elements of a type matched by name, whatever their owner, are the same element under another id. */
    public boolean isEquivalentType(String type) {
        return isSingleSchema(type);
    }

    /**
     * Match policies 1 and 2 match regardless of owner; a type with no schema counts as such too.
     */
    private boolean isSingleSchema(String type) {
        ElementSchema schema = schemaFor(type);
        if (schema != null) {
            return schema.getMatchPolicy() == 1 || schema.getMatchPolicy() == 2;
        }
        return true;
    }

    /**
     * Only element writers that check duplicate names allow them, and only when the schema's
     * duplicate name mode is 1; a missing schema is logged and disallows.
     */
    private boolean allowsDuplicateName(ModelElement2 el) {
        if (DiagramWriterFactory.writerForElement(el).checksDuplicateName()) {
            ElementSchema schema = schemaFor(el.getModelType());
            if (schema != null) {
                return schema.getDuplicateNameMode() == 1;
            }
            Logger.error("Failed to get allow duplicate name: " + el.getModelType());
            return false;
        }
        return false;
    }

    /**
     * Schemas per model type for this instance. A null result is stored but reads back as a miss,
     * so a type with no schema is asked for again each time.
     */
    private Map schemaCache;
    private ElementSchema schemaFor(String modelType) {
        if (modelType == null) {
            Logger.error("modelType null");
            Logger.dumpStack();
            return null;
        }

        ElementSchema schema;
        if (schemaCache == null) {
            schemaCache = new HashMap();
            try {
                schema = app.model.ModelRegistry.getInstance().getSchema(modelType);
                schemaCache.put(modelType, schema);
            } catch (Throwable ex) {
                schema = null;
            }
        } else {
            schema = (ElementSchema) schemaCache.get(modelType);
            if (schema == null) {
                try {
                    schema = app.model.ModelRegistry.getInstance().getSchema(modelType);
                    schemaCache.put(modelType, schema);
                } catch (Exception e) {
                    if (!"ModelView".equals(modelType)) {
                        Logger.error("Model's schema not found: " + modelType);
                        Logger.log(e);
                    }
                    schema = null;
                }
            }
        }
        return schema;
    }

    public static void writeProjectZip(String mkey, String currentUserName,
            long now, String description, MergeCommitController srcControl,
            MergeCommitController srcControl2, ChangeEntry[] files,
            Map models, ModelSource project, ModelSource project2, int pos,
            File tempFile) throws FileNotFoundException {
        writeProjectZipFull(mkey, currentUserName,
                now, description, srcControl,
                srcControl2, files,
                models, project, project2, pos, tempFile, null, null);
    }

    /**
     * Writes a check-in zip: user, time and optional description under "checkin/", the project
     * hash, version position, trimmed history lines, the model files they name, the content of
     * selected files under "files/", and a "fileHistories" list. Exceptions inside are logged and
     * the zip is closed in every case. The Streams map gives the third field of each file line.
     */
    public static void writeProjectZipFull(String mkey, String currentUserName,
            long now, String description,
            MergeCommitController srcControl, MergeCommitController srcControl2,
            ChangeEntry[] files,
            Map Streams,
            ModelSource project, ModelSource project2, int pos,
            File tempFile,
            Map<String, Integer> uids,
            Counters ctrs) throws FileNotFoundException {
        Map histories = new HashMap();
        // Opening the temp file happens before the try, so a FileNotFoundException reaches the
        // caller with nothing written.
        FileOutputStream out2 = new FileOutputStream(tempFile);
        ZipOutputStream stream = new ZipOutputStream(out2);
        try {
            String versionKey = mkey;
            stream.putNextEntry(new ZipEntry("checkin" + "/"
                    + "userName"));
            // Text is written with the platform's default charset.
            stream.write(currentUserName.getBytes());
            stream.closeEntry();
            stream.putNextEntry(new ZipEntry("checkin" + "/" + "time"));
            stream.write(String.valueOf(now).getBytes());
            stream.closeEntry();
            if (description != null) {
                stream.putNextEntry(new ZipEntry("checkin" + "/"
                        + "description"));
                stream.write(description.getBytes());
                stream.closeEntry();
            }
            stream.putNextEntry(new ZipEntry("projectHash"));
            stream.write(versionKey.getBytes());
            stream.closeEntry();
            stream.putNextEntry(new ZipEntry("teamwork/teamworkVersion"));
            stream.write(String.valueOf(pos).getBytes());
            stream.closeEntry();
            String lb = System.getProperty("line.separator");
            byte[] lb_bytes = lb.getBytes();
            // HistoryStore.collect also fills histories, whose values decide which model files are
            // written below.
            HistoryEntry[] elstories = HistoryStore.collect(srcControl.getEntries(),
                histories);
            int size0 = elstories == null ? 0 : elstories.length;
            stream.putNextEntry(new ZipEntry("histories"));
            for (int x = 0; x < size0; x++) {
                HistoryEntry hentry = elstories[x];
                // Each line is trimmed by trimRevisionSuffix and ended with the platform line
                // separator; the counters count all lines and move lines.
                stream.write(trimRevisionSuffix(hentry.getMode(), hentry.getLine()).getBytes());
                stream.write(lb_bytes);
                if (ctrs != null) {
                    ctrs.incrementTotal();
                    if (hentry.getMode() == 'M') {
                        ctrs.incrementMoved();
                    }
                }
            }
            stream.closeEntry();

            Collection copies = new ArrayList();
            for (Iterator it = histories.values().iterator(); it.hasNext();) {
                HistoryEntry hentry = (HistoryEntry) it.next();
                try {
                    int[] nx = new int[] { -1 };
                    ModelFileEntry fe = null;
                    // A deleted element's file is read from the second controller and project,
                    // which hold the state before deletion; others from the first.
                    if (hentry.getMode() == 'D') {
                        fe = loadHistoryEntry(hentry.getElementType(), hentry.getId(), hentry
                            .getLine(), copies, srcControl2, project2, nx);
                    } else {
                        fe = loadHistoryEntry(hentry.getElementType(), hentry.getId(), hentry
                            .getLine(), copies, srcControl, project, nx);
                    }
                    if (fe != null) {
                        // A non-negative entry in uids overrides the position read from the index.
                        if (uids != null) {
                            Integer x = uids.get(hentry.getId());
                            if (x != null && x.intValue() >= 0) {
                                nx[0] = x.intValue();
                            }
                        }
                        writeModelFileEntry(fe, nx[0], stream);
                    } else {
                        Logger.error("Failed to found model file for history: "
                            + hentry.getLine());
                    }
                } catch (Exception ex) {
                    Logger.error("Failed to found model file for history: "
                        + hentry.getLine());
                    Logger.log(ex);
                }
            }
            String lb2 = System.getProperty("line.separator");
            int size2 = files == null ? 0 : files.length;
            StringBuffer sb = new StringBuffer();
            for (int x = 0; x < size2; x++) {
                ChangeEntry file = files[x];
                // Unselected files are left out of both the content and the file list.
                if (!file.isSelected())
                    continue;
                sb.append(file.getMode());
                sb.append(":");
                sb.append(file.getName());
                sb.append(":");
                // A line such as "U:a/b.txt:<value from Streams>"; a missing key writes "null".
                sb.append(Streams.get(file.getName()));
                sb.append(lb2);
                // Deleted files get a list line but no content; missing content leaves an empty
                // entry.
                if (file.getMode() != 'D') {
                    stream.putNextEntry(new ZipEntry("files" + "/"
                            + file.getName()));
                    InputStream in = project.openFile(file.getName());
                    if (in != null) {
                        try {
                            byte[] buffer = new byte[10 * 1024];
                            int read = in.read(buffer);
                            while (read > 0) {
                                stream.write(buffer, 0, read);
                                read = in.read(buffer);
                            }
                        } finally {
                            in.close();
                        }
                    } else {
                        Logger.error("Failed to find the file for history: "
                            + file.getName());
                    }
                    stream.closeEntry();
                }
            }
            stream.putNextEntry(new ZipEntry("fileHistories"));
            stream.write(sb.toString().getBytes());
            stream.closeEntry();
        } catch (Exception ex) {
            Logger.log(ex);
        } finally {
            try {
                stream.close();
            } catch (Exception ex) {
                Logger.log(ex);
            }
        }
    }

    /**
     * Finds the model file of one history entry. The parent index is looked up by the address
     * after the last space, then by id, then by child id; for model elements ('a') a missing entry
     * also tries the index at the same address with the second flag true, then by child id. The
     * position comes from that index. An image shape diagram without a "mode" value also gets its
     * image file, from embeddedPath or "imageShapes/<id>".
     */
    public static ModelFileEntry loadHistoryEntry(char elementType,
        String historyId, String path, Collection copies,
        MergeCommitController srcControl, ModelSource project, int[] nx) {
        // Ids already written return null; the id is recorded before the lookups, so a failed
        // entry is not tried again.
        if (copies.contains(historyId)) {
            return null;
        }
        String tid = path.substring(path.lastIndexOf(" ") + 1);
        try {
            IndexEntry li = null;
            DiagramModel pmodel = srcControl.findIndexByAddress(elementType, false, tid);
            copies.add(historyId);
            try {
                if (pmodel == null) {
                    Logger.error(">>> Parent's LoaderIndex not found by address , try by id : "
                            + tid);
                    pmodel = srcControl.findIndexById(elementType, false, tid);
                }
            } catch (Exception ex) {
                Logger.log(ex);
            }
            if (pmodel == null) {
                Logger.error(">>> Parent's LoaderIndex not found: " + tid + " , try search parent index by child model id");
                pmodel = srcControl.findIndexByChildId(elementType, false, historyId);
                if (pmodel == null) {
                    Logger.error(">>> Parent's LoaderIndex not found: " + tid);
                    return null;
                }
                li = pmodel.getEntry(historyId);
            } else {
                li = pmodel.getEntry(historyId);
                if (li == null && elementType == 'a') {
                    DiagramModel ncx = srcControl.findIndexByAddress(elementType, true, tid);
                    if (ncx != null) {
                        pmodel = ncx;
                        li = ncx.getEntry(historyId);
                    }
                    if (li == null) {
                        Logger.error("try search parent index by child model id: " + tid);
                        DiagramModel ncx2 = srcControl.findIndexByChildId(elementType, false, historyId);
                        if (ncx2 != null) {
                            pmodel = ncx2;
                            li = ncx2.getEntry(historyId);
                        }
                    }
                }
            }
            if (li == null) {
                Logger.error(">>> LoaderIndex does not contain the model: "
                        + pmodel.getName() + ", " + historyId);
                return null;
            }
            nx[0] = pmodel.getPosition(historyId);
            String mname = pmodel.getFileName(li.location);
            // The model file opens from the project under the file name the index gives for the
            // entry's location.
            ModelFileEntry entry = new ModelFileEntry('a', historyId, project.openFile(mname));
            if (elementType == 'b' && "ImageShape".equals(li.modelType)) {
                // image shapes may store their image in a separate file
                ModelDefinition model = srcControl.loadDefinition(elementType, null, tid, historyId);
                ModelProperty ip = model.getProperty("mode");
                if (ip == null || !ip.hasValue()) {
                    ip = model.getProperty("embeddedPath");
                    String filePath;
                    if (ip != null && ip.hasValue()) {
                        filePath = ip.getStringValue();
                    } else {
                        filePath = "imageShapes/" + historyId;
                    }
                    try {
                        entry.addChild(new ModelFileEntry('x', filePath, project.openFile(filePath)));
                    } catch (IOException ex) {
                        Logger.log(ex);
                    }
                }
            }
            return entry;
        } catch (IOException ex) {
            Logger.log(ex);
        } catch (ModelException ex) {
            Logger.log(ex);
        }
        return null;
    }

    /**
     * Type 'a' goes under "model/", anything else under "others/"; the stream is closed after
     * writing, and children follow with position -1.
     */
    public static void writeModelFileEntry(ModelFileEntry fe, int pos,
        ZipOutputStream os) throws IOException {
        if (fe.getStream() != null) {
            InputStream in = fe.getStream();
            try {
                String path;
                if (fe.getType() == 'a') {
                    path = "model/" + fe.getName();
                } else {
                    path = "others/" + fe.getName();
                }
                ModificationsArchive.writeEntry(path, pos, in, os);
            } finally {
                in.close();
            }
        }
        ModelFileEntry[] subFiles = fe.getChildren();
        int size = subFiles == null ? 0 : subFiles.length;
        for (int x = 0; x < size; x++) {
            writeModelFileEntry(subFiles[x], -1, os);
        }
    }

    /**
     * Temp-file streams opened by comparisons; the caller collects and closes them.
     */
    private Collection pendingStreams = new HashSet();
    public Collection getPendingStreams() {
        return pendingStreams;
    }

    public void setPendingStreams(Collection pendingStreams) {
        this.pendingStreams = pendingStreams;
    }

    /**
     * Conflict mode: compareElementPairSession forces the record's name onto elements, and
     * resolveConflictPath is active only in it.
     */
    private boolean conflictMode = false;
    private boolean isConflictMode() {
        return conflictMode;
    }
    public void setConflictMode(boolean conflictMode) {
        this.conflictMode = conflictMode;
    }

    /**
     * In conflict mode an addition whose path already exists in the index gives its owner path
     * with mode 'U'; every other case, and any error, gives null.
     */
    private String resolveConflictPath(char mode, char elementType, String path, String ownerPath, ModelSource source, ModelProvider provider) {
        if (isConflictMode()) {
            try {
                if (mode != 'A' || findDefinitionWithRefs(path, source, DiagramWriterFactory.writerForCode(elementType).getIndex(provider), new int[1]) == null) {
                    return null;
                }
                return ModelMerger.withMode(ownerPath, 'U');
            } catch (Exception ex) {
                Logger.log(ex);
                return null;
            }
        }
        return null;
    }

    /**
     * Opens both project files and re-sorts changes against the source project; both archives are
     * closed in finally, even when opening fails.
     */
    public void saveProjectFiles(DiagramElementSet changes, File srcFile,
            File destFile, ModificationsArchive archive) {
        ProjectArchive srcArchive = new ProjectArchive();
        ProjectArchive destArchive = new ProjectArchive();
        try {
            srcArchive.open(srcFile);
            ArchiveModelSource srcSource = new ArchiveModelSource(srcArchive);
            ModelProvider srcProvider = new ModelProvider(srcSource);

            destArchive.open(destFile);
            ArchiveModelSource destSource = new ArchiveModelSource(destArchive);
            saveProjectFilesWith(changes, srcSource, srcProvider, destSource, new ModelProvider(destSource), archive, changes);
        } catch (Exception ex) {
            Logger.log(ex);
            return;
        } finally {
            srcArchive.close();
            destArchive.close();
        }
    }

    /**
     * Re-sorts each element by whether the source project holds it. An addition that exists
     * becomes an update, one found elsewhere by id becomes a move, and otherwise the destination's
     * definition is kept as the other side. A deletion already absent is removed. A move already
     * at its path becomes an update. An update that is missing is relocated by id or becomes an
     * addition with its meta-model element and root frame added. Children are processed
     * recursively.
     */
    private void saveProjectFilesWith(DiagramElementSet set, ModelSource source, ModelProvider provider, ModelSource source2, ModelProvider provider2, ModificationsArchive archive, DiagramElementSet ns) {
        ModelElement2[] els = set.getElements();
        if (els != null) {
            ArrayList removes = new ArrayList();
            for (ModelElement2 el : els) {
                char elementType = el.getElementType();
                String path = el.getPath();
                switch (el.getMode()) {
                case 'A': {
                    DiagramModel model = DiagramWriterFactory.writerForCode(elementType).getIndex(provider);
                    ModelDefinition newDef = null;
                    try {
                        newDef = findDefinitionWithRefs(path, source, model, new int[1]);
                    } catch (Exception ex) {
                        Logger.log(ex);
                    }
                    if (newDef != null) {
                        // The element becomes an update and is compared with fresh maps, keeping
                        // input streams; the name is restored because the comparison sets it from
                        // the definition.
                        setElementMode(el, 'U');
                        try {
                            HashMap tmp1 = new HashMap();
                            HashMap tmp2 = new HashMap();
                            int rev = 0;
                            if (archive != null) {
                                rev = archive.getVersion();
                            }
                            String oldName = el.getName();
                            compareElementFromArchive(el, el.getDefinition(), el.getPath(), archive, source, rev, tmp1, tmp2, provider, false, false, true);
                            if (oldName != null) {
                                el.setName(oldName);
                            }
                            break;
                        } catch (Exception ex) {
                            Logger.log(ex);
                            break;
                        }
                    }
                    PathAddress[] pa = new PathAddress[1];
                    pa[0] = new PathAddress(null);
                    try {
                        newDef = findDefinitionWithSuffix(el.getId(), el.getPath(), source, model, pa);
                    } catch (Exception ex) {
                        Logger.log(ex);
                    }
                    // Found under another address: a move from there, unless that address's
                    // element is deleted in ns.
                    if (newDef != null) {
                        boolean isRel = false;
                        try {
                            String ownerOld = pa[0].getPath();
                            ModelElement2 prel = RelationshipChecker.findElement(ns.getElements(), ownerOld);
                            if (prel != null && prel.getMode() == 'D') {
                                isRel = true;
                            }
                        } catch (Exception ex) {
                            Logger.log(ex);
                        }
                        if (!isRel) {
                            String owner = pa[0].getPath();
                            el.setMode('M');
                            el.setPreviousPath(owner);
                            el.setHistoryLine(revisionLabelLine(el.getElementType(), owner, el.getPath()));
                            try {
                                HashMap tmp1 = new HashMap();
                                HashMap tmp2 = new HashMap();
                                int rev = 0;
                                if (archive != null) {
                                    rev = archive.getVersion();
                                }
                                compareElementFromArchive(el, el.getDefinition(), el.getPath(), archive, source, rev, tmp1, tmp2, provider, false, false, true);
                            } catch (Exception ex) {
                                Logger.log(ex);
                            }
                        }
                        break;
                    }
                    try {
                        ModelDefinition newDef2 = findDefinitionWithRefs(path, source2, DiagramWriterFactory.writerForCode(elementType).getIndex(provider2), new int[1]);
                        if (newDef2 != null) {
                            el.setOtherDefinition(newDef2);
                        }
                        break;
                    } catch (Exception ex) {
                        Logger.log(ex);
                        break;
                    }
                }
                case 'D': {
                    DiagramModel model = DiagramWriterFactory.writerForCode(elementType).getIndex(provider);
                    ModelDefinition newDef = null;
                    try {
                        newDef = findDefinitionWithRefs(path, source, model, new int[1]);
                    } catch (Exception ex) {
                        Logger.log(ex);
                    }
                    // A deletion whose element is already gone is dropped; removals wait until
                    // after the loop so the array being walked is unaffected.
                    if (newDef == null) {
                        removes.add(el);
                    }
                    break;
                }
                case 'M': {
                    DiagramModel model = DiagramWriterFactory.writerForCode(elementType).getIndex(provider);
                    ModelDefinition newDef = null;
                    try {
                        newDef = findDefinitionWithRefs(path, source, model, new int[1]);
                    } catch (Exception ex) {
                        Logger.log(ex);
                    }
                    // Already at its path, a move becomes an update and loses its previous path.
                    if (newDef != null) {
                        setElementMode(el, 'U');
                        el.setPreviousPath((String) null);
                    }
                    break;
                }
                case 'U': {
                    DiagramModel model = DiagramWriterFactory.writerForCode(elementType).getIndex(provider);
                    ModelDefinition newDef = null;
                    try {
                        newDef = findDefinitionWithRefs(path, source, model, new int[1]);
                    } catch (Exception ex) {
                        Logger.log(ex);
                    }
                    try {
                        // An update missing at its path is searched by its bare id; when found,
                        // the element takes the new address as path and its history line is
                        // rebuilt.
                        if (newDef == null) {
                            String shortPath = PathUtil.toId(path);
                            PathAddress[] pa = new PathAddress[1];
                            pa[0] = new PathAddress(null);
                            newDef = findDefinitionSearch(shortPath, source, model, pa, false);
                            if (newDef != null) {
                                String newTail = pa[0].getPath();
                                if (newTail != null) {
                                    el.setPath(newTail);
                                    el.setHistoryLine(buildElementId(el.getElementType(), el.getMode(), newTail));
                                }
                            }
                        }
                    } catch (Exception ex) {
                        Logger.log(ex);
                    }
                    if (newDef == null) {
                        setElementMode(el, 'A');
                        addMetaModelChild(el, set, source2, provider2);
                        addRootFrame(el, set, source2, provider2);
                    }
                    break;
                }
                default:
                    break;
                }
                saveProjectFilesWith(el.getChildren(), source, provider, source2, provider2, archive, ns);
            }
            if (!removes.isEmpty()) {
                int size2 = removes.size();
                for (int x = 0; x < size2; x++) {
                    set.removeElement((ModelElement2) removes.get(x));
                }
            }
        }
    }

    /**
     * An existing history line gets the mode replaced through ModelMerger.withMode; otherwise a
     * new one is built from type, mode and path.
     */
    private void setElementMode(ModelElement2 el, char mode) {
        if (el.getHistoryLine() != null) {
            el.setHistoryLine(ModelMerger.withMode(el.getHistoryLine(), mode));
        } else {
            el.setHistoryLine(buildElementId(el.getElementType(), mode, el.getPath()));
        }
        el.setMode(mode);
    }

    /**
     * "<type> <mode> <path>": ('a', 'U', "p") gives "a U p".
     */
    public static String buildElementId(char a0, char b0, String owner) {
        return a0 + " " + b0 + " " + owner;
    }

    public static String buildFixedName(char a0, char b0, String owner) {
        return buildElementId(a0, b0, owner);
    }

    /** The move line of an element that moved from the old path to the path (see revisionLabelLine). */
    public static String buildFixedName(char elementType, String oldPath, String path) {
        return revisionLabelLine(elementType, oldPath, path);
    }

    public static String composeFixedName(char a0, char b0, String owner) {
        return buildElementId(a0, b0, owner);
    }

    public static String computeFixedName(char a0, char b0, String owner) {
        return buildElementId(a0, b0, owner);
    }

    public static String compare(char a0, char b0, String owner) {
        return buildElementId(a0, b0, owner);
    }

    public static String formatKey(char a0, char b0, String owner) {
        return buildElementId(a0, b0, owner);
    }
    /**
     * Move line "<type> M <old> <new>": ('b', "x", "y") gives "b M x y".
     */
    public static String revisionLabelLine(char elementType, String oldPath, String path) {
        return elementType + " " + 'M' + " " + oldPath + " " + path;
    }

    /**
     * An added diagram element ('c') brings along the model element its metaModelElement property
     * refers to.
     */
    private void addMetaModelChild(ModelElement2 el, DiagramElementSet set, ModelSource source, ModelProvider provider) {
        if ('c' == el.getElementType() && el.getMode() == 'A') {
            set.getElements();
            String path = null;
            if (path == null) {
                ModelProperty prop = el.getDefinition().getProperty("metaModelElement");
                if (prop != null) {
                    ModelReference mr = prop.getReference();
                    if (mr != null) {
                        path = mr.getPath();
                    }
                }
            }
            addChildIfMissing(path, el, set, source, provider);
        }
    }

    /**
     * An added interaction diagram brings along the frame its _rootFrame property refers to.
     */
    private void addRootFrame(ModelElement2 el, DiagramElementSet set, ModelSource source, ModelProvider provider) {
        if ('b' == el.getElementType() && el.getMode() == 'A') {
            if ("InteractionDiagram".equals(el.getModelType())) {
                String path = null;
                if (path == null) {
                    ModelProperty prop = el.getDefinition().getProperty("_rootFrame");
                    if (prop != null) {
                        ModelReference mr = prop.getReference();
                        if (mr != null) {
                            path = mr.getPath();
                        }
                    }
                }
                addChildIfMissing(path, el, set, source, provider);
            }
        }
    }

    /**
     * A model element at the path is added as a new 'a' element with position -1 and el's version,
     * unless the set already has it or the source project lacks it.
     */
    private void addChildIfMissing(String path, ModelElement2 el, DiagramElementSet set, ModelSource source, ModelProvider provider) {
        if (path != null && new RelationshipChecker().lookupElement(set.getElements(), path) == null) {
            char aname = 'a';
            char mode = 'A';
            DiagramModel model = DiagramWriterFactory.writerForCode(aname).getIndex(provider);
            ModelDefinition frameNew = null;
            try {
                frameNew = findDefinitionWithRefs(path, source, model, new int[1]);
            } catch (Exception ex) {
                Logger.log(ex);
            }
            if (frameNew != null) {
                ModelElement2 frameEl = new ModelElement2(aname, mode, frameNew.getId(), path, el.getVersion(), frameNew, -1);
                frameEl.setHistoryLine(buildElementId(aname, mode, path));
                set.addElement(frameEl);
            }
        }
    }

    public void setProgressHandler(ProgressHandler progress) {
        this.progress = progress;
    }

    public void setProgress(ProgressHandler progress) {
        setProgressHandler(progress);
    }

    public static void compare(ModelElement2 el) {
        refreshElementId(el);
    }

    public static void commitElement(ModelElement2 el) {
        refreshElementId(el);
    }

    /**
     * Rebuilds the history line from the element's current state: a move line for 'M', "<type>
     * <mode> <path>" otherwise.
     */
    public static void refreshElementId(ModelElement2 el) {
        if (el.getMode() == 'M') {
            el.setHistoryLine(revisionLabelLine(el.getElementType(), el.getPreviousPath(), el.getPath()));
        } else {
            el.setHistoryLine(buildElementId(el.getElementType(), el.getMode(), el.getPath()));
        }
    }

    private ProgressHandler progress;

    /**
     * Lenient mode: names are forced as in conflict mode, and an existing change for a deleted id
     * is replaced.
     */
    private boolean lenient;
    public boolean isLenient() {
        return lenient;
    }
    public void setLenient(boolean lenient) {
        this.lenient = lenient;
    }

    /**
     * Ids of diagrams whose zoomRatio is never reported as changed; static, so shared by every
     * comparator.
     */
    private static String[] zoomKeys;

    public static void setZoomKeys(String[] zoomKeys) {
        ProjectComparator.zoomKeys = zoomKeys;
    }
    public static String[] getZoomKeys() {
        return zoomKeys;
    }

    /** The local files that no model history tracks (see isIgnoredFile): they go with the local project. */
    public static boolean isIncluded(String name) {
        return isIgnoredFile(name);
    }

    /**
     * Same test as isIgnoredFile.
     */
    public static boolean isSharedEntry(String name) {
        return isIgnoredFile(name);
    }

    public static boolean isTrackedFile(String name) {
        return isIgnoredFile(name);
    }

    public static boolean isCopyable(String name) {
        return isIgnoredFile(name);
    }

    /** A system file is written again on every check-in, even when its checksum is unchanged. */
    public static boolean requiresUpdate(String path) {
        return isSystemFile(path);
    }

    public static String[] getIgnoredNames() {
        return excludedFileNames();
    }

    public static String[] getIgnoredPrefixes() {
        return excludedPathPrefixes();
    }

    /** A history line as it is written to the project: see trimRevisionSuffix. */
    public static String formatLine(int action, String line) {
        return trimRevisionSuffix((char) action, line);
    }

    /** The history line of an action on the element of that type at the address ("t a address"). */
    public static String formatHistoryLine(char type, char action, String address) {
        return buildElementId(type, action, address);
    }

    /** The index of the children of the model at the address, found from the parent index; null when there is none. */
    public static DiagramModel loadChild(String address, app.archive.ArchiveWriter source, DiagramModel parent) throws IOException, ModelException {
        return findModelByPath(address, source, parent);
    }

    public static String formatHistoryLine(char action, String line) {
        return trimRevisionSuffix(action, line);
    }

    public static String rewriteKey(char a0, char b0, String owner) {
        return buildElementId(a0, b0, owner);
    }

    /**
     * Aliases of writeModelFileEntry.
     */
    public static void writeModelEntry(ModelFileEntry fe, int pos, ZipOutputStream os) throws IOException {
        writeModelFileEntry(fe, pos, os);
    }

    public static void writeModelFile(ModelFileEntry fe, int pos, ZipOutputStream os) throws IOException {
        writeModelFileEntry(fe, pos, os);
    }

    public static void writeModel(ModelFileEntry fe, int pos, ZipOutputStream os) throws IOException {
        writeModelFileEntry(fe, pos, os);
    }

    /**
     * writeProjectZip under another name, without positions or counters.
     */
    public static void writeMmh(String mkey, String currentUserName, long now, String description,
            MergeCommitController srcControl, MergeCommitController srcControl2, ChangeEntry[] files,
            Map models, ModelSource project, ModelSource project2, int pos, File tempFile) throws FileNotFoundException {
        writeProjectZip(mkey, currentUserName, now, description, srcControl, srcControl2, files, models, project, project2, pos, tempFile);
    }

    public static void writeMmh(String mkey, String currentUserName, long now, String description,
            MergeCommitController srcControl, MergeCommitController srcControl2, ChangeEntry[] files,
            Map models, ModelSource project, ModelSource project2, int pos, File tempFile,
            Map<String, Integer> uids, Counters counters) throws FileNotFoundException {
        writeProjectZipFull(mkey, currentUserName, now, description, srcControl, srcControl2, files, models, project, project2, pos, tempFile, uids, counters);
    }

    public static void writeHistory(String mkey, String currentUserName, long now, String description,
            MergeCommitController srcControl, MergeCommitController srcControl2, ChangeEntry[] files,
            Map models, ModelSource project, ModelSource project2, int pos, File tempFile,
            Map<String, Integer> uids, Counters counters) throws FileNotFoundException {
        writeProjectZipFull(mkey, currentUserName, now, description, srcControl, srcControl2, files, models, project, project2, pos, tempFile, uids, counters);
    }

    /**
     * Aliases of compareArchiveFull and compareSession under the names other callers use.
     */
    public DiagramElementSet load(ModificationsArchive archive, int version, ProjectArchive projectArchive, Map map, Map revisions,
            boolean retainHistoricalOwner, boolean retainInputStreams, boolean withCache, MappingHandler mh) {
        return compareArchiveFull(archive, version, projectArchive, map, revisions, retainHistoricalOwner, retainInputStreams, withCache, mh);
    }

    public DiagramElementSet createModel(ModificationsArchive archive, int version, ProjectArchive projectArchive, Map map, Map revisions,
            boolean retainHistoricalOwner, boolean retainInputStreams, boolean withCache, MappingHandler mh) {
        return compareArchiveFull(archive, version, projectArchive, map, revisions, retainHistoricalOwner, retainInputStreams, withCache, mh);
    }

    public DiagramElementSet createModel(ModificationsArchive archive, int version, Session session, Map map, Map revisions,
            boolean retainHistoricalOwner, boolean retainInputStreams, boolean withCache, MappingHandler mh) {
        return compareSession(archive, version, session, map, revisions, retainHistoricalOwner, retainInputStreams, withCache, mh);
    }

    public DiagramElementSet compare(ModificationsArchive archive, int version, Session session, Map map, Map revisions,
            boolean retainHistoricalOwner, boolean retainInputStreams, boolean withCache, MappingHandler mh) {
        return compareSession(archive, version, session, map, revisions, retainHistoricalOwner, retainInputStreams, withCache, mh);
    }

    public void applyChanges(DiagramElementSet changes, ModificationsArchive archive, ProjectArchive projectArchive, ProjectArchive projectArchive2, Map inputStreams, Map files,
            boolean resolveRefs, boolean extract, MappingHandler mh) {
        mergeArchivesFull(changes, archive, projectArchive, projectArchive2, inputStreams, files, resolveRefs, extract, mh);
    }

    /**
     * Aliases of saveProjectFiles.
     */
    public void compareInto(DiagramElementSet changes, File srcFile, File destFile, ModificationsArchive archive) {
        saveProjectFiles(changes, srcFile, destFile, archive);
    }

    public void applyChanges(DiagramElementSet changes, File srcFile, File destFile, ModificationsArchive archive) {
        saveProjectFiles(changes, srcFile, destFile, archive);
    }

    public Collection getStreams() {
        return getPendingStreams();
    }

    /** The branch merge runs the comparator in conflict mode. */
    public void setEnabled(boolean enabled) {
        setConflictMode(enabled);
    }

    public void setStrict(boolean strict) {
        setConflictMode(strict);
    }

    private Collection filter;

    /** The elements a check-in is limited to; null compares all. */
    public void setFilter(Collection filter) {
        this.filter = filter;
    }
}
