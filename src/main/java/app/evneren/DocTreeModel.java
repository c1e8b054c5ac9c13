/*
 * Tree model whose invisible root holds one PackageNode per container, sorted by title ignoring
 * case. Each PackageNode builds its own subtree.
 */
package app.evneren;

import java.util.Arrays;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

import app.model.tree.DiagramModel;
import app.project.Project2;

class DocTreeModel extends DefaultTreeModel {
    public DocTreeModel(DiagramModel[] containers, Project2 diagram) {
        super(buildRoot(containers, diagram));
    }

    private static TreeNode buildRoot(DiagramModel[] containers, Project2 diagram) {
        DefaultMutableTreeNode root = new DefaultMutableTreeNode();
        // Arrays.sort works in place, so the caller's array is reordered as well.
        Arrays.sort(containers, new PackageNameComparator());
        for (DiagramModel container : containers) {
            root.add(new PackageNode(container, diagram));
        }
        return root;
    }
}
