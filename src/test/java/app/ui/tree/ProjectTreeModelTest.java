package app.ui.tree;

import static org.junit.Assert.assertEquals;

import javax.swing.tree.TreeNode;

import org.junit.Test;

import app.model.ModelElement3;
import app.project.Project2;
import v.modelutil.UmlModelUtil;

public class ProjectTreeModelTest {

    /** Code to model: a package path made in the project's repository shows up in the project tree. */
    @Test
    public void treeShowsPackagesCreatedFromCode() {
        Project2 project = new Project2();
        ProjectTreeModel tree = new ProjectTreeModel();
        tree.setProject(project);
        assertEquals(0, ((TreeNode) tree.getRoot()).getChildCount());

        ModelElement3 model = UmlModelUtil.getInstance().findPackage(project.getRepository(), "shop.model", true);

        assertEquals("model", model.getName());
        assertEquals("shop", model.getParent().getName());
        TreeNode root = (TreeNode) tree.getRoot();
        assertEquals(1, root.getChildCount());
        assertEquals("shop: Package", ((LabeledTreeNode) root.getChildAt(0)).getDisplayName());
    }
}
