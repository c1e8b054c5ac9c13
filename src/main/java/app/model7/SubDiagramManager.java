/*
 * Tracks one edit action per view node. Marking a node added or removed first undoes and drops any
 * action already stored for its id, then runs and stores a new action. Clearing a node resets its
 * flags and undoes its stored action. The map from id to action is the only state, and the public
 * aliases forward to these three operations.
 */
package app.model7;

import java.util.Hashtable;

import app.model.merge.ViewNode;
import v.undocmd.CharNodeCommand;
import v.undocmd.NodeStateCommand;
import app.undo2.EditAction;

/**
 * Keeps one active edit action per view node id; a new state of the node
 * undoes the action that was applied before.
 */
public class SubDiagramManager {

    /**
     * Maps a node id to the edit action last executed for it; an entry is removed after its action
     * is undone.
     */
    private Hashtable hidden = new Hashtable();

    public SubDiagramManager() {
    }

    public void addedNode(ViewNode node) {
        // The removed flag is left as it was, so a node marked removed and then added keeps both
        // flags set until clearNode.
        node.setAdded(true);
        removeCommand(node.getId());
        EditAction command =
                createCharCommand(node);
        putCommand(node.getId(), command);
    }

    public void removedNode(ViewNode node) {
        node.setRemoved(true);
        removeCommand(node.getId());
        EditAction command =
                createStateCommand(node);
        putCommand(node.getId(), command);
    }

    public void clearNode(ViewNode node) {
        node.setAdded(false);
        node.setRemoved(false);
        node.setMoved(false);
        removeCommand(node.getId());
    }

    /**
     * Hashtable rejects a null key, so every node must have a non-null id.
     */
    private EditAction getCommand(String id) {
        return (EditAction)hidden.get(id);
    }

    /**
     * The action runs before it is stored, so every stored action is one that has run; a null
     * action is ignored.
     */
    private void putCommand(String id, EditAction command) {
        if (command != null) {
            command.execute();
            hidden.put(id, command);
        }
    }

    private void removeCommand(String id) {
        EditAction command = getCommand(id);
        if (command != null) {
            command.undo();
            hidden.remove(id);
        }
    }

    private EditAction createCharCommand(ViewNode node) {
        CharNodeCommand charCommand = null;
        if (charCommand == null) {
            charCommand = new CharNodeCommand(node);
        }
        return charCommand;
    }

    private EditAction createStateCommand(ViewNode node) {
        NodeStateCommand stateCommand = null;
        if (stateCommand == null) {
            stateCommand = new NodeStateCommand(node);
        }
        return stateCommand;
    }

    // The names ModelContext calls.

    public void apply(ViewNode node) {
        addedNode(node);
    }

    public void revert(ViewNode node) {
        removedNode(node);
    }

    public void discard(ViewNode node) {
        clearNode(node);
    }

    // The names the conflict detail panel calls.

    public void overwrite(ViewNode node) {
        addedNode(node);
    }

    public void reset(ViewNode node) {
        clearNode(node);
    }
}
