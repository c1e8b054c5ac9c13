package app.command;

import java.util.HashSet;

import app.undo4.UndoManager2;
import app.undo4.UndoableItem;

/**
 * The undo record that opens (opening true) or closes a command's group. Undo replays a step's
 * records newest first, so the opening record is undone last and then runs the group's callbacks;
 * redo replays them oldest first, so the closing record is redone last and runs them.
 */
public class CommandGroupEvent implements UndoableItem {

    private final CommandRunner<?> runner;
    private final boolean opening;
    private final CommandGroup group;
    private UndoManager2 parent;
    private boolean enabled = true;

    public CommandGroupEvent(CommandRunner<?> runner, boolean opening, CommandGroup group) {
        this.runner = runner;
        this.opening = opening;
        this.group = group;
    }

    public void undo() {
        if (opening && group != null)
            group.restore(true);
    }

    public void redo() {
        if (!opening && group != null)
            group.restore(false);
    }

    public void collectLabels(HashSet<String> labels) {
    }

    public void markActive() {
    }

    public void markInactive() {
    }

    public void setValue(Object value) {
    }

    public Object getValue() {
        return runner;
    }

    public void clearKey() {
    }

    public void setParent(UndoManager2 parent) {
        this.parent = parent;
    }

    public UndoManager2 getParent() {
        return parent;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getDisplayName() {
        return null;
    }
}
