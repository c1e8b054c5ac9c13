/*
 * Context menu for one FileNode in a teamwork project. Each command builds a one-shot action from
 * the same item, repository root, teamwork manager, project and parent component, then runs it, so
 * every command works on exactly one item. The constructor is private, so menus come only from
 * createPopupMenu, which checks its inputs first.
 */
package app.filebrowser;

import java.awt.Component;

import javax.swing.JPopupMenu;
import javax.swing.TransferHandler;

import app.bug.FileNode;
import app.bug.FileRepository;
import app.project.Project2;
import app.sync2.TeamworkManager;

public class ProjectPopupMenu extends FileContextMenu {
    private final FileNode item;
    private final TeamworkManager repo;
    private final Project2 vcs;
    private final Component component;
    private final FileRepository node;
    /**
     * Built on the first request and then reused for every later call.
     */
    private TransferHandler transferHandler = null;

    private ProjectPopupMenu(FileNode item, TeamworkManager repo, Project2 vcs, Component component, FileRepository node) {
        super();
        this.item = item;
        this.repo = repo;
        this.vcs = vcs;
        this.component = component;
        this.node = node;
        // Runs as the last constructor step, after every field has been assigned.
        populateMenu(this.repo);
    }

    private FileTransferHandler createDropHandler() {
        return new DropFilesAction(item, component, node, repo, vcs);
    }

    @Override
    protected TransferHandler createTransferHandler() {
        if (transferHandler == null) {
            transferHandler = createDropHandler();
        }
        return transferHandler;
    }

    @Override
    protected void revertChanges() {
        SingleCheckOutAction action = new SingleCheckOutAction(item, repo, node, component, vcs);
        action.execute();
    }

    @Override
    protected void showInFolder() {
        FileSelections.showItemPath(item, node, component);
    }

    @Override
    protected void commitChanges() {
        CommitSingleAction action = new CommitSingleAction(item, repo, node, vcs, component);
        action.execute();
    }

    @Override
    protected Project2 getProject() {
        return vcs;
    }

    @Override
    protected boolean canCommit() {
        // Commit is offered only when FileSelections grants permission for this teamwork manager
        // and project.
        return FileSelections.checkPermission(repo, vcs);
    }

    @Override
    protected void deleteSelected() {
        SingleDeleteAction action = new SingleDeleteAction(item, node, component);
        action.execute();
    }

    @Override
    protected FileNode[] getSelection() {
        // A new one-element array on each call, holding only the menu's item.
        return new FileNode[] {item};
    }

    @Override
    protected void createFolder() {
        NewFolderAction2 action = new NewFolderAction2(item, node, component);
        action.execute();
    }

    @Override
    protected void addFiles() {
        ImportFilesAction action = new ImportFilesAction(item, component, node, repo, vcs);
        action.chooseAndAddFiles();
    }

    @Override
    protected void rename() {
        RenameItemAction action = new RenameItemAction(item, component, node);
        action.execute();
    }

    @Override
    protected boolean isSelectionEnabled() {
        // Selection-based commands are always enabled, and the item is never treated as read-only.
        return true;
    }

    @Override
    protected boolean isReadOnly() {
        return false;
    }

    /**
     * Returns null instead of a menu when any argument is null or the item has no repository, so
     * callers must check the result before showing it.
     */
    public static JPopupMenu createPopupMenu(FileNode item, TeamworkManager repo, Project2 vcs, Component component) {
        ProjectPopupMenu result = null;
        if (item != null && repo != null && vcs != null && component != null) {
            final FileRepository rootNode = item.getRepository();
            if (rootNode != null) {
                result = new ProjectPopupMenu(item, repo, vcs, component, rootNode);
            }
        }
        return result;
    }
}
