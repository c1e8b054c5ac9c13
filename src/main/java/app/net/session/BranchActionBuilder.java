/*
 * Creates a branch on the server from a project entry and reports the outcome in a ProjectHolder.
 * The owning repository supplies the current branch name. When the follow-up action is anything
 * but "Do nothing", the repository also looks up the group that should now hold the new branch,
 * and the matching revision item is wrapped in a new ProjectEntry and attached to the holder.
 */
package app.net.session;

import app.checkin.serial.ConflictGroup;
import app.checkin.serial.CreateBranchResult;
import app.checkin.serial.RevisionItem;
import app.checkin.serial.RevisionItem2;
import app.vcs.model.BranchAction;
import app.vcs.model.BranchOptions;
import app.vcs.model.ProjectHolder;

public class BranchActionBuilder {
	/**
	 * Repository that supplies the source branch name before creation and the group lookup after
	 * it.
	 */
	private final VptsRepository owner;
	public BranchActionBuilder(VptsRepository owner) {
		this.owner = owner;
	}

	/**
	 * Creates a new branch on the teamwork server.
	 *
	 * @param node the project to branch from
	 * @param options the branch name, version, count and follow-up action
	 */
	public ProjectHolder buildBranchResult(ProjectEntry  node
			,BranchAction options) {
		ProjectHolder entry = new ProjectHolder();
		// The cast throws ClassCastException unless the caller passes a BranchOptions.
		BranchOptions o = (BranchOptions) options;
		String name = o.getName();
		int index = o.getIndex();
		int count = o.getCount();
		RevisionItem2 item = node.getItem();
		CreateBranchResult result = new BranchCreator().createBranch(
				owner.getBranchName(node),
				node.getConnectionInfo(),
				name, item.getProjectId(), index, count);

		if ( result != null ) {
			String message = result.getErrorMessage();
			// Success needs a message that is non-null and blank after trimming. A null message
			// leaves success unset, and that null is still stored below.
			if ( message != null && message.trim().equals("")) {
				entry.setSuccess(true);

				if(!"Do nothing".equals(options.getAction())) {
					// locate the newly created branch among the group's items
					ConflictGroup src;
					// A RevisionItem is searched from its source group. Any other item is itself
					// taken as the group, so an item that is not a ConflictGroup fails this cast.
					if (item instanceof RevisionItem)
						src = ((RevisionItem) item).getSource();
					else
						src = (ConflictGroup)item;
					ProjectSource source = node.getSource();
					ConflictGroup g = (ConflictGroup)owner.findMatchingItem(src, source);
					RevisionItem[] items = g.getItems();
					for (RevisionItem b : items) {
						// The first item with the same name and with a version equal to the
						// requested index wins. For name "dev" and index 3, an item "dev" at
						// version 2 is skipped. With no match, the holder carries no entry.
						if (name.equals(b.getName()) && index == b.getVersion()) {
							ProjectEntry entry2 = new ProjectEntry(source, b);
							entry.setEntry(entry2);
							break;
						}
					}
				}
			}
			// Stored after both outcomes, so a successful holder carries the blank server message.
			entry.setErrorMessage(message);
		} else
			entry.setErrorMessage("Branch fail.");
		return entry;
	}

}
