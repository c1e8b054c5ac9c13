/*
 * Tree-node handler for RepositoryBrowser. It builds the context menu for a selected node and
 * carries out its entries. Folder creation goes through NewRemoteFolderDialog with a
 * RemoteFolderSource callback. The result comes back through browser.createdNode, which is cleared
 * before each dialog and read after it. The tags, branches and trunk actions share
 * createStructureFolder. addProjectStructure lists the selected folder, works out which of the
 * three standard folders are missing and offers them in NewProjectDialog.
 */
package app.branch;

import app.dialog.Dialogs;
import app.util.PathUtils;
import app.i18n.LanguageManager;
import app.svn2.BranchNode;
import app.svn2.SvnLocation;
import app.svn2.SvnUrl;
import app.svn2.SvnVcs;
import app.svn2.TeamworkIcons;
import app.midavex.MidaVex;
import app.midavex.RepositoryTreeNode;
import teamwork.update.ProjectContext;
import app.vcs.model.AbstractItem;
import app.vcs.model.NameMatcher;
import app.vcs.model.TagItem;

import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeNode;

class RepositoryNodeActions extends RepositoryTreeHandler {
    final RepositoryBrowser browser;

    public RepositoryNodeActions(RepositoryBrowser browser, ProjectContext context) {
        super(browser, context);
        this.browser = browser;
    }

    public TagItem createProjectNode(String salt, String folder) {
        // Cleared first, so the return value is non-null only if a folder was created while the
        // dialog was open.
        browser.createdNode = null;
        NewRemoteFolderDialog.show(SwingUtilities.getRoot(browser), new PathCallback(this, salt, folder));
        return browser.createdNode;
    }

    @Override
    public TagItem resolveItem(TagItem child) {
        BranchNode node = (BranchNode) child;
        SvnLocation loc = node.getLocation();
        // A branch node is resolved by offering a new folder under its full URL.
        return createProjectNode(loc.getRoot(), loc.getFullUrl());
    }

    @Override
    public TagItem findItem(NameMatcher name) {
        SvnUrl url = (SvnUrl) name;
        String value = url.getUrl();
        // The repository URL is used as both the root and the parent folder.
        return createProjectNode(value, value);
    }

    @Override
    public boolean isConnected() {
        return true;
    }

    @Override
    public Action[] getActions(MidaVex node, boolean selected) {
        // Returns null, meaning no menu, unless the node reports isBusy() and is selected.
        if (!node.isBusy() || !selected) return null;

        LanguageManager lm = LanguageManager.getInstance();
        return new Action[]{
                newMenuAction(lm.translate("New Tag..."), new NewTagListener(this, node)),
                newMenuAction(lm.translate("New Branch..."), new NewBranchListener(this, node)),
                newMenuAction(lm.translate("New Trunk..."), new NewTrunkListener(this, node)),
                newMenuAction(lm.translate("New Project Structure..."), new NewProjectStructureListener(this, node)),
        };
    }

    private Action newMenuAction(String name, ActionListener callback) {
        return new ListenerAction(this, name, callback);
    }

    protected void createStructureFolder(MidaVex node, String folderName) {
        NameMatcher selectedRepository = node.getSelectedRepository(true);
        String root;
        String folder;
        // A selected repository gives its URL as the root. Otherwise a selected BranchNode gives
        // its location root, and the folder is built on its full URL. Any other selection does
        // nothing.
        if (selectedRepository != null) {
            root = ((SvnUrl) selectedRepository).getUrl();
            folder = PathUtils.join(root, folderName);
        } else {
            AbstractItem selectedItem = node.getSelectedItem();
            if (selectedItem instanceof BranchNode) {
                BranchNode branch = (BranchNode) selectedItem;
                SvnLocation location = branch.getLocation();
                root = location.getRoot();
                folder = location.getFullUrl();
                folder = PathUtils.join(folder, folderName);
            } else {
                return;
            }
        }
        if (root == null) return;

        browser.createdNode = null;
        // folder is passed as the callback's path and root as its name. The callback first ensures
        // that folder exists, then creates the entered name inside it.
        NewRemoteFolderDialog.show(SwingUtilities.getRoot(browser), new BranchCreateCallback(this, folder, root));
        BranchNode createdNode = browser.createdNode;
        // Nothing was created, for example because the dialog was cancelled, so there is nothing
        // to refresh.
        if (createdNode == null) return;

        String expectedName = folderName;
        RepositoryTreeNode selected = node.getSelectedNode();
        if (selected == null) return;

        int size = selected.getChildCount();
        // Only the first child whose text equals the folder name is refreshed; if none matches,
        // nothing is refreshed.
        for (int i = 0; i < size; i++) {
            TreeNode child = selected.getChildAt(i);
            if (expectedName.equals(child.toString())) {
                node.refreshNode(child);
                return;
            }
        }
    }

    protected void addTagsFolder(MidaVex node) {
        String name = "tags";
        createStructureFolder(node, name);
    }

    protected void addBranchesFolder(MidaVex node) {
        String name = "branches";
        createStructureFolder(node, name);
    }

    protected void addTrunkFolder(MidaVex node) {
        String name = "trunk";
        createStructureFolder(node, name);
    }

    protected void addProjectStructure(MidaVex node) {
        NameMatcher selectedRepository = node.getSelectedRepository(true);
        String root;
        String folder;
        // Same selection rules as createStructureFolder, but the target is the selected folder
        // itself rather than a subfolder of it.
        if (selectedRepository != null) {
            root = ((SvnUrl) selectedRepository).getUrl();
            folder = root;
        } else {
            AbstractItem selectedItem = node.getSelectedItem();
            if (selectedItem instanceof BranchNode) {
                BranchNode branch = (BranchNode) selectedItem;
                SvnLocation location = branch.getLocation();
                root = location.getRoot();
                folder = location.getFullUrl();
            } else {
                return;
            }
        }
        if (root == null) return;

        SvnVcs vcs = browser.addListeners();
        // Folder names come back with a trailing slash for subfolders; buildStructureItems strips
        // it so the names below compare as plain names.
        ProjectItem[] structure = buildStructureItems(vcs.getClient().listFolders(folder));
        // Starts with all three standard names and removes each one found. For example, an
        // existing "trunk/" and "docs/" leave branches and tags.
        List items2 = new ArrayList();
        items2.add("trunk");
        items2.add("branches");
        items2.add("tags");
        if (structure != null) {
            for (ProjectItem item : structure) {
                String text = item.getName();
                if (items2.contains(text)) {
                    items2.remove(text);
                    if (items2.isEmpty()) break;
                }
            }
        }
        // All three already exist, so the dialog is not opened.
        if (items2.isEmpty()) {
            LanguageManager lm = LanguageManager.getInstance();
            String message = lm.translate("Project structure already exists.");
            Dialogs.showMessage(SwingUtilities.getRoot(node), message);
            return;
        }

        String[] names = (String[]) items2.toArray(new String[items2.size()]);
        int length = names.length;
        ProjectItem[] remoteItems = new ProjectItem[length];
        for (int i = 0; i < length; i++) {
            // Every missing entry is offered as an expandable folder.
            boolean expandable = true;
            String name = names[i];
            Icon icon = TeamworkIcons.getIcon(expandable, name, true);
            remoteItems[i] = new StructureItem(this, name, icon, expandable);
        }
        String path = PathUtils.fileName(folder);
        // The root label is the last segment of the folder URL. The existing listing goes in as
        // local items and the missing folders as remote items.
        NewProjectDialog.show(node, new ProjectStructureCallback(this, path, folder, remoteItems, structure, names, node));
    }

    private ProjectItem[] buildStructureItems(String[] structure) {
        // A null listing gives null, which addProjectStructure also accepts.
        if (structure == null) return null;
        int length = structure.length;
        ProjectItem[] items = new ProjectItem[length];
        for (int i = 0; i < length; i++) {
            String line = structure[i];
            String[] wrapper = {line};
            // The one-element array lets stripTrailingSlash return the folder flag and hand back
            // the shortened name. For example, "trunk/" gives "trunk" and true, while "notes.txt"
            // stays as it is and gives false.
            boolean expandable = stripTrailingSlash(wrapper);
            line = wrapper[0];
            Icon icon = TeamworkIcons.getIcon(expandable, line, true);
            items[i] = new StructureItem(this, line, icon, expandable);
        }
        return items;
    }

    // Removes a trailing slash from items[0] in place; a trailing slash marks a folder.
    public boolean stripTrailingSlash(String[] items) {
        String line = items[0];
        // Only one slash is removed, so "a//" becomes "a/"; an empty string is returned unchanged
        // as not a folder.
        boolean expandable = line.endsWith("/");
        if (expandable) {
            line = line.substring(0, line.length() - 1);
            items[0] = line;
        }
        return expandable;
    }
}
