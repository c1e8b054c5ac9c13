/*
 * Supplies revision history rows for one remote item. It asks the first repository of the
 * project's files for the item's annotation log and copies each log entry into a RevisionEntry.
 * The result keeps the log's order and length. Null is returned when there is no response or no
 * entry array.
 */
package app.branch;

import app.checkin.serial.CheckinLog;
import app.checkin.serial.CheckinLogResponse;
import app.checkin.serial.RevisionEntry;
import app.net.session.VptsRepository;
import teamwork.update.ProjectContext;
import teamwork.update.ProjectFiles;
import app.vcs.model.RemoteItem;

public class ConflictRowProvider extends RevisionHistoryModel {
    private final ProjectContext repository;
    private final RemoteItem path;
    
    public ConflictRowProvider(ProjectContext repository, RemoteItem path) {
        this.repository = repository;
        this.path = path;
    }
    
    private VptsRepository getBundle() {
        ProjectFiles files = new ProjectFiles(repository);
        // Only repository 0 is used, and it is cast to VptsRepository, so a repository of any
        // other type throws ClassCastException.
        return (VptsRepository)files.getRepository(0);
    }
    
    /**
     * Fetch the log entries of the item as revision entries.
     */
    @Override
    protected RevisionEntry[] fetchRevisions() {
        VptsRepository repo = getBundle();
        CheckinLogResponse response = repo.getAnnotation(path);
        if (response != null) {
            CheckinLog[] logs = response.getEntries();
            if (logs != null) {
                int size = logs.length;
                RevisionEntry[] entries = new RevisionEntry[size];
                for (int i = 0; i < size; i++) {
                    CheckinLog entry = logs[i];
                    RevisionEntry e = new RevisionEntry();
                    // The user name becomes the label, the description becomes the name, and the
                    // version becomes the index.
                    e.setLabel(entry.getUserName());
                    e.setTimestamp(entry.getTime());
                    e.setName(entry.getDescription());
                    e.setIndex(entry.getVersion());
                    entries[i] = e;
                }
                return entries;
            }
        }
        return null;
    }
}
