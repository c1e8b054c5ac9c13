/*
 * Swing panel that shows a project as a lazily loaded file tree inside a scroll pane.
 * setCurrentProject and refresh both replace the tree's whole model with a fresh RootNode, so
 * children are listed again when nodes expand. The root's label is computed once through
 * FileTree2.buildLabel and cached until clearDisplayName. getSelectedFile maps the selected tree
 * row back to its File.
 */
package app.filetree2;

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

/**
 * Panel showing the project's files as a tree.
 */
public class ProjectPanel extends JPanel {

    static final ImageIcon PROJECT_ICON = IconLoader.load("icons/toolbar/Project.png");
    static final FilenameFilter VISIBLE_FILTER = new VisibleFileFilter();

    private final ExplorerController project;
    private FileTree tree;
    private ProjectItem currentProject;
    private String displayName;

    public ProjectPanel(ExplorerController project) {
        super();
        this.project = project;
        // The tree is created here, and it has to exist before rebuildModel can set a model on it.
        buildLayout();
    }

    /**
     * Sets the current project item and rebuilds the tree model.
     */
    public void setCurrentProject(ProjectItem projectItem) {
        this.currentProject = projectItem;
        rebuildModel(currentProject);
    }

    public void refresh() {
        rebuildModel(currentProject);
    }

    private void rebuildModel(ProjectItem currentProject) {
        File root = null;
        if (currentProject != null) {
            root = null;
        }
        // A new model throws away every loaded node and the expansion state, so a refresh re-reads
        // directories as they are opened again.
        tree.setModel(new FileTreeModel(this, new RootNode(this, root)));
    }

    private void buildLayout() {
        setLayout(new BorderLayout());

        tree = new FileTree(this);
        JScrollPane scrollPane = new JScrollPane(tree);

        add(scrollPane, "Center");
    }

    public void clearDisplayName() {
        displayName = null;
    }

    final String getDisplayName() {
        // Computed lazily and cached; after calling clearDisplayName, the next root label repaint
        // builds it again.
        if (displayName == null) {
            displayName = FileTree2.buildLabel(project.getContext(), project.getProject());
        }
        return displayName;
    }

    /**
     *
     * @return the selected file, or null if no file is selected
     */
    public File getSelectedFile() {
        final TreePath selectionPath = tree.getSelectionPath();
        if (selectionPath != null) {
            // Each tree node is a DefaultMutableTreeNode subclass, so this cast holds for this
            // panel's model.
            final DefaultMutableTreeNode node = (DefaultMutableTreeNode)selectionPath.getLastPathComponent();
            final Object object = node.getUserObject();
            // Nodes built by AbstractFileNode carry a File; any other user object, or no
            // selection, gives null.
            if (object instanceof File) {
                return (File) object;
            }
        }
        return null;
    }

}
