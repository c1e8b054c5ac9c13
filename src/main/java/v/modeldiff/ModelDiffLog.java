/*
 * Compares one model file with another through two sessions and works out which model elements,
 * diagrams, shapes, views and connectors differ, then rebuilds the first file's change history
 * from those differences. compareModels drives the run and hands caller-owned lists to the collect
 * helpers. Each "deleted" list starts with every id from the second session and shrinks as ids are
 * found in the first, so whatever remains exists only in the second. The history is appended to a
 * log before it is cleared and again after the new records, views and connectors are stored. Both
 * sessions are prepared and begun before any comparison, then ended and closed in finally blocks.
 */
package v.modeldiff;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.Logger;
import app.project.ProjectFile;
import app.session.ChangeRecord;
import app.session.TransactionHelper;
import app.session.ResourceChange;
import app.db.ColumnInfo;
import app.storage.ElementRecord;
import app.diagram.DiagramElement2;
import app.session.Session;
import app.model.NameUtil;

public class ModelDiffLog {
    /**
     * Compare two model files, rebuild the change history of the first one and log it.
     *
     * @param file1 the model file whose change history is rebuilt
     * @param file2 the model file to compare against
     * @return the log file with the history before and after the rebuild
     * @throws Exception if any error occurs
     */
    public static File compareModels(File file1, File file2) throws Exception {
        // Each session has its own try/finally, so a failure at any later step still closes both,
        // session2 first.
        Session session1 = Session.load(file1, false, false);
        try {
            Session session2 = Session.load(file2, true, false);
            try {
                // Both sessions are prepared together before begin; the inner finally calls end on
                // both before either is closed.
                TransactionHelper.prepare(new Session[]{session2, session1});
                session2.begin();
                session1.begin();
                try {
                    List<String> addedModels = new ArrayList<String>();
                    List<String> updatedModels = new ArrayList<String>();
                    List<DiagramElement2> moveModels = new ArrayList<DiagramElement2>();
                    List<String> deletedModels = new ArrayList<String>();
                    // init deleted models
                    for (String info : session2.modelElements().getIds()) {
                        deletedModels.add(info);
                    }
                    // get added, updated and move models
                    collectElementChanges(session1, session2, addedModels, updatedModels, moveModels, deletedModels);

                    // collect diagram and shape changes
                    List<String> tmpAddedModels = new ArrayList<String>();
                    List<String> tmpUpdatedModels = new ArrayList<String>();
                    List<String> tmpDeletedModels = new ArrayList<String>();
                    // Diagrams and shapes use the same seeding as elements: ids from session2 that
                    // are never matched in session1 stay in the delete lists.
                    ColumnInfo[] diagrams = session2.diagrams().getAll();
                    for (ColumnInfo diag : diagrams) {
                        tmpDeletedModels.add(diag.getId());
                    } 

                    List<String> tmpAddedDiagrams = new ArrayList<String>();
                    List<String> tmpUpdatedDiagrams = new ArrayList<String>();
                    List<String> tmpDeletedDiagrams = new ArrayList<String>();
                    String[] diagramShapes = session2.shapes().getIds();
                    for (String shape : diagramShapes) {
                        tmpDeletedDiagrams.add(shape);
                    }

                    // Shapes are reached only through getIdsByDiagram for each diagram of
                    // session1, so only shapes listed under one of those diagrams are compared.
                    collectDiagramChanges(session1.diagrams().getAll(), session1, session2, tmpAddedModels, tmpUpdatedModels, tmpDeletedModels, tmpAddedDiagrams, tmpUpdatedDiagrams, tmpDeletedDiagrams);

                    // create the history file
                    String nameWithoutExt = file1.getName();
                    File histFile = new File(file1.getParent(), nameWithoutExt + ".histories.log");
                    int count = 1;
                    while (histFile.exists()) {
                        count ++;
                        histFile = new File(file1.getParent(), nameWithoutExt + ".histories_" + count + ".log");
                    }
                    // The current history is written under the "Original" heading before clear;
                    // the log is opened in append mode, so the later "After Fixed" block lands in
                    // the same file.
                    writeHistoryLog(session1, histFile, "Original");
                    session1.histories().clear();

                    // record element changes
                    recordChanges(addedModels, 'a', 'A', session1);
                    recordChanges(updatedModels, 'a', 'U', session1);
                    recordElementChanges(moveModels, 'a', 'M', session1);

                    // record diagram and shape changes
                    recordChanges(tmpAddedModels, 'b', 'A', session1);
                    recordChanges(tmpUpdatedModels, 'b', 'U', session1);
                    recordChanges(tmpDeletedModels, 'b', 'D', session1);

                    recordChanges(tmpAddedDiagrams, 'c', 'A', session1);
                    recordChanges(tmpUpdatedDiagrams, 'c', 'U', session1);
                    recordChanges(tmpDeletedDiagrams, 'c', 'D', session1);

                    // Relationship containers are dropped and children are moved ahead of their
                    // parents, so a child's delete record comes before its parent's.
                    reorderByReference(session2, deletedModels);
                    recordChanges(deletedModels, 'a', 'D', session1);

                    // views
                    deletedModels.clear();
                    for (String viewName : session2.views().getIds()) {
                        deletedModels.add(viewName);
                    }
                    // get changes of views
                    updateViewStates(session1.views().getIds(), session1, session2, deletedModels);
                    // views only found in the compared file are added as deleted
                    for (String viewName : deletedModels) {
                        // A view that exists only in session2 is copied into session1 with
                        // session2's content and state 'd'.
                        ProjectFile view = new ProjectFile();
                        view.setName(viewName);
                        view.setContent(session2.views().get(viewName).getContent());
                        view.setState('d');
                        session1.views().add(view);
                    }
                    // handle duplicate full paths
                    resolveDuplicates(session1, session2);

                    deletedModels.clear();
                    for (ResourceChange change : session2.connectors().getAll()) {
                        deletedModels.add(change.getPath());
                    }
                    // get changes of connectors
                    updateConnectorStates(session1.connectors().getAll(), session1, session2, deletedModels);
                    // connectors only found in the compared file are added as deleted
                    for (String deletedName : deletedModels) {
                        // The change object read from session2 is marked 'd' and stored in
                        // session1 as is.
                        ResourceChange change = session2.connectors().get(deletedName);
                        change.setState('d');
                        session1.connectors().add(new ResourceChange[]{change});
                    }
                    
                    // Record ids that exist only in session2, such as element deletions, are
                    // looked up in session1 here and log as "(Not Found)".
                    writeHistoryLog(session1, histFile, "After Fixed");

                    // The return value is computed before the finally blocks end and close both
                    // sessions.
                    return histFile;
                } finally {
                    session1.end();
                    session2.end();
                }
            } finally {
                session2.close();
            }
        } finally {
            session1.close();
        }
    }
    
    // group connectors by full path, and delete all changes but the latest change if there are multiple changes with the same full path
    private static void resolveDuplicates(Session session1, Session session2) {
        // Keys are paths, and each list keeps getAll order, so "latest" means the last change
        // returned for a path.
        Map<String, List<ResourceChange>> fullPathMap = new HashMap<String, List<ResourceChange>>();
        // group changes by full path
        for (ResourceChange change : session1.connectors().getAll()) {
            String fullPath = change.getPath();
            List<ResourceChange> list = fullPathMap.get(fullPath);
            if (list == null) {
                list = new ArrayList<ResourceChange>();
                fullPathMap.put(fullPath, list);
            }
            list.add(change);
        }

        // Example: three changes share path p. All three are deleted by id and only the last is
        // reconsidered. If its state is not 'd', it is re-added as 'u' with session2's id when
        // session2 has p, otherwise as 'c'. If it is 'd' and session2 has p, session2's change is
        // re-added as 'd'. If it is 'd' and session2 lacks p, nothing is re-added.
        for (Map.Entry<String, List<ResourceChange>> entry : fullPathMap.entrySet()) {
            List<ResourceChange> list = entry.getValue();
            if (list.size() > 1) {
                // delete all changes with this path
                String fullPath = entry.getKey();
                String[] queries = new String[list.size()];
                for (int i = 0; i < queries.length; i ++) {
                    queries[i] = list.get(i).getId();
                }
                session1.connectors().delete(queries);
                ResourceChange last = session2.connectors().get(fullPath);
                ResourceChange change = list.get(list.size() - 1);
                if (change.getState() != 'd') {
                    if (last != null) {
                        change.setId(last.getId());
                        change.setState('u');
                    } else {
                        change.setState('c');
                    }
                    session1.connectors().add(new ResourceChange[]{change});
                } else if (change.getState() == 'd' && last != null) {
                    last.setState('d');
                    session1.connectors().add(new ResourceChange[]{last});
                }
            }
        }
    }
    
    /**
     * Reorders the list in place, and the caller records it in the resulting order.
     */
    private static void reorderByReference(Session session2, List<String> deletedModels) {
        // Ids that findAll does not return get no reference entry and keep their place.
        DiagramElement2[] sources = session2.modelElements().findAll(deletedModels.toArray(new String[deletedModels.size()]));
        Map<String, String> referenceMap = new HashMap<String, String>();
        for (DiagramElement2 src : sources) {
            // Relationship containers are removed here, so they are never recorded as deleted.
            if ("ModelRelationshipContainer".equals(src.getType())) {
                deletedModels.remove(src.getId());
            } else {
                referenceMap.put(src.getId(), src.getParentId());
            }
        }
        // The scan runs from the end. When m's parent sits earlier in the list, m is moved to the
        // parent's index (just before it) and i is kept, so the element shifted into slot i is
        // examined next. Example: [P, C] with C under P: i=1, C moves to 0 giving [C, P]; P has no
        // parent in the list, so i drops to 0 and the loop stops.
        int i = deletedModels.size() - 1;
        while (i > 0) {
            String m = deletedModels.get(i);
            String ref = referenceMap.get(m);
            boolean matched = false;
            if (ref != null) {
                // find m's reference position
                int refIndex = deletedModels.indexOf(ref);
                if (refIndex != -1 && refIndex < i) {
                    deletedModels.remove(i);
                    deletedModels.add(refIndex, m);
                    matched = true;
                }
            }
            if (!matched) {
                i --;
            }
        }
    }

    /**
     * Fills the four collections from session1's elements; a null array leaves deletedModels
     * untouched, so every session2 element then counts as deleted.
     */
    private static void collectElementChanges(Session session1, Session session2, Collection<String> addedModels, Collection<String> updatedModels, Collection<DiagramElement2> moveModels, Collection<String> deletedModels) {
        DiagramElement2[] elements = session1.modelElements().getAll();
        if (elements != null) {
            for (DiagramElement2 info : elements) {
                String name = info.getId();
                // Removal happens before the container check, so skipped container types also
                // leave the delete list.
                deletedModels.remove(name);
                if (!isSkippedContainer(info.getType())) {
                    DiagramElement2 newInfo = session2.modelElements().get(name);
                    if (newInfo == null) {
                        addedModels.add(name);
                    } else {
                        // An element can be both updated (hash differs) and moved (parent
                        // differs); it then appears in both lists.
                        if (!info.getHash().equals(newInfo.getHash())) {
                            updatedModels.add(name);
                        }
                        if (!NameUtil.isSame(info.getParentId(), newInfo.getParentId(), true)) {
                            // The session1 element is kept, so the move record carries its parent
                            // id from session1.
                            moveModels.add(info);
                        }
                    }
                }
            }
        }
    }
    
    /**
     * True for the three container types that collectElementChanges never reports as added,
     * updated or moved.
     */
    private static boolean isSkippedContainer(String type) {
        return "AutoAttributeTypeModelContainer".equals(type) ||
                "AutoColumnTypeModelContainer".equals(type) ||
                "ModelRelationshipContainer".equals(type);
    }

    /**
     * Diagrams are matched by id and compared by hash; shapes are compared for every session1
     * diagram, including ones new to session2.
     */
    private static void collectDiagramChanges(ColumnInfo[] diagrams, Session session1, Session session2, Collection<String> addedModels, Collection<String> updatedModels, Collection<String> deletedModels, Collection<String> addedShapes, Collection<String> updatedShapes, Collection<String> deletedShapes) {
        if (diagrams != null) {
            for (ColumnInfo diag : diagrams) {
                String fullDiagramName = diag.getId();
                deletedModels.remove(fullDiagramName);
                ColumnInfo newInfo = session2.diagrams().get(fullDiagramName);
                if (newInfo == null) {
                    addedModels.add(fullDiagramName);
                } else {
                    if (!diag.getHash().equals(newInfo.getHash())) {
                        updatedModels.add(fullDiagramName);
                    }
                }
                String[] shapes = session1.shapes().getIdsByDiagram(fullDiagramName);
                collectShapeChanges(shapes, session1, session2, addedShapes, updatedShapes, deletedShapes);
            }
        }
    }

    /**
     * Each shape id from session1 leaves the delete list; it is added if session2 lacks it, and
     * updated if the hashes differ.
     */
    private static void collectShapeChanges(String[] shapes, Session session1, Session session2, Collection<String> addedShapes, Collection<String> updatedShapes, Collection<String> deletedShapes) {
        if (shapes != null) {
            for (String shape : shapes) {
                deletedShapes.remove(shape);
                ElementRecord diag = session2.shapes().get(shape);
                if (diag == null) {
                    addedShapes.add(shape);
                } else {
                    // The session1 record is fetched again by id to read its hash.
                    ElementRecord diag1 = session1.shapes().get(shape);
                    String s1 = diag1.getHash();
                    String s2 = diag.getHash();
                    if (!s1.equals(s2)) {
                        updatedShapes.add(shape);
                    }
                }
            }
        }
    }

    // records the changes in batches of 1000
    private static void recordChanges(Collection<String> changes, char type, char kind, Session session1) throws Exception {
        // Example: 2500 ids are stored in batches of 1000, 1000 and 500. An empty collection makes
        // no add call, and the fourth record field is always null here.
        List<ChangeRecord> changeRecords = new ArrayList<ChangeRecord>();
        for (String qualifiedName : changes) {
            changeRecords.add(new ChangeRecord(type, kind, qualifiedName, null));
            if (changeRecords.size() >= 1000) {
                // A false result from add aborts the run with SaveException; batches already added
                // are not removed by this method.
                if (!session1.histories().add(changeRecords.toArray(new ChangeRecord[changeRecords.size()]))) {
                    throw new SaveException();
                }
                changeRecords.clear();
            }
        }
        if (changeRecords.size() > 0) {
            if (!session1.histories().add(changeRecords.toArray(new ChangeRecord[changeRecords.size()]))) {
                throw new SaveException();
            }
        }
    }

    // records moved model elements together with their parent
    private static void recordElementChanges(Collection<DiagramElement2> changes, char type, char kind, Session session1) throws Exception {
        // Uses the same 1000-record batching and SaveException handling as recordChanges, but
        // stores the element's parent id as the fourth field.
        List<ChangeRecord> changeRecords = new ArrayList<ChangeRecord>();
        for (DiagramElement2 model : changes) {
            changeRecords.add(new ChangeRecord(type, kind, model.getId(), model.getParentId()));
            if (changeRecords.size() >= 1000) {
                if (!session1.histories().add(changeRecords.toArray(new ChangeRecord[changeRecords.size()]))) {
                    throw new SaveException();
                }
                changeRecords.clear();
            }
        }
        if (changeRecords.size() > 0) {
            if (!session1.histories().add(changeRecords.toArray(new ChangeRecord[changeRecords.size()]))) {
                throw new SaveException();
            }
        }
    }

    // compare with views, and record the view changes
    private static void updateViewStates(String[] views, Session session1, Session session2, Collection<String> deletedModels) throws Exception {
        // Views already in state 'd' are skipped but still removed from deletedModels, so
        // compareModels does not add session2's copy again.
        if (views != null) {
            for (String fullName : views) {
                deletedModels.remove(fullName);
                ProjectFile pf = session1.views().get(fullName);
                if (pf.getState() != 'd') {
                    ProjectFile newPf = session2.views().get(fullName);
                    if (newPf == null) {
                        // A view missing from session2 gets 'c'. One present in both gets 'n' if
                        // the content bytes match, else 'u'. update is called only when the state
                        // actually changes.
                        if (pf.getState() != 'c') {
                            pf.setState('c');
                            session1.views().update(pf);
                        }
                    } else {
                        char targetKind;
                        if (bytesEqual(pf.getContent(), newPf.getContent())) {
                            targetKind = 'n';
                        } else {
                            targetKind = 'u';
                        }
                        if (pf.getState() != targetKind) {
                            pf.setState(targetKind);
                            session1.views().update(pf);
                        }
                    }
                }
            }
        }
    }

    /**
     * Compares connectors by path with the same state rules as updateViewStates: 'c' when missing
     * from session2, else 'n' or 'u'.
     */
    private static void updateConnectorStates(ResourceChange[] connectors, Session session1, Session session2, Collection<String> deletedModels) throws Exception {
        if (connectors != null) {
            for (ResourceChange ch : connectors) {
                deletedModels.remove(ch.getPath());
                if (ch.getState() != 'd') {
                    ResourceChange newCh = session2.connectors().get(ch.getPath());
                    if (newCh == null) {
                        if (ch.getState() != 'c') {
                            ch.setState('c');
                            session1.connectors().update(new ResourceChange[]{ch});
                        }
                    } else {
                        // Copying ch's state onto newCh first means the two objects no longer
                        // differ in state when equals compares them.
                        newCh.setState(ch.getState());
                        char targetKind;
                        if (ch.equals(newCh)) {
                            targetKind = 'n';
                        } else {
                            targetKind = 'u';
                        }
                        if (ch.getState() != targetKind) {
                            ch.setState(targetKind);
                            session1.connectors().update(new ResourceChange[]{ch});
                        }
                    }
                }
            }
        }
    }

    // compare two byte array
    private static boolean bytesEqual(byte[] arr1, byte[] arr2) {
        // Null counts as length 0, so null and an empty array compare equal. With both lengths 0
        // the loop never runs, so neither null is dereferenced.
        int length1 = arr1 == null ? 0 : arr1.length;
        int length2 = arr2 == null ? 0 : arr2.length;
        if (length1 != length2) {
            return false;
        }
        for (int i = 0; i < length1; i ++) {
            if (arr1[i] != arr2[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Appends one block of semicolon-separated lines: the state heading, a header row, one row per
     * history record, then a blank line.
     */
    private static void writeHistoryLog(Session session, File histLog, String state) {
        try {
            PrintStream ps = new PrintStream(new FileOutputStream(histLog, true));
            try {
                String comma = ";";
                ps.println(state);
                ps.print("ID" + comma + "Type" + comma + "Model Type" + comma + "Kind" + comma + "Model Name");
                ps.println();
                // Each id is resolved in the given session by record type. A missing entry leaves
                // "(Not Found)" in both the type and name columns.
                ChangeRecord[] crs = session.histories().getAll();
                if (crs != null) {
                    for (ChangeRecord cr : crs) {
                        ps.print(cr.getId());
                        ps.print(comma);
                        String modelType = "(Not Found)";
                        String modelName = "(Not Found)";
                        String type;
                        switch (cr.getType()) {
                            case 'b':
                                type = "Diagram";
                                ColumnInfo diag = session.diagrams().get(cr.getId());
                                if (diag != null) {
                                    modelType = diag.getType();
                                    modelName = diag.getName();
                                }
                                break;
                            case 'c':
                                type = "Shape";
                                ElementRecord shape = session.shapes().get(cr.getId());
                                if (shape != null) {
                                    modelType = shape.getType();
                                    modelName = shape.getName();
                                }
                                break;
                            default:
                                type = "Model Element";
                                DiagramElement2 info = session.modelElements().get(cr.getId());
                                if (info != null) {
                                    modelType = info.getType();
                                    modelName = info.getName();
                                }
                        }
                        ps.print(type);
                        ps.print(comma);
                        ps.print(modelType);
                        ps.print(comma);
                        String kind;
                        // Any kind other than 'A', 'D' or 'U', such as the 'M' used for moves,
                        // prints as MOVE.
                        switch (cr.getKind()) {
                            case 'A':
                                kind = "ADD";
                                break;
                            case 'D':
                                kind = "DELETE";
                                break;
                            case 'U':
                                kind = "UPDATE";
                                break;
                            default:
                                kind = "MOVE";
                        }
                        ps.print(kind);
                        ps.print(comma);

                        if (modelName == null) {
                            modelName = "(no name)";
                        }
                        // The name is wrapped in double quotes; a null name prints as "(no name)".
                        ps.print("\"" + modelName + "\"");
                        ps.println();
                    }
                }
                ps.println();
            } finally {
                ps.close();
            }
        } catch (Exception ex) {
            // Write failures are only logged, so compareModels goes on and still returns the file
            // path.
            Logger.error(ex);
        }
    }
}
