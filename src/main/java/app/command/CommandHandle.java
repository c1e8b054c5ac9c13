package app.command;

import java.util.ArrayList;
import java.util.List;

import app.undo.CompoundEdit;
import app.undo4.UndoManager2;
import app.undo4.UndoPresentation;

/**
 * One command of a CommandRunner, open from its start until close (or finish, or release): what
 * the current UndoManager2 records meanwhile becomes one undo step, between the group events that
 * run the command's callback after undo and redo. Nothing is recorded while undo is off or while
 * an undo or redo runs.
 */
public class CommandHandle {

    private final CompoundEdit edit;
    private final CommandRunner<?> runner;
    private final CommandGroup group;
    /** What the command changes: the target it was started on and the properties added since. */
    private final List<Object> changed = new ArrayList<Object>();

    CommandHandle(CommandRunner<?> runner, Object target, CommandCallback callback) {
        this.runner = runner;
        addProperty(target);
        UndoManager2 manager = UndoManager2.getCurrent();
        if (manager != null && manager.isEnabled() && !manager.isRunning()) {
            edit = new CompoundEdit();
            if (target instanceof UndoPresentation)
                edit.setPresentation((UndoPresentation) target);
            edit.setMode(0);
            group = runner.newGroup();
            if (callback != null)
                group.add(callback);
            manager.remember(new CommandGroupEvent(runner, true, group));
        } else {
            edit = null;
            group = null;
        }
    }

    /** Adds a further property (or element) that the command changes. */
    public void addProperty(Object property) {
        if (property != null && !changed.contains(property))
            changed.add(property);
    }

    public List<Object> getChanged() {
        return changed;
    }

    /** Ends the command; a second call does nothing. */
    public void close() {
        if (edit != null && group != null && !group.isClosed()) {
            group.setClosed(true);
            UndoManager2 manager = UndoManager2.getCurrent();
            if (manager != null)
                manager.remember(new CommandGroupEvent(runner, false, group));
            edit.close();
        }
    }

    public void finish() {
        close();
    }

    public void release() {
        close();
    }
}
