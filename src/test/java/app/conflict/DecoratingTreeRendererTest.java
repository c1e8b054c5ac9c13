package app.conflict;

import static org.junit.Assert.assertSame;

import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.Test;

/** The conflict tree's renderer lets each entry set its own icon. */
public class DecoratingTreeRendererTest {

    @Test
    public void anEntrySetsItsOwnIcon() {
        DecoratingTreeRenderer renderer = new DecoratingTreeRenderer();
        DecoratedItem updated = new DecoratedItem() {
            public void decorate(JLabel label, DecoratingTreeRenderer r) {
                label.setIcon(r.propertyLocalUpdatedIcon);
            }
        };
        JTree tree = new JTree();

        JLabel label = (JLabel) renderer.getTreeCellRendererComponent(tree, new DefaultMutableTreeNode(updated),
                false, false, true, 0, false);

        assertSame(renderer.propertyLocalUpdatedIcon, label.getIcon());
    }
}
