/*
 * Moves one dragged node under a parent node for a FileListBase, framing the move with
 * PREPARE_MOVE_EVENT and POST_MOVE_EVENT on the list. onMoved records the moved item, and
 * afterMove expands that item's parent row, refreshes the view and scrolls to the file that was
 * selected when the drop began.
 */
package app.browser;

import java.awt.Component;

import app.bug.FileNode;
import app.bug.FileRepository;
import app.bug.Node2;
import app.components.LocationNode;

class MoveFilesTask extends NodeAction {
    final FileNode targetItem;
    final FileListBase owner;

    MoveFilesTask(FileListBase owner, FileNode node, Node2 parent, FileNode item) {
        super(node, parent);
        this.owner = owner;
        targetItem = item;
    }

    @Override
    protected void beforeMove() {
        super.beforeMove();

        // Fired after the base preparation so listeners see it just before the move itself.
        owner.firePropertyChange(FileListBase.PREPARE_MOVE_EVENT, false, true);
    }

    @Override
    protected FileRepository getLocation() {
        return owner.getCurrentFolder();
    }

    @Override
    protected Component getComponent() {
        return owner;
    }

    private FileNode pendingTarget = null;

    @Override
    protected void onMoved(FileNode target) {
        // Keeps only the last reported item; an earlier one is overwritten.
        pendingTarget = target;
    }

    @Override
    protected void afterMove() {
        if (pendingTarget != null) {
            moveToTarget();

            owner.updateView();
            if (targetItem != null)
                owner.selectAndScroll(targetItem);
        }
        // Fired whether or not onMoved reported an item.
        owner.firePropertyChange(FileListBase.POST_MOVE_EVENT, false, true);
    }

    private void moveToTarget() {
        // findView gives the moved item's parent row, which is the row expanded here.
        LocationNode view = owner.findView(pendingTarget);
        if (view != null) {
            // Leaf rows cannot expand, so only a collapsed non-leaf row is expanded.
            if (!view.isLeaf()) {
                if (!view.isExpanded())
                    view.expand();
            }
        }
    }
}
