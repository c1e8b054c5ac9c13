/*
 * Lists the children shown under repository, resource and project nodes by turning revisions from
 * the context into NamedItem objects. listItems and listItemsFor both go through buildItems, which
 * asks the context for the revisions under an entry id and wraps each one as a ResourceNode or a
 * ProjectItem. listChildItems handles project items. For a child entry it lists the same-branch
 * siblings from the parent revision. Otherwise it loads the project's revision, stores it on the
 * item and lists its entries.
 */
package app.teamwork3;

import app.model8.CheckoutSettings;
import teamwork.ui.ItemType;
import teamwork.ui.NamedItem;
import teamwork.ui.RepositoryNode;
import app.util.Logger;
import app.vcs.sync.ProjectItem;
import app.vcs.sync.RepositoryConnection;
import app.vcs.sync.ResourceNode;
import app.vcs.sync.Revision;
import app.vcs.sync.RevisionEntry;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the child items of repository, resource and project nodes.
 */
public class ProjectItemLoader {

    private final AppContext context;

    public ProjectItemLoader(AppContext context) {
        this.context = context;
    }

    /**
     * Lists the items of the repository; the entry id is null when qualified,
     * -1 otherwise.
     */
    public NamedItem[] listItems(ItemType lItemType, boolean qualified) {
        // The ItemType passed in must be a RepositoryConnection, or the cast fails.
        return buildItems((RepositoryConnection) lItemType, qualified ? null : Integer.valueOf(-1));
    }

    /**
     * Builds a resource node for each revision that has a revision id and a
     * project item for the others.
     */
    private NamedItem[] buildItems(RepositoryConnection connection, Integer entryId) {
        // The entry id picks the level to list: null or -1 from listItems, or a resource's
        // revision id from listItemsFor.
        Revision[] revisions = context.listRevisions(connection, entryId);
        if (revisions != null) {
            int count = revisions.length;
            if (count > 0) {
                // The array has one slot per revision, filled in the same order.
                NamedItem[] pis = new NamedItem[count];
                for (int i = 0; i < count; i++) {
                    Revision revision = revisions[i];
                    Integer revisionId = revision.getRevisionId();
                    // A revision with a revision id becomes a ResourceNode, which listItemsFor can
                    // expand later. One without becomes a ProjectItem.
                    if (revisionId != null) {
                        pis[i] = new ResourceNode(connection, revision);
                    } else {
                        pis[i] = new ProjectItem(connection, revision);
                    }
                }
                return pis;
            }
        }
        // A null or empty revision array gives null rather than an empty array.
        return null;
    }

    /**
     * Lists the items of the resource's owner for the resource's revision id.
     */
    public NamedItem[] listItemsFor(RepositoryNode item2) {
        ResourceNode lItem2 = (ResourceNode) item2;
        return buildItems(lItem2.getOwner(), lItem2.getEntry().getRevisionId());
    }

    /**
     * Lists the child entries of the project item; deleted entries are only
     * included when the checkout settings ask for them.
     */
    public NamedItem[] listChildItems(teamwork.ui.ProjectItem item) {
        CheckoutSettings settings = context.getManager().getCheckoutSettings(false);
        // Deleted entries are included only when checkout settings exist and isQuiet returns true.
        boolean mustIncludeDeleted = settings != null ? settings.isQuiet() : false;
        BranchPathMatcher matcher = new BranchPathMatcher();

        ProjectItem lProjectItem = (ProjectItem) item;
        Revision revision = lProjectItem.getSource();
        if (revision instanceof RevisionEntry) {
            RevisionEntry entry = (RevisionEntry) revision;
            RepositoryConnection owner = lProjectItem.getRepository();

            // Siblings come from the parent's revision, which the context looks up by the entry's
            // parent.
            Revision pj = context.getRevision(entry.getParent(), owner);
            if (pj != null) {
                RevisionEntry[] children = pj.getEntries();
                if (children != null) {
                    List subItems = null;

                    for (RevisionEntry childEntry : children) {
                        if ((!childEntry.isDeleted()) || (mustIncludeDeleted)) {
                            // Only children that BranchPathMatcher places on the same branch as
                            // this entry are kept.
                            if (matcher.isSameBranch(childEntry, entry)) {
                                if (subItems == null) {
                                    subItems = new ArrayList();
                                }

                                ProjectItem lProjectItem2 = new ProjectItem(owner, childEntry);
                                subItems.add(lProjectItem2);
                            }
                        }
                    }

                    // Returns null instead of an empty array when no child matched.
                    if ((subItems != null) && (!subItems.isEmpty())) {
                        return (NamedItem[]) subItems.toArray(new ProjectItem[subItems.size()]);
                    }
                }
            }
        } else {
            Logger.log("lProjectItem.getProjectInfo() " + lProjectItem.getSource().getClass());
            Revision lRevision = context.loadRevision(lProjectItem);
            if (lRevision == null) {
                return null;
            }
            // The loaded revision replaces the item's source, so later calls on this item see the
            // loaded revision.
            lProjectItem.setSource(lRevision);

            RevisionEntry[] revisions = lRevision.getEntries();
            if (revisions != null) {

                RepositoryConnection owner = lProjectItem.getRepository();

                int count = revisions.length;
                List items = new ArrayList();
                RevisionEntry lRevisionEntry;
                for (int i = 0; i < count; i++) {
                    lRevisionEntry = revisions[i];

                    if ((!lRevisionEntry.isDeleted()) || (mustIncludeDeleted)) {
                        // Only entries for which findMatchingName returns null are listed.
                        if (matcher.findMatchingName(lRevisionEntry) == null) {
                            ProjectItem lProjectItem2 = new ProjectItem(owner,
                                    lRevisionEntry);
                            items.add(lProjectItem2);
                        }
                    }
                }

                if (!items.isEmpty()) {
                    return (NamedItem[]) items.toArray(new ProjectItem[items.size()]);
                }
            }
        }

        return null;
    }

}
