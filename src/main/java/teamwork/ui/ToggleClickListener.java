/*
 * Mouse handler that flips a revision's checkbox when a press lands on a FileRevisionNode row to
 * the left of the checkbox's right edge, then repaints the tree.
 */
package teamwork.ui;

import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.tree.TreePath;

class ToggleClickListener extends MouseAdapter {
    final RevisionTree tree;

    ToggleClickListener(RevisionTree tree) {
        this.tree = tree;
    }

    @Override
    public void mousePressed(MouseEvent event) {
        TreePath path = this.tree.getPathForLocation(event.getX(), event.getY());
        if (path != null) {
            Object last = path.getLastPathComponent();
            // The root row is a RootRevisionNode, so it is never toggled.
            if (last instanceof FileRevisionNode) {
                FileRevisionNode node = (FileRevisionNode) last;
                Rectangle pathBounds = this.tree.getPathBounds(path);
                // only clicks on the check box area toggle the selection
                if (pathBounds.getX() + this.tree.renderer.getCheckBoxWidth() > event.getX()) {
                    CheckNode cn = node.getCheckNode();
                    // setSelected cascades, so the repaint also shows the parents or children that
                    // changed along with this node.
                    cn.setSelected(!cn.isSelected());
                    this.tree.repaint();
                }
            }
        }
    }
}
