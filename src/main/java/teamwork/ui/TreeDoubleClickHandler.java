/*
 * Watches clicks on the owning ChangeTreePanel's tree and, on a double click, logs the selected
 * ChangeSet's text and then one indented line per change title.
 */
package teamwork.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import app.util.Logger;
import app.change.ChangeSet;
import app.diff.ChangeState;
import app.diff.DescribableItem;
import app.model.NamedElement;
import app.diff.RuleItem;
import app.tree.TreeItem;

/**
 * Double-click listener that logs the change properties of the selected
 * ChangeSet node.
 */
/* package */class TreeDoubleClickHandler extends MouseAdapter {
    final ChangeTreePanel owner;

    TreeDoubleClickHandler(ChangeTreePanel owner) {
        this.owner = owner;
    }

    @Override
    public void mouseClicked(MouseEvent event) {
        // Only a click count of exactly two acts, and the current selection path is read rather
        // than the clicked point, so the node logged is the one selected at that moment.
        if (event.getClickCount() == 2) {
            TreePath path = this.owner.tree.getSelectionPath();

            if (path != null) {
                Object node = path.getLastPathComponent();

                if (node instanceof DefaultMutableTreeNode) {
                    Object payload = ((DefaultMutableTreeNode) node).getUserObject();

                    if (payload instanceof TreeItem) {
                        payload = ((TreeItem) payload).getPayload();

                        if (payload instanceof ChangeSet) {
                            ChangeState[] changes = ((ChangeSet) payload).getChanges();
                            // Starts empty and is replaced by the first kind that matches, checked
                            // in order: description, then name, then rule text; a payload of none
                            // of these kinds logs the prefix with nothing after it.
                            String text = "";

                            if (payload instanceof DescribableItem) {
                                text = ((DescribableItem) payload).getDescription();
                            }
                            else if (payload instanceof NamedElement) {
                                text = ((NamedElement) payload).getName();
                            }
                            else if (payload instanceof RuleItem) {
                                text = ((RuleItem) payload).getText();
                            }

                            Logger.log("Change properties: " + text);

                            // Each change title goes on its own line after two spaces; for
                            // example, a set with two changes logs three lines in all. getChanges
                            // must not return null here.
                            for (ChangeState state : changes) {
                                Logger.log("  " + state.getTitle());
                            }
                        }
                    }
                }
            }
        }
    }
}
