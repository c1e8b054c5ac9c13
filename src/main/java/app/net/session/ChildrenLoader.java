/*
 * Builds the child entries shown under a repository node or a project entry as ProjectEntry
 * objects. Project children come straight from the repository's item list; item children are the
 * sibling revisions of a project's group, filtered by deletion state and branch. Every method
 * returns null rather than an empty array when there is nothing to show.
 */
package app.net.session;

import java.util.ArrayList;
import java.util.List;

import app.checkin.serial.ConflictGroup;
import app.checkin.serial.RevisionItem;
import app.checkin.serial.RevisionItem2;
import app.checkin.serial.RevisionList;
import app.vcs.model.AbstractItem;
import app.vcs.model.CheckoutSettings;
import app.vcs.model.NameMatcher;
import app.vcs.model.RemoteItem;
import app.vcs.model.TagItem;
import app.util.Logger;

public class ChildrenLoader {
	private final VptsRepository repository;

	public ChildrenLoader(VptsRepository repository) {
		this.repository = repository;
	}

	/**
	 * The matcher must be a ProjectSource, since it is cast; each revision is wrapped with that
	 * source, and a null or empty list gives null.
	 */
	public AbstractItem[] getProjectChildren(NameMatcher source) {
		ProjectSource server = (ProjectSource) source;
		RevisionList revisions = repository.getItemsFor(server);
		if (revisions != null) {
			int length = revisions.size();
			if (length > 0) {
				ProjectEntry[] result = new ProjectEntry[length];
				for (int i = 0; i < length; i++) {
					RevisionItem2 item = revisions.get(i);
					result[i] = new ProjectEntry(server, item);
				}
				return result;
			}
		}
		return null;
	}

	public AbstractItem[] getEmptyChildren(TagItem options) {
		return null;
	}

	public AbstractItem[] getItemChildren(RemoteItem target) {
		// Deleted revisions are included only when checkout settings exist and isQuiet returns
		// true.
		boolean includeDeleted = false;
		CheckoutSettings settings = repository.getContext()
				.getCheckoutSettings();
		if (settings != null) {
			includeDeleted = settings.isQuiet();
		}

		BranchResolver branchResolver = new BranchResolver();

		ProjectEntry entry = (ProjectEntry) target;
		// An entry holding a RevisionItem lists the revisions of its matching group that
		// BranchResolver.isSameBranch places on the same branch as it.
		if (entry.getItem() instanceof RevisionItem) {
			RevisionItem project = (RevisionItem) entry.getItem();
			ProjectSource source = entry.getSource();

			ConflictGroup item = (ConflictGroup) repository.findMatchingItem(project
					.getSource(), source);
			if (item != null) {
				RevisionItem[] revisionItems = item.getItems();

				if (revisionItems != null) {
					List result = null;
					for (int i = 0; i < revisionItems.length; i++) {
						if (!revisionItems[i].isDeleted() || includeDeleted) {
							if (branchResolver.isSameBranch(revisionItems[i],
									project)) {
								if (result == null) {
									result = new ArrayList();
								}
								result.add(new ProjectEntry(source,
										revisionItems[i]));
							}
						}
					}

					if (result != null && !result.isEmpty()) {
						return (ProjectEntry[]) result
								.toArray(new ProjectEntry[result.size()]);
					}
				}
			}
		} else {
			Logger.info("lProjectItem.getProjectInfo() "
					+ entry.getItem().getClass());
			// Otherwise the group is resolved from the repository and stored into the entry,
			// replacing its item, and only revisions whose branch name is null are listed.
			ConflictGroup item = (ConflictGroup) repository.resolveItem(entry);
			if (item == null) {
				return null;
			}

			entry.setItem(item);

			RevisionItem[] items = item.getItems();
			if (items != null) {
				ProjectSource source = entry.getSource();
				int length = items.length;
				List result = new ArrayList();
				for (int i = 0; i < length; i++) {
					RevisionItem lItem = items[i];
					if (!lItem.isDeleted() || includeDeleted) {
						if (branchResolver.getBranchName(lItem) == null) {
							ProjectEntry lEntry = new ProjectEntry(source,
									lItem);
							result.add(lEntry);
						}
					}
				}

				if (!result.isEmpty()) {
					return (ProjectEntry[]) result
							.toArray(new ProjectEntry[result.size()]);
				}
			}
		}
		return null;
	}
}
