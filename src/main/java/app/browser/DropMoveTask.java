/*
 * Moves file nodes dropped onto a FileListBase through the inherited MoveAction, with the list's
 * selected node, or its repository when nothing is selected, as target folder. FileDropHandler
 * creates one per drop with the dragged items. After the move, the first reported item is brought
 * into view and its key selected.
 */
package app.browser;

import java.awt.Component;

import app.bug.FileNode;
import app.bug.FileRepository;
import app.bug.Node2;
import app.filebrowser.MoveAction;

class DropMoveTask extends MoveAction {

    final FileNode[] items;
    final FileDropHandler handler;

    DropMoveTask(FileDropHandler handler, FileNode[] items) {
        this.handler = handler;
        this.items = items;
    }

    @Override
    protected FileNode[] getSelectedItems() {
        return items;
    }

    @Override
    protected Node2 getTargetFolder() {
        return handler.owner.getSelectedNode();
    }

    @Override
    protected FileRepository getLocation() {
        return handler.owner.getCurrentFolder();
    }

    @Override
    protected Component getComponent() {
        return handler.owner;
    }

    /**
     * Holds the first moved item from onMoved until afterMove consumes it.
     */
    private FileNode pendingItem = null;

    // Remembers only the first moved item so it can be selected afterwards.
    @Override
    protected void onMoved(FileNode item) {
        super.onMoved(item);
        if (pendingItem == null) pendingItem = item;
    }

    @Override
    protected void afterMove() {
        super.afterMove();

        if (pendingItem != null) {
            // selectItem only expands anything when the item is a folder; it reloads and expands
            // the parent row so the item's own row exists before selectKey looks it up by id.
            handler.owner.selectItem(pendingItem);
            handler.owner.selectKey(pendingItem.getId(), true);
            // Cleared so a later run of the same task starts with no remembered item.
            pendingItem = null;
        }
    }
}
