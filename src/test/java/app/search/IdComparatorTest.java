package app.search;

import static org.junit.Assert.assertSame;

import java.util.Arrays;

import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.Test;

import app.model.MemoryModelRepository;
import app.model.ModelElement3;
import app.project.Project2;

public class IdComparatorTest {

    private final MemoryModelRepository repository = new MemoryModelRepository(new Project2());

    private DefaultMutableTreeNode requirement(String userId) {
        ModelElement3 element = repository.createElement("Requirement");
        element.setModelPropertyAsString("userID", userId);
        return new DefaultMutableTreeNode(element);
    }

    @Test
    public void sortsByUserIdWithMissingIdsLast() {
        DefaultMutableTreeNode none = requirement(null);
        DefaultMutableTreeNode r2 = requirement("R2");
        DefaultMutableTreeNode r1 = requirement("R1");
        DefaultMutableTreeNode[] nodes = { none, r2, r1 };
        Arrays.sort(nodes, new IdComparator());
        assertSame(r1, nodes[0]);
        assertSame(r2, nodes[1]);
        assertSame(none, nodes[2]);
    }
}
