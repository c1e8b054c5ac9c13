package app.classifier.ui;

import static org.junit.Assert.assertArrayEquals;

import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.Test;

import app.model.MemoryModelRepository;
import app.model.ModelElement3;
import app.project.Project2;

public class ModelTreeTest {

    private static Object itemAt(ModelTree tree, int row) {
        return ((DefaultMutableTreeNode) tree.getPathForRow(row).getLastPathComponent()).getUserObject();
    }

    @Test
    public void foldersListTheMatchingElementsByNameAndKeepTheCheckOrder() {
        MemoryModelRepository repository = new MemoryModelRepository(new Project2());
        ModelElement3 order = repository.createElement("Class", "Order");
        ModelElement3 customer = repository.createElement("Class", "Customer");
        repository.createElement("Class", "Invoice");
        ModelElement3 clerk = repository.createElement("Actor", "Clerk");

        ModelTree tree = new ModelTree(true, repository, new String[] { "Class", "Actor" }, true, false, "*r*", null);
        tree.expandRow(0);
        tree.expandRow(2);

        // Folders sorted by label, each folder's elements by name; Invoice does not match *r*.
        assertArrayEquals(new ModelElement3[] { clerk, customer, order }, tree.getCategoryElements());

        tree.setSelected(itemAt(tree, 4), true, true);
        tree.setSelected(itemAt(tree, 1), true, true);
        assertArrayEquals(new ModelElement3[] { order, clerk }, tree.getAllElements());
    }

    @Test
    public void aFolderHiddenWhileEmptyReturnsOnceItHasElements() {
        MemoryModelRepository repository = new MemoryModelRepository(new Project2());
        ModelElement3 order = repository.createElement("Class", "Order");

        ModelTree tree = new ModelTree(true, repository, new String[] { "Class", "Actor" }, true, false, null, null);
        tree.setHideEmptyFolders(true);
        tree.refresh();
        assertArrayEquals(new ModelElement3[] { order }, tree.getCategoryElements());

        ModelElement3 clerk = repository.createElement("Actor", "Clerk");
        tree.refresh();
        assertArrayEquals(new ModelElement3[] { clerk, order }, tree.getCategoryElements());
    }
}
