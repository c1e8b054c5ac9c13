package app.undo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import app.command.CreateCommand;
import app.undo4.UndoHost;
import app.undo4.UndoItem;
import app.undo4.UndoManager2;
import app.undo4.UndoableItem;

public class CompoundEditTest
{
    private final List<String> log = new ArrayList<String>();
    private UndoManager2 history;

    @Before
    public void setUp()
    {
        UndoManager2.setSyncHandler(new IdleHost());
        history = UndoManager2.getCurrent();
        history.clear();
        history.configure(0, true);
    }

    private void change(String name)
    {
        history.remember(new Change(name, log));
    }

    @Test
    public void changesBetweenBeginAndEndUndoAsOneStepInReverse()
    {
        CompoundEdit edit = new CompoundEdit();
        edit.add(new CreateCommand(null, "Move", 0));
        edit.begin(0);
        change("a");
        change("b");
        change("c");
        edit.end();

        assertEquals(1, history.undoCount());
        assertEquals("Move", history.peekUndo().getDisplayName());
        history.undo();
        assertEquals("[undo c, undo b, undo a]", log.toString());
        log.clear();
        history.redo();
        assertEquals("[redo a, redo b, redo c]", log.toString());
    }

    @Test
    public void stepsUndoNewestFirstAndRedoInTheirOrder()
    {
        change("a");
        change("b");
        history.undo();
        history.undo();
        history.redo();
        assertEquals("[undo b, undo a, redo a]", log.toString());
    }

    @Test
    public void levelPullsTheStepsRecordedBeforeIntoTheEdit()
    {
        change("a");
        change("b");
        CompoundEdit edit = new CompoundEdit();
        edit.begin(1);
        change("c");
        edit.commit();

        assertEquals(2, history.undoCount());
        history.undo();
        assertEquals("[undo c, undo b]", log.toString());
    }

    @Test
    public void lockedEditTakesInTheNewestStepWhenItEnds()
    {
        change("a");
        CompoundEdit edit = new CompoundEdit();
        edit.begin();
        edit.setCompound(true);
        change("b");
        edit.end();

        assertEquals(1, history.undoCount());
        history.undo();
        assertEquals("[undo b, undo a]", log.toString());
    }

    @Test
    public void editThatRecordedNothingLeavesNoStep()
    {
        CompoundEdit edit = new CompoundEdit();
        edit.setMode(0);
        edit.finish();
        assertEquals(0, history.undoCount());
        assertNull(edit.getCombinedEdit());
        assertEquals(0, history.groupCount());
    }

    @Test
    public void endingAnOuterEditClosesTheEditsOpenedInsideIt()
    {
        CompoundEdit outer = new CompoundEdit();
        outer.begin(0);
        change("a");
        CompoundEdit inner = new CompoundEdit();
        inner.start(0);
        change("b");
        outer.end();

        assertEquals(0, history.groupCount());
        inner.end();
        assertEquals(0, history.groupCount());
        assertEquals(1, history.undoCount());
        history.undo();
        assertEquals("[undo b, undo a]", log.toString());
    }

    @Test
    public void editEndedAfterTheHistoryWasClearedLeavesNoStep()
    {
        CompoundEdit edit = new CompoundEdit();
        edit.begin(0);
        change("a");
        history.clear();
        edit.end();
        assertEquals(0, history.undoCount());
    }

    @Test
    public void aNewChangeClearsRedo()
    {
        change("a");
        history.undo();
        assertTrue(history.canRedo());
        change("b");
        assertFalse(history.canRedo());
    }

    @Test
    public void historyPastItsLimitDropsTheOldestStep()
    {
        history.configure(2, false);
        change("a");
        change("b");
        change("c");
        assertEquals(2, history.undoCount());
        history.undo();
        history.undo();
        history.undo();
        assertEquals("[undo c, undo b]", log.toString());
    }

    /** A recorded change that logs its undo and redo. */
    static class Change implements UndoableItem
    {
        private final String name;
        private final List<String> log;
        private UndoManager2 parent;
        private boolean enabled;

        Change(String name, List<String> log)
        {
            this.name = name;
            this.log = log;
        }

        public void undo() { log.add("undo " + name); }
        public void redo() { log.add("redo " + name); }
        public void collectLabels(HashSet<String> labels) { labels.add(name); }
        public void markActive() { }
        public void markInactive() { }
        public void setValue(Object value) { }
        public Object getValue() { return name; }
        public void clearKey() { }
        public void setParent(UndoManager2 parent) { this.parent = parent; }
        public UndoManager2 getParent() { return parent; }
        public void setEnabled(boolean enabled) { this.enabled = enabled; }
        public boolean isEnabled() { return enabled; }
        public String getDisplayName() { return name; }
    }

    /** A host that never syncs. */
    static class IdleHost implements UndoHost
    {
        public boolean isActive() { return false; }
        public boolean isHeldBy(Thread owner) { return false; }
        public UndoItem findItem(Object key) { return null; }
        public void lock() { }
        public void unlock() { }
        public void reset() { }
        public void sync() { }
        public String nameOf(UndoItem item) { return null; }
    }
}
