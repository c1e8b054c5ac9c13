package app.teamwork2;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.archive.Entry;
import app.archive.ProjectArchive;
import app.checkin.MergeCommitController;
import app.teamwork.HistoryEntry;
import app.util.Logger;

/**
 * The modification histories of a project archive: one line for each change of a model
 * ("kind action path", as HistoryEntry reads it) in the archive's
 * "project/.modelModificationHistories" entry. Read histories keep one entry for each model, the
 * last line recorded for it, at the place its first line had.
 */
public class HistoryStore {

    public static final String MODEL_HISTORIES = "project/.modelModificationHistories";

    /** The entries of the lines, one for each model; the map receives each model's entry under its id. */
    public static HistoryEntry[] filterHistories(Collection lines, Map entries) {
        Map<String, HistoryEntry> byId = new LinkedHashMap<String, HistoryEntry>();
        if (lines != null) {
            for (Object line : lines) {
                HistoryEntry entry = line instanceof HistoryEntry ? (HistoryEntry) line : new HistoryEntry(String.valueOf(line));
                if (entry.getPath() != null) {
                    byId.put(entry.getId(), entry);
                }
            }
        }
        entries.putAll(byId);
        return byId.values().toArray(new HistoryEntry[0]);
    }

    public static HistoryEntry[] collect(Collection lines, Map entries) {
        return filterHistories(lines, entries);
    }

    /** The archive's histories, one entry for each model; none when it holds no histories. */
    public static HistoryEntry[] loadHistories(ProjectArchive archive, Map entries) {
        List<String> lines = new ArrayList<String>();
        Entry stored = archive.findEntry(MODEL_HISTORIES);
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
                throw new IllegalStateException(e);
            }
        }
        return filterHistories(lines, entries);
    }

    public static void collectHistories(ProjectArchive archive, Map entries) {
        loadHistories(archive, entries);
    }

    /** Replaces the archive's histories by those of the paths the merge changed. */
    public static void saveModelHistories(ProjectArchive archive, MergeCommitController merge) {
        archive.deletePath(MODEL_HISTORIES);
        HistoryEntry[] entries = filterHistories(merge.getChangedPaths(), new LinkedHashMap());
        try (OutputStream out = archive.obtainEntry(MODEL_HISTORIES).openOutputStreamDefault()) {
            for (HistoryEntry entry : entries) {
                out.write(entry.getLine().getBytes());
                out.write(System.lineSeparator().getBytes());
            }
        } catch (Exception e) {
            Logger.log(e);
            throw new IllegalStateException(e);
        }
    }

    /**
     * Writes the archive's histories entry back with one line for each model, the last one recorded
     * for it; the map receives each model's entry under its id.
     */
    public static void saveFileHistories(ProjectArchive archive, Map entries) {
        HistoryEntry[] histories = loadHistories(archive, entries);
        archive.deletePath(MODEL_HISTORIES);
        try (OutputStream out = archive.obtainEntry(MODEL_HISTORIES).openOutputStreamDefault()) {
            for (HistoryEntry entry : histories) {
                out.write(entry.getLine().getBytes());
                out.write(System.lineSeparator().getBytes());
            }
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    public static void writeHistories(ProjectArchive archive, MergeCommitController merge) {
        saveModelHistories(archive, merge);
    }
}
