/*
 * Rolls a project's local items back to what the server holds for each item's recorded revision,
 * and clears the action marks a sync left on them. refresh looks up the local Project2 for the
 * remote entry. It can first narrow the project's files to those whose description matches a given
 * item. Each remaining file then goes through one WorkspaceSynchronizer: items marked 'C' are
 * dropped, and the others get their name and parent from the server, plus their content and
 * checksum when they are files marked 'U' or 'D'. The synchronizer is committed and the project
 * saved only after every entry has been handled.
 */
package app.net.session;

import app.filetree2.ProjectItemModel;
import app.filetree2.Project2;
import app.filetree2.VersionedItem;
import app.filetree2.WorkspaceSynchronizer;
import app.vcs.model.BranchTask;
import app.checkin.serial.FileServerResult;
import app.checkin.serial.TwFileValue;
import app.checkin.serial.TwFileValueResult;
import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class ProjectCheckoutHandler {

    private final VptsRepository context;

    public ProjectCheckoutHandler(VptsRepository context) {
        this.context = context;
    }

    /**
     * Always returns a task marked successful. A null or failed server reply for an entry leaves
     * that entry and its marks as they were. When items is null, every project file is handled;
     * otherwise only files whose description equals one of theirs are handled, so an empty array
     * handles none.
     */
    public BranchTask refresh(ProjectEntry remote, VersionedItem[] items) {
        BranchTask task = new BranchTask();
        Project2 project = context.getContext().getStatusListener().nodeFor(remote);
        VersionedItem[] entries = project.getFiles();

        // keep only the entries matching the given items
        if (items != null) {
            // Matching is by description text, so duplicates in items collapse into one key.
            HashSet descriptions = new HashSet();
            for (VersionedItem item : items) {
                descriptions.add(item.getDescription());
            }
            List matchingNodes = new ArrayList();
            for (VersionedItem entry : entries) {
                if (descriptions.contains(entry.getDescription())) {
                    matchingNodes.add(entry);
                }
            }
            entries = (VersionedItem[]) matchingNodes.toArray(new VersionedItem[matchingNodes.size()]);
        }

        if (entries != null && entries.length > 0) {
            WorkspaceSynchronizer sync = new WorkspaceSynchronizer(project, true);
            for (VersionedItem entry : entries) {
                // 'C' is the mark ProjectUpdater puts on items it added from the server, so such
                // an entry is kept out of the synchronizer and removed from the project rather
                // than fetched.
                if (entry.hasAction('C')) {
                    sync.skipEntry(entry);
                    project.removeFile(entry);
                } else {
                    TwFileValueResult result = new TeamworkItemClient().getTeamworkItem(
                            context.getBranchName(remote), remote.getConnectionInfo(),
                            remote.getProjectId(), entry.getDescription(), entry.getRevision());
                    if (result != null && result.isSuccess()) {
                        TwFileValue entryDescription = result.getValue();
                        // A 'D' entry is added back to the project here. Its content goes through
                        // addEntry instead of storeCopy, and its parent gets a childAdded event
                        // once its marks are cleared.
                        boolean isDeleted = entry.hasAction('D');
                        if (isDeleted) {
                            // UNDELETE
                            project.addFile(entry);
                        }
                        entry.setName(entryDescription.getName());
                        String parentId = entryDescription.getParentTwId();
                        // The parent is reset only when the server's parent id differs from the
                        // local one; a null parent id puts the item directly under the project.
                        if (!equalsNullSafe(entry.getParentDirectory(), parentId)) {
                            ProjectItemModel parent = project.getFile(parentId);
                            if (parentId == null) {
                                parent = project;
                            }
                            entry.setParent(parent);
                        }
                        if (!entry.isFolder()) {
                            // Content is fetched only for files, and only when their content
                            // changed ('U') or they are being brought back ('D'); folders, renames
                            // and moves keep their local content.
                            if (entry.hasAction('U') || isDeleted) {
                                File file = null;
                                FileServerResult sResult = new ProjectXmlClient().getProjectXml(
                                        context.getBranchName(remote), remote.getConnectionInfo(),
                                        remote.getProjectId(), entry.getDescription(), entry.getRevision());
                                if (sResult != null && sResult.isSuccess()) {
                                    file = sResult.getFile();
                                    if (file != null) {
                                        if (isDeleted) {
                                            sync.addEntry(entry, file);
                                        } else {
                                            sync.storeCopy(entry, file);
                                        }
                                    }
                                }
                                // The reply's temp file is deleted whenever a reply object exists,
                                // even if it reported failure.
                                if (sResult != null) {
                                    sResult.deleteFile();
                                }
                                entry.setCheckSum(entryDescription.getChecksum());
                            }
                        }
                        // Marks are cleared only after a successful server reply, so the entry no
                        // longer shows as changed.
                        entry.clearActions();
                        if (isDeleted) {
                            // tell the parent that the entry is back
                            entry.getParent().firePropertyChange("childAdded", null, entry);
                        }
                    }
                }
            }
            // Commit and save run once for the whole batch, and only if there was at least one
            // entry to handle.
            sync.commit();
            project.save();
        }
        task.setSuccess(true);
        return task;
    }

    /**
     * True when both are null or both hold equal text; (null, null) gives true and ("a", null)
     * gives false.
     */
    private boolean equalsNullSafe(String str1, String str2) {
        return str1 == null ? str2 == null : str1.equals(str2);
    }
}
