package app.teamwork3;

import java.util.ArrayList;
import java.util.List;

import app.model8.ChangeRecord;
import app.model8.ValueItem;
import app.vcs.sync.ProjectItem;
import app.vcs.sync.RevisionSet;
import app.vcs.sync.StatusRequest;

/**
 * The status of a project against the server: the revisions the server's history lists after the
 * revision the local copy stands at. Null when the history cannot be read.
 */
public class ProjectUpdater {

	private final AppContext context;

	public ProjectUpdater(AppContext context) {
		this.context = context;
	}

	public RevisionSet update(ProjectItem item, StatusRequest request) {
		ValueItem<ChangeRecord[]> log = context.getLogEntries(item, Integer.valueOf(request.getRevision()));
		if (log == null || log.getValue() == null) {
			return null;
		}
		List<Integer> newer = new ArrayList<Integer>();
		for (ChangeRecord record : log.getValue()) {
			if (record.getRevision() > request.getRevision()) {
				newer.add(record.getRevision());
			}
		}
		int[] revisions = new int[newer.size()];
		for (int i = 0; i < revisions.length; i++) {
			revisions[i] = newer.get(i);
		}
		RevisionSet result = new RevisionSet();
		result.setRevisions(revisions);
		return result;
	}
}
