package app.undo;

import java.util.Stack;

import app.undo4.ManagedUndoHistory;
import app.undo4.UndoContext;
import app.undo4.UndoGroupImpl;
import app.undo4.UndoItem;
import app.undo4.UndoManager2;
import app.undo4.UndoPresentation;

/**
 * Groups every change that the current {@link UndoManager2} records between begin and end into
 * one undo step, named by its presentation. Begin opens the edit as a group of the manager; the
 * level given to it is how many steps recorded just before are pulled into the group too. End
 * closes it, together with any group opened after it, and the group's items go onto the undo
 * stack as one step, undone in reverse order. An edit that recorded nothing leaves no step.
 */
public class CompoundEdit implements ManagedUndoHistory
{
    private final UndoGroupImpl group = new UndoGroupImpl();
    private UndoManager2 root;
    private boolean open;
    private boolean closeRequested;
    private boolean locked;

    public CompoundEdit()
    {
    }

    /** An edit that is locked (see setLocked) from the start. */
    public CompoundEdit(boolean locked)
    {
        setLocked(locked);
    }

    // ---------- naming the step

    public void setPresentation(UndoPresentation presentation)
    {
        group.setPresentation(presentation);
    }

    public void add(UndoPresentation presentation)
    {
        setPresentation(presentation);
    }

    public void addCommand(UndoPresentation presentation)
    {
        setPresentation(presentation);
    }

    public void addEdit(UndoPresentation presentation)
    {
        setPresentation(presentation);
    }

    public void addEntry(UndoPresentation presentation)
    {
        setPresentation(presentation);
    }

    public void setCommand(UndoPresentation presentation)
    {
        setPresentation(presentation);
    }

    public void setUndoEntry(UndoPresentation presentation)
    {
        setPresentation(presentation);
    }

    public void begin(UndoPresentation presentation)
    {
        setPresentation(presentation);
    }

    public void start(UndoPresentation presentation)
    {
        setPresentation(presentation);
    }

    public UndoPresentation getPresentation()
    {
        return group.getPresentation();
    }

    // ---------- begin

    /**
     * Opens the edit in the current manager, pulling the last {@code level} recorded steps into
     * it. An edit is opened once; later calls do nothing.
     */
    public void begin(int level)
    {
        if (root == null)
        {
            root = UndoManager2.getCurrent();
            if (root != null)
            {
                open = true;
                root.pushGroup(this, level, false);
            }
        }
    }

    public void begin()
    {
        begin(0);
    }

    public void start()
    {
        begin(0);
    }

    public void start(int level)
    {
        begin(level);
    }

    public void open(int level)
    {
        begin(level);
    }

    public void setMode(int level)
    {
        begin(level);
    }

    public void setGroupId(int level)
    {
        begin(level);
    }

    public void setKind(int level)
    {
        begin(level);
    }

    public void setFlags(int level)
    {
        begin(level);
    }

    public void setState(int level)
    {
        begin(level);
    }

    public void setLevel(int level)
    {
        begin(level);
    }

    public void setType(int level)
    {
        begin(level);
    }

    public void setCode(int level)
    {
        begin(level);
    }

    public void setLimit(int level)
    {
        begin(level);
    }

    // ---------- merging with the step before

    /**
     * A locked edit also takes in the newest undo step when it ends, so the two undo as one.
     */
    public void setLocked(boolean locked)
    {
        this.locked = locked;
    }

    public boolean isLocked()
    {
        return locked;
    }

    public void begin(boolean locked)
    {
        setLocked(locked);
    }

    public void setDirty(boolean locked)
    {
        setLocked(locked);
    }

    public void setCompound(boolean locked)
    {
        setLocked(locked);
    }

    public void setActive(boolean locked)
    {
        setLocked(locked);
    }

    // ---------- end

    /**
     * Closes the edit; an edit that was never opened, or is already closed, is left as it is, and
     * so is one whose manager has dropped all its groups since. The manager marks the edit instead
     * of closing it while it ends another group; the edit then stays open until the manager
     * closes it.
     */
    public void end()
    {
        if (open)
        {
            if (root.groupCount() > 0)
            {
                closeRequested = false;
                root.endGroup(this);
                open = closeRequested;
            }
            else
            {
                open = false;
            }
        }
    }

    public void commit()
    {
        end();
    }

    public void finish()
    {
        end();
    }

    public void close()
    {
        end();
    }

    /**
     * The step this edit left on the undo stack, or null when it recorded nothing.
     */
    public UndoItem getCombinedEdit()
    {
        return getCurrent();
    }

    // ---------- the group, as the manager sees it

    public UndoManager2 getRoot()
    {
        return root;
    }

    public UndoItem getCurrent()
    {
        return group.lastItem() != null ? group : null;
    }

    /**
     * The edit keeps no undo or redo of its own, so its group always passes on to the manager.
     */
    public boolean canUndo()
    {
        return false;
    }

    public boolean canRedo()
    {
        return false;
    }

    public void setContext(UndoContext context)
    {
        group.setContext(context);
    }

    public UndoContext getContext()
    {
        return group.getContext();
    }

    public void clear()
    {
        Stack<UndoItem> removed = new Stack<UndoItem>();
        popMatching(Integer.MAX_VALUE, removed);
    }

    public void discardAll()
    {
        clear();
    }

    public void commitAll()
    {
        end();
    }

    public void toggleMode()
    {
        group.toggleMode();
    }

    public void addItem(UndoItem item, boolean before)
    {
        group.addItemAt(item, before);
    }

    /**
     * Moves up to {@code count} items, newest first, onto {@code popped} and returns how many are
     * still owed.
     */
    public int popMatching(int count, Stack<UndoItem> popped)
    {
        while (count > 0 && group.lastItem() != null)
        {
            UndoItem item = group.lastItem();
            group.remove(item);
            popped.push(item);
            count--;
        }
        return count;
    }

    public UndoItem lastItem()
    {
        return group.lastItem();
    }

    /**
     * The manager marks an edit whose end was asked for while another group was open above it; it
     * is closed when that group ends.
     */
    public void setEnabled(boolean closeRequested)
    {
        this.closeRequested = closeRequested;
    }

    public boolean isEnabled()
    {
        return closeRequested;
    }

    /**
     * Called by the manager to close this group now: it comes off the manager's group stack.
     */
    public void beginGroup()
    {
        end();
    }

    public void endGroup()
    {
        end();
    }

    public void setGrouped(boolean grouped)
    {
        setLocked(grouped);
    }
}
