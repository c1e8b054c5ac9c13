/*
 * Supplies the Subversion side of the repository tree. It lists and filters server folders,
 * creates folders, prompts for a repository URL and remembers the last opened file in the
 * settings. It also picks icons and adds the standard-folder menu actions, which call
 * createStandardFolder or createProjectStructure. createStandardFolder sets the creatingProject
 * flag only for the length of the tree's check-in call, and renameItem reads that flag to decide
 * whether to create the parent path first. The repository settings reached through the provider
 * store the last location and file.
 */
package app.svn.ui;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import app.altalix.IconLoader;
import app.dialog.Dialogs;
import app.svn.SvnProvider;
import app.svn.model.RepositorySettings;
import app.checkout.ConnectionSettings;
import app.checkout.ProjectFilter;
import ui.midavex.BaseNode;
import ui.midavex.CvsFolderNode;
import ui.midavex.LazyNode;
import ui.midavex.RepositoryContext;
import ui.midavex.RepositoryTree;
import ui.midavex.RepositoryTreeModel;
import ui.midavex.RootNode;
import app.checkin.serial.NamedItem;
import app.branch.NewProjectDialog;
import app.branch.ProjectItem;
import app.util.PathUtils;
import app.i18n.LanguageManager;
import app.util.Logger;

public class SvnTreeProvider implements RepositoryContext {

    /**
     * Icons are loaded once, when the class loads, and shared by all instances.
     */
    private static final Icon trunkOpenIcon = IconLoader.load("icons/teamworkserver/TrunkOpenFolder.png");
    private static final Icon trunkCloseIcon = IconLoader.load("icons/teamworkserver/TrunkCloseFolder.png");
    private static final Icon branchOpenIcon = IconLoader.load("icons/teamworkserver/BranchOpenFolder.png");
    private static final Icon branchCloseIcon = IconLoader.load("icons/teamworkserver/BranchCloseFolder.png");
    private static final Icon tagOpenIcon = IconLoader.load("icons/teamworkserver/TagOpenFolder.png");
    private static final Icon tagCloseIcon = IconLoader.load("icons/teamworkserver/TagCloseFolder.png");
    private static final Icon fileIcon = IconLoader.load("icons/VPFile16.png");

    /**
     * Package-visible so the structure callback can create folders through it.
     */
    final SvnProvider repository;
    /**
     * Set by onEvent and null until an event arrives; chooseLocation reads the initial URL from it
     * and writes back the chosen URL.
     */
    private ConnectionSettings connectionListener;
    /**
     * True only while createStandardFolder runs the tree's check-in.
     */
    private boolean creatingProject;

    public SvnTreeProvider(SvnProvider repository) {
        this.repository = repository;
    }

    /**
     * Lists the children of the location path joined with path by "/", so "repo" and "proj" give
     * "repo/proj". Only listable names are kept, in the order listed, and a null listing is
     * returned as null.
     */
    public String[] listFolders(NamedItem location, String path, boolean subfolder) {
        ServerPath sp = (ServerPath) location;
        path = sp.getPath() + '/' + path;

        String[] list = repository.listChildren(path);

        if (list != null) {
            List folders = new ArrayList();
            for (int i = 0, n = list.length; i < n; i++) {
                String folder = list[i];
                if (isListable(folder)) {
                    folders.add(folder);
                }
            }
            list = (String[]) folders.toArray(new String[folders.size()]);
        }
        return list;
    }

    /**
     * Hides names ending in .mmh, .dif or .gc; subclasses may narrow the list further by
     * overriding this.
     */
    protected boolean isListable(final String folder) {
        return !(folder.endsWith(".mmh") || folder.endsWith(".dif") || folder.endsWith(".gc"));
    }

    public boolean canCreateRemoteFolder() {
        return true;
    }

    /**
     * Creates the folder name under path unless a child with that name already exists; in that
     * case the message goes into ss[0] when ss has room, and the result is false. Folder names
     * come back with a trailing "/", which is stripped before comparing, so "tags/" blocks "tags".
     * The new folder is vppDir/path/name, so "repo", "proj" and "tags" give "repo/proj/tags".
     */
    public boolean renameItem(NamedItem location, String path, String name, String[] ss, String comment) {
        ServerPath sp = (ServerPath) location;
        String vppDir = sp.getPath();
        String[] list = repository.listChildren(vppDir + '/' + path);
        if (list != null) {
            for (int i = 0, n = list.length; i < n; i++) {
                String folder = list[i];
                if (folder.endsWith("/")) {
                    folder = folder.substring(0, folder.length() - 1);
                }
                if (folder.equals(name)) {
                    if(ss!=null && ss.length>0) 
                        ss[0] = name + LanguageManager.getInstance().translate(" already exist.");
                    return false;
                }
            }
        }

        // While a standard folder is being created, the parent path is made first so the new
        // folder has a directory to go in.
        if (creatingProject) {
            repository.createDirIfAbsent(vppDir, path, comment);
        }
        path = vppDir + '/' + path + '/' + name;
        return repository.makeDirectory(path, comment);
    }

    /**
     * Uses paths[0] as an in-out value. A trailing "/" marks a folder: it is removed and the
     * result is true, so "trunk/" becomes "trunk". "model.vpp" stays as it is and gives false. An
     * empty array throws.
     */
    public boolean checkPaths(String[] paths) {
        final String root = paths[0];
        if (root.endsWith("/")) {
            paths[0] = root.substring(0, root.length() - 1);
            return true;
        }
        return false;
    }

    /**
     * Asks for a repository URL, offering the one from the connection settings or an empty text.
     * Cancelling, or entering exactly the offered URL, returns null. One trailing slash or
     * backslash is dropped. A non-empty merge status is shown as an error and returns null. An
     * exception from that check is only logged, and the URL is still accepted and stored in the
     * connection settings.
     */
    public NamedItem chooseLocation(Component parent) {
        String initialUrl = "";
        if (connectionListener != null) {
            initialUrl = connectionListener.getSvnRepository();
        }
        String message = LanguageManager.getInstance().translate("URL:");
        String title = LanguageManager.getInstance().translate("Input");
        String url = (String)
                Dialogs.input(SwingUtilities.getRoot(parent),  message,
                title, JOptionPane.INFORMATION_MESSAGE, null, null, initialUrl);

        if (url != null && !url.equals(initialUrl)) {
            if (url.endsWith("/") || url.endsWith("\\"))
                url = url.substring(0, url.length() - 1);
            
            try {
                String status = repository.getMergeStatus(repository.getSvnInfo().getSelectedRepository(), url);
                if(status != null && !status.equals("")) {
                    LanguageManager languageManager = LanguageManager.getInstance();
                    JOptionPane.showMessageDialog(
                            SwingUtilities.getRoot(parent),
                            status,
                            languageManager.translate("Error"),
                            JOptionPane.ERROR_MESSAGE);
                    return null;
                }
            } catch (Exception ex) {
                Logger.log(ex);
            }
            

            if (connectionListener != null) {
                connectionListener.setSvnRepository(url);
            }
            return new ServerPath(url);

        }
        return null;
    }

    /**
     * Records the location and file as the last selection, which getCurrentLocation and
     * getCurrentPath read back; the provider's settings must not be null.
     */
    public void openFile(NamedItem location, String fileName) {
        RepositorySettings console = repository.getSvnInfo();
        console.setLastSelectedRepository(((ServerPath) location).getPath());
        console.setLastSelectedFilePath(fileName);
    }

    public String getCurrentPath() {
        RepositorySettings console = repository.getSvnInfo();
        return console.getLastSelectedFilePath();
    }

    /**
     * Null when nothing was recorded; otherwise a new ServerPath, which drops a trailing slash.
     */
    public NamedItem getCurrentLocation() {
        RepositorySettings console = repository.getSvnInfo();
        String path = console.getLastSelectedRepository();
        return path == null ? null : new ServerPath(path);
    }

    public ProjectFilter getFilter() {
        return null;
    }

    public void onEvent(ConnectionSettings event) {
        connectionListener = event;
    }

    public RootNode createRootNode(List locations) {
        return null;
    }

    /**
     * A null folder gives no icon; otherwise the icon depends on whether it is a directory, on its
     * file name and on the expanded state.
     */
    public Icon getFolderIcon(CvsFolderNode folder, boolean expanded) {
        if (folder == null)
            return null;

        return getIcon(folder.isDirectory(), folder.getFileName(), expanded);
    }

    /**
     * The four folder actions appear only in remote mode with showActions set; otherwise the
     * result is null rather than an empty array.
     */
    public Action[] getExtraActions(RepositoryTree tree, boolean showActions) {
        if (tree.isRemoteMode() && showActions) {
            LanguageManager lm = LanguageManager.getInstance();
            return new Action[]{
                createAction(lm.translate("New Tag..."), new NewTagAction(this, tree)),
                createAction(lm.translate("New Branch..."), new NewBranchAction(this, tree)),
                createAction(lm.translate("New Trunk..."), new NewTrunkAction(this, tree)),
                createAction(lm.translate("New Project Structure..."), new NewProjectStructureAction(this, tree)),
            };
        } 
            
        return null;
        
    }

    private Action createAction(final String title, final ActionListener listener) {
        return new ActionWrapper(this, title, listener);
    }

    /**
     * Creates the named folder under the selected node through the tree's check-in, then refreshes
     * the selected node and the new child. Nothing happens without a selected node.
     */
    protected void createStandardFolder(RepositoryTree tree, String name) {
        LazyNode folder = tree.getSelectedNode();
        if (folder != null) {
            String path = folder.getFolderPath();
            NamedItem location = folder.getLocation();

            creatingProject = true; // we need to use the flag for create folder at renameItem
            tree.invokeCheckIn(location, PathUtils.join(path, name));
            // The flag must go back to false; otherwise later renames would also create parent
            // paths.
            creatingProject = false;

            tree.refreshSelected();

          // The child is looked up by its name with a trailing "/" after the selected node is
          // refreshed; a child that is not a LazyNode is left as it is.
          BaseNode child = folder.findChild(name + '/');
            if (child instanceof LazyNode) {
                ((LazyNode) child).refresh((RepositoryTreeModel) tree.getModel());
            }
        }
    }

    protected void createTagsFolder(RepositoryTree tree) {
        createStandardFolder(tree, "tags");
    }

    protected void createBranchesFolder(RepositoryTree tree) {
        createStandardFolder(tree, "branches");
    }

    protected void createTrunkFolder(RepositoryTree tree) {
        createStandardFolder(tree, "trunk");
    }

    /**
     * Offers the trunk, branches and tags folders that the selected folder still lacks. The
     * project path is the location joined with the folder path. Existing children are listed and
     * turned into entries, and each standard name found among them is removed from the list. If
     * none is left, an information message is shown. Otherwise the missing names become expandable
     * entries, and the dialog's callback creates them.
     */
    protected void createProjectStructure(RepositoryTree tree) {
        LazyNode folder = tree.getSelectedNode();
        if (folder != null) {
            String path = folder.getFolderPath();
            NamedItem location = folder.getLocation();
            String rootLabel = folder.getName();
            String projectName = ((ServerPath) location).childPath(path);

            ProjectItem[] localItems = toProjectItems(listFolders(location, path, false));

            // standard folders that do not exist yet
            List list = new ArrayList();
            list.add("trunk");
            list.add("branches");
            list.add("tags");
            if (localItems != null) {
                for (int i = 0, n = localItems.length; i < n; i++) {
                    ProjectItem item = localItems[i];
                    String child = item.getName();
                    // toProjectItems stripped the existing names of their trailing "/", so
                    // "trunk/" on the server removes "trunk" here and leaves branches and tags.
                    if (list.contains(child)) {
                        list.remove(child);
                        if (list.isEmpty()) {
                            break;
                        }
                    }
                }
            }
            if (list.isEmpty()) {
                final LanguageManager lm = LanguageManager.getInstance();
                Dialogs.showInfo(SwingUtilities.getRoot(tree), lm.translate("Project structure already exists."));
                return;
            }

            String[] remoteList = (String[]) list.toArray(new String[list.size()]);
            ProjectItem[] remoteItems = new ProjectItem[remoteList.length];
                
            for (int j = 0, n2 = remoteItems.length; j < n2; j++) {
                Icon icon = getIcon(true, remoteList[j], true);
                remoteItems[j] = new FolderNode(this, remoteList[j], icon, true);
            }

            NewProjectDialog.show(tree, new ProjectStructureCallback(this, rootLabel, projectName, remoteItems, localItems, remoteList, tree));
        }
    }

    /**
     * A null array gives null. Each name passes through checkPaths, so folders lose their trailing
     * slash and become expandable while files do not.
     */
    private ProjectItem[] toProjectItems(final String[] folders) {
        if (folders != null) {

            ProjectItem[] localItems = new ProjectItem[folders.length];
            for (int j = 0, n2 = localItems.length; j < n2; j++) {
                String item = folders[j];
                String[] items = new String[]{item};
                boolean expandable = checkPaths(items);
                Icon icon = getIcon(expandable, items[0], true);
                localItems[j] = new FolderNode(this, items[0], icon, expandable);
            }
            return localItems;
        }
        return null;
    }

    /**
     * Expandable trunk, branches and tags folders each get their own icon pair: the Close icon
     * when expanded and the Open icon otherwise. Other expandable folders get null. A
     * non-expandable path ending in ".vpp" gets the file icon, and anything else gets null.
     */
    public Icon getIcon(final boolean expandable, final String path, final boolean expanded) {
        if (expandable) {
            String folder = path;
            if ("trunk".equals(folder)) {
                if (expanded) {
                    return trunkCloseIcon;
                }
                return trunkOpenIcon;
            } else if ("branches".equals(folder)) {
                if (expanded) {
                    return branchCloseIcon;
                }
                return branchOpenIcon;
            } else if ("tags".equals(folder)) {
                if (expanded) {
                    return tagCloseIcon;
                }
                return tagOpenIcon;
            }
        } else if (path.endsWith(".vpp")) {
            return fileIcon;
        }
        return null;
    }
}
