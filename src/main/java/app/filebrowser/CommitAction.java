/*
 * Commits file nodes to a teamwork project. `execute` requires an active workspace and resolves
 * the project for `getPath` through the session. If the workspace reports it not locked by others,
 * `onCommitted` is called and a license error is shown; otherwise `commitItems` runs.
 * `commitItems` widens the selection with related nodes, puts it in a `MergeContext` inside
 * `CommitOptions` and passes it to `TeamworkActionService.commit`, using the root window of
 * `getComponent` as the parent.
 */
package app.filebrowser;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import app.dialog.Dialogs;
import app.bug.Node2;
import app.bug.FileNode;
import app.bug.FileRepository;
import app.bug.MergeContext;
import app.i18n.LanguageManager;
import app.project.Project2;
import app.sync2.CommitOptions;
import app.sync2.TeamworkManager;
import teamwork.ui.ProjectItem;
import teamwork.ui.TeamworkActionService;

public abstract class CommitAction {

    public void execute() {
        if (!isAvailable()) {
            return;
        }

        TeamworkManager workspace = getWorkspace();
        // The path from `getPath` is turned into a project path, resolved by the session and
        // passed through `clearMissingFile`; only this result chooses the branch below.
        ProjectItem revision = workspace.clearMissingFile(workspace.getSession().resolveProject(workspace.getSession().getProjectPath(getPath())));
        // In this branch no commit is attempted: `onCommitted` gets a null repository, and the
        // error dialog is shown on the root window of the component.
        if (!workspace.isLockedByOthers(revision)) {
            onCommitted(revision, null);
            LanguageManager lang = LanguageManager.getInstance();
            Dialogs.showMessage(SwingUtilities.getRoot(getComponent()),
                    lang.translate("Server license does not support commit files."),
                    lang.translate("Error"), JOptionPane.ERROR_MESSAGE);
        } else {
            FileNode[] items = getItems();
            commitItems(items);
        }
    }

    private void commitItems(FileNode[] fileNodeItems) {
        ProjectItem revision = getRevision();
        TeamworkManager workspace = getWorkspace();
        // The commit only goes ahead when `getRevision` returns a project that is among the
        // workspace's selected projects; otherwise the method returns without any message.
        if (revision != null && workspace.getSelectedProjects().contains(revision)) {
            CommitOptions options = new CommitOptions(1);

            MergeContext ctx = new MergeContext(workspace, revision);
            ctx.setProjectRoot(getLocation());
            ctx.setMode(2);
            FileNode[] items = fileNodeItems;

            if (items != null && items.length > 0) {
                // Starts as a copy of the selection; both helpers check `contains` before adding,
                // so nodes they add are never duplicated.
                ArrayList collection = new ArrayList<>();
                collection.addAll(Arrays.asList(items));

                // Items tagged with 'C' or 'M' also take their 'C'-tagged parents along
                char[] actionTags = {'C', 'M'};
                // Example: file F tagged 'M' in folder D tagged 'C', inside root R without 'C',
                // gives F, D plus every descendant of F; R is left out because the parent walk
                // stops at it.
                for (FileNode node : items) {
                    if (node.hasAnyAction(actionTags)) {
                        collectParents(node, collection);
                    }
                    collectChildren(node, collection);
                }
                items = (FileNode[]) collection.toArray(new FileNode[collection.size()]);
            }

            // The expansion never removes entries, so this only fails when `getItems` gave null or
            // an empty array; the context is then told to use the project's items.
            if (items != null && items.length >= 1) {
                ctx.setItems(items);
                ctx.setUseProjectItems(false);
            } else {
                ctx.setUseProjectItems(true);
            }

            options.setTracker(ctx);

            TeamworkActionService mediator = new TeamworkActionService(workspace, new CommitOwnerComponent(this));
            mediator.commit(getParentComponent(), revision, options);
        }
    }

    protected abstract FileRepository getLocation();

    protected abstract ProjectItem getRevision();

    protected abstract FileNode[] getItems();

    protected abstract Project2 getPath();

    protected abstract Component getComponent();

    protected abstract void onCommitted(final ProjectItem revision, FileRepository location);

    protected abstract TeamworkManager getWorkspace();

    /**
     * Package-private so `CommitOwnerComponent` can return the same root window that the commit
     * call receives.
     */
    Component getParentComponent() {
        return SwingUtilities.getRoot(getComponent());
    }

    private static boolean isAvailable() {
        return FileSelections.isWorkspaceActive();
    }

    /**
     * Adds all descendants depth-first whatever their tags; it recurses into a child even when
     * that child was already listed.
     */
    private void collectChildren(FileNode node, ArrayList<FileNode> items) {
        int childCount = node.getChildCount();
        for (int i = 0; i < childCount; i++) {
            FileNode child = node.getChild(i);
            if (!items.contains(child)) {
                items.add(child);
            }
            collectChildren(child, items);
        }
    }

    /**
     * Climbs while each parent is a `FileNode` tagged 'C' and not yet listed. The first parent
     * failing either test ends the walk, so an already-listed parent also stops it.
     */
    private void collectParents(FileNode node, ArrayList<FileNode> items) {
        Node2 parent = node.getParent();
        if (parent instanceof FileNode) {
            FileNode fileParent = (FileNode) parent;
            if (!items.contains(fileParent) && fileParent.hasAction('C')) {
                items.add(fileParent);
                collectParents(fileParent, items);
            }
        }
    }
}
