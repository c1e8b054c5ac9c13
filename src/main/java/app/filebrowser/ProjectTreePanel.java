/*
 * Scrollable panel that holds the project FileTree. Setting a project or refreshing installs a new
 * model with a new ProjectRootNode, which drops the expansion state and any children loaded so
 * far. The root label is built from the controller's project and teamwork manager and stays cached
 * until clearRootName is called. getSelectedFile gives FolderActions the File behind the selected
 * row.
 */
package app.filebrowser;

import java.awt.BorderLayout;
import java.io.File;
import java.io.FilenameFilter;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import app.altalix.IconLoader;
import teamwork.ui.ProjectItem;

public class ProjectTreePanel extends JPanel {
    static final ImageIcon projectIcon = IconLoader.load("icons/toolbar/Project.png");
    static final FilenameFilter ignoreFilter = new IgnoredFileFilter();
    private final FolderActions controller;
    /**
     * Assigned in initLayout during construction and read directly by AbstractFileNode.getTree.
     */
    FileTree tree;
    private ProjectItem project;
    private String rootName;

    public ProjectTreePanel(FolderActions controller) {
        this.controller = controller;
        initLayout();
    }

    public void setProject(ProjectItem project) {
        this.project = project;
        updateModel(project);
    }

    public void refresh() {
        updateModel(project);
    }

    private void updateModel(ProjectItem projectItem) {
        File dir = null;
        if (projectItem != null) {
            dir = null;
        }
        tree.setModel(new FileTreeModel(this, new ProjectRootNode(this, dir)));
    }

    private void initLayout() {
        setLayout(new BorderLayout());
        add(new JScrollPane(tree = new FileTree(this)), BorderLayout.CENTER);
    }

    /**
     * Must be called when the project or teamwork manager changes; otherwise getRootName keeps
     * returning the old label.
     */
    public void clearRootName() {
        this.rootName = null;
    }

    /**
     * Label of the tree root, computed once and cached until cleared.
     * @return root folder name.
     */
    final String getRootName() {
        if (rootName == null) {
            rootName = FileTree2.formatLabel(controller.getRepository(), controller.getVcsRoot());
        }
        return rootName;
    }

    /**
     * Get current selection.
     * @return file or null.
     */
    public File getSelectedFile() {
        File file = null;
        TreePath selection = tree.getSelectionPath();
        if (selection != null) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) selection.getLastPathComponent();
            // A row whose user object is not a File yields null, the same result as no selection.
            if (node.getUserObject() instanceof File) {
                file = (File) node.getUserObject();
            }
        }
        return file;
    }
}
