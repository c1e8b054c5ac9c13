/*
 * A Runnable that expands a project node's DiagramNode children, but only those whose category is
 * known to the UI options and visible there, and only once the tree reports it is ready for
 * display.
 */
package app.diagram.tree;

import java.util.Enumeration;

import javax.swing.tree.TreePath;

import app.diagram7.DiagramCategory;
import app.settings2.OptionsRegistry;

class ExpandChildrenTask implements Runnable {
    final ProjectNode node;
    final EvneRen tree;

    ExpandChildrenTask(EvneRen d, ProjectNode node) {
        this.tree = d;
        this.node = node;
    }

    public void run() {
        if (this.tree.isReadyForDisplay()) {
            for (Enumeration e = this.node.children(); e.hasMoreElements(); ) {
                Object o = e.nextElement();
                if (o instanceof DiagramNode) {
                    // The child's user object must be a String category name, otherwise the cast
                    // throws.
                    String catName = (String) ((DiagramNode) o).getUserObject();
                    DiagramCategory cat = OptionsRegistry.getInstance().getUiOptions().getCategory(catName);
                    // Unknown and hidden categories are left collapsed.
                    if (cat == null || !cat.isVisible()) continue;
                    try {
                        // The path runs from the project node straight to the child; a failed
                        // expansion is swallowed so that the remaining categories still expand.
                        this.tree.expandPath(new TreePath(new Object[]{this.node, o}));
                    } catch (Exception e2) {
                        // ignored
                    }
                }
            }
        }
    }

}
