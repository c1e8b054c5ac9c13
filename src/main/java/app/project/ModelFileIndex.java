package app.project;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.archive.Entry;

import app.checkin.MergeCommitController;
import app.checkin.ProjectComparator;
import app.model.ArchiveModelSource;
import app.teamwork2.HistoryStore;
import app.util.Logger;

/**
 * The model files of a project by its modification histories: the history entries its archive
 * holds, and the model file each history line names, found through the project's model index.
 */
public class ModelFileIndex {

    private final Project2 project;

    private final ArchiveModelSource source;

    private final MergeCommitController control;

    public ModelFileIndex(Project2 project) {
        this.project = project;
        this.source = new ArchiveModelSource(project.getArchive());
        this.control = new MergeCommitController(source);
    }

    /** The lines of the project's modification histories, in the order they were written. */
    public List getEntries() {
        List<String> lines = new ArrayList<String>();
        Entry stored = project.getArchive().findEntry(HistoryStore.MODEL_HISTORIES);
        if (stored != null) {
            try (InputStream in = stored.openInputStream()) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                for (String line; (line = reader.readLine()) != null;) {
                    if (line.length() > 0) {
                        lines.add(line);
                    }
                }
            } catch (Exception e) {
                Logger.log(e);
            }
        }
        return lines;
    }

    public List getHistoryLines() {
        return getEntries();
    }

    public List getRelativeFiles() {
        return getEntries();
    }

    public ModelFileEntry findModelFile(char action, char type, String id, String line, int[] versions, Collection copies) {
        return getModelFile(action, type, id, line, versions, copies);
    }

    /**
     * The model file of a history line, read at the position written into versions[0]; null when
     * the model was read already (its id is in copies) or the index does not hold it. The id may be
     * the line's address (an attribute's "class:attribute"): the model's id is its last segment.
     */
    public ModelFileEntry getModelFile(char action, char type, String id, String line, int[] versions, Collection copies) {
        return ProjectComparator.loadHistoryEntry(type, app.util.PathUtil.toId(id), line, copies, control, source, versions);
    }
}
