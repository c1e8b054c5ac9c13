/*
 * Asks the server to branch a project revision and, on success, looks for the new branch's
 * revision entry so it can be returned as a project item. The branch folder, revision number and
 * retry count travel in the action's message, priority and count fields. The parent revision is
 * taken from the entry itself, or found by scanning the server's listed projects for an entry with
 * the same UUID. A parent found directly on the entry is reloaded from the server before its
 * entries are searched.
 */
package app.teamwork3;

import app.vcs.sync.ProjectItem;
import app.vcs.sync.RepositoryConnection;
import app.vcs.sync.Revision;
import app.vcs.sync.RevisionEntry;
import app.model8.ActionBase;
import app.model8.ActionItem;
import app.model8.BaseItem;
import app.model8.ResultHolder;
import teamwork.ui.ItemType;
import teamwork.ui.NamedItem;

public class BranchResolver {
	private final AppContext server;

	public BranchResolver(AppContext server) {
		this.server = server;
	}

	public ResultHolder resolveBranch(ProjectItem item, ActionBase action) {
		ResultHolder res = new ResultHolder();
		ActionItem ai = (ActionItem) action;
		String folder = ai.getMessage();
		int revision = ai.getPriority();
		int maxRetry = ai.getCount();
		Revision rev = item.getSource();
		RepositoryConnection conn = (RepositoryConnection) item.getItemType();
		String path = server.getServerUrl(conn);
		BranchFetcher branchFetcher = new BranchFetcher();
		BaseItem branchItem = branchFetcher.createBranch(path, conn, folder, rev.getUuid(), revision, maxRetry);
		if (branchItem != null) {
			String label = branchItem.getLabel();
			// A blank or whitespace-only label means the branch was created; a non-blank label is
			// treated as error text and success stays false.
			if (label != null && label.trim().equals("")) {
				res.setSuccess(true);// set as resolved
				// With the status "Do nothing" the call still reports success, but no branch
				// project is looked up.
				if (!"Do nothing".equals(action.getStatus())) {
					Revision target;
					if (rev instanceof RevisionEntry) {
						target = ((RevisionEntry) rev).getParent();
					} else {
						target = rev;
					}
					// Looks through each listed project's revision entries for one whose UUID
					// matches this revision and takes that entry's parent; both loops stop at the
					// first match.
					if (target == null) {// check remote
						NamedItem[] items = server.listEntries(conn);
						if (items != null) {
							for (NamedItem i : items) {
								if (i instanceof ProjectItem) {
									ProjectItem pi = (ProjectItem) i;
									Revision remoteRev = pi.getSource();
									RevisionEntry[] entries = remoteRev.getEntries();
									if (entries != null) {
										for (RevisionEntry re : entries) {
											if (re.getUuid().equals(rev.getUuid())) {
												target = re.getParent();
												break;
											}
										}
									}
								}
								if (target != null) {
									break;
								}
							}
						}
					} else {
						target = server.reloadRevision(target, conn);
					}
					// If no parent was found, target is null here and no branch project is set.
					for (RevisionEntry re : target == null ? new RevisionEntry[0] : target.getEntries()) {
						// The branch is the first parent entry whose path equals the requested
						// folder and whose revision equals the requested number.
						if (folder.equals(re.getPath()) && revision == re.getRevision()) {
							ProjectItem branchProject = new ProjectItem(conn, re);
							res.setResult(branchProject);
							break;
						}
					}
				}
			}
			// The label is stored as the message in both outcomes; when resolution succeeded it is
			// blank.
			res.setErrorMessage(label);
		} else {
			// A null item from the fetcher leaves success false.
			res.setErrorMessage("Branch fail.");
		}
		return res;
	}
}
