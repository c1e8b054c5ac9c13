/*
 * Dialog that lists revisions with pending actions as a checkable tree and closes with one of two
 * result codes. The constructor flattens the given FileNodes and all their descendants into the
 * revisions list. RevisionTree reads that list while buildLayout runs, so the list must be
 * assigned before the layout is built. After closing, getSelectedRevisions reports the checked
 * entries from the tree.
 */
package teamwork.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JScrollPane;

import app.filebrowser.FileTree2;
import app.dialog.BaseDialog2;
import app.i18n.LanguageManager;
import app.project.Project2;
import app.bug.FileNode;
import app.bug.FileRepository;
import app.altalix.IconLoader;
import app.sync2.TeamworkManager;

public class RevertDialog extends BaseDialog2 {
    /**
     * Holds only FileNodes that reported actions during construction, without duplicates, in
     * depth-first order from each given item.
     */
    final List<FileNode> revisions;
    private final FileRepository repository;
    private final Project2 context;
    private final TeamworkManager options;
    private String title;
    private RevisionTree tree;
    static final Icon PROJECT_ICON = IconLoader.loadIcon("icons/toolbar/Project.png");
    static final Icon CHECKIN_UPDATED_ICON = IconLoader.loadIcon("icons/teamworkserver/ModelStateCheckInUpdated.png");
    static final Icon CHECKIN_CREATED_ICON = IconLoader.loadIcon("icons/teamworkserver/ModelStateCheckInCreated.png");
    static final Icon CHECKIN_DELETED_ICON = IconLoader.loadIcon("icons/teamworkserver/ModelStateCheckInDeleted.png");

    public RevertDialog(FileRepository repository, FileNode[] revisions, Project2 context, TeamworkManager options) {
        this.repository = repository;
        this.context = context;
        this.options = options;
        ArrayList<FileNode> dynamicRevisions = new ArrayList<>();
        // A top-level item that also appears as a descendant of an earlier one is added only once,
        // because both the top-level and the recursive step check contains.
        for (FileNode item : revisions) {
            // An item without actions is skipped, but its descendants are still scanned. Example:
            // a folder with no actions that holds one changed file lists just the file.
            if (item.hasActions() && !dynamicRevisions.contains(item)) {
                dynamicRevisions.add(item);
            }
            collectRevisions(item, dynamicRevisions);
        }
        this.revisions = dynamicRevisions;
        buildLayout();
        String title2 = LanguageManager.getInstance().translate("Revert");
        SwingUtil.setupDialog(this, 500, 400, title2);
    }

    private void collectRevisions(FileNode node, ArrayList<FileNode> dynamicRevisions) {
        // Recurses into every child whether or not it has actions. contains compares with equals
        // and scans the whole list, so repeated nodes are dropped.
        int count = node.getChildCount();
        for (int i = 0; i < count; i++) {
            FileNode child = node.getChild(i);
            if (!dynamicRevisions.contains(child) && child.hasActions()) {
                dynamicRevisions.add(child);
            }
            collectRevisions(child, dynamicRevisions);
        }
    }

    /**
     * True as soon as one listed revision reports actions at the time of the call.
     */
    public boolean hasUnresolved() {
        boolean unresolved = false;
        if (this.revisions != null) {
            int numRevisions = this.revisions.size();
            for (int i = 0; i < numRevisions; i++) {
                if (this.revisions.get(i).hasActions()) {
                    return true;
                }
            }
        }
        return unresolved;
    }

    public FileNode[] getSelectedRevisions() {
        List<FileNode> l = new ArrayList<>();
        CheckNode rt = this.tree.getRootNode();
        collectNodes(rt, l);
        // Returns null, not an empty array, when nothing is checked. The root itself is never
        // included, because the walk starts at its children.
        if (l.isEmpty()) {
            return null;
        }
        FileNode[] result = new FileNode[l.size()];
        return l.toArray(result);
    }

    private void collectNodes(CheckNode rt, List<FileNode> l) {
        CheckNode[] children = rt.getChildren();
        if (children != null) {
            for (CheckNode item : children) {
                // The children of an unchecked node are still visited, so a checked descendant is
                // still reported.
                if (item.isSelected()) {
                    l.add(item.getRevision());
                }
                collectNodes(item, l);
            }
        }
    }

    private void buildLayout() {
        setLayout(new BorderLayout());
        add(createTree(), BorderLayout.CENTER);
        add(createButtons(), BorderLayout.SOUTH);
    }

    private Component createButtons() {
        RevertAllListener revertAllListener = new RevertAllListener(this);
        RevertSelectedListener revertSelectedListener = new RevertSelectedListener(this);
        return SwingUtil.createOkCancelPanel(this, revertAllListener, revertSelectedListener);
    }

    final void revertAll() {
        // revertAll and revertSelected differ only in the result code stored before closing: 0
        // here and 2 below.
        setDialogResult(0);
        closeDialog();
    }

    final void revertSelected() {
        setDialogResult(2);
        closeDialog();
    }

    private Component createTree() {
        this.tree = new RevisionTree(this);
        return new JScrollPane(this.tree);
    }

    public final String getTitle() {
        // The title is formatted on the first request and cached for later calls, such as the root
        // row's label.
        if (this.title == null) {
            this.title = FileTree2.formatLabel(this.context, this.options);
        }
        return this.title;
    }
}
