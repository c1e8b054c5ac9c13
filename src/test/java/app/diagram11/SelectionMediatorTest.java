package app.diagram11;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

import app.modeling.Edit;
import app.project.Project2;
import app2.pane.PaneItem;
import app2.pane.PaneState;

public class SelectionMediatorTest {

    static class Item implements PaneItem {
        final boolean persistent;
        final boolean needsEdit;
        final ArrayList<Boolean> applied = new ArrayList<Boolean>();

        Item(boolean persistent, boolean needsEdit) {
            this.persistent = persistent;
            this.needsEdit = needsEdit;
        }

        public boolean isAvailable() { return false; }
        public boolean isExpanded() { return false; }
        public void show(PaneState state, boolean side) { }
        public boolean needsEdit() { return needsEdit; }
        public boolean isEnabled() { return true; }
        public boolean isPersistent() { return persistent; }
        public void apply(Edit edit, boolean active) { applied.add(active); }
    }

    static class Mediator extends AbstractSelectionMediator {
        Mediator(SagittariusIIFrame frame) { super(frame, null); }
        protected boolean canHandle() { return true; }
        protected ArrayList<SagittariusIIFrame> getItems() { return new ArrayList<SagittariusIIFrame>(Arrays.asList(owner)); }
    }

    @Test
    public void selectionJoinsPausesResumesAndEndsTheTransaction() {
        SagittariusIIFrame frame = new SagittariusIIFrame(new Project2());
        Mediator mediator = new Mediator(frame);
        frame.beginTransaction();

        Item editing = new Item(false, true);
        mediator.onChange(editing);
        assertTrue(frame.isBatch());
        assertEquals(1, frame.getEdits().size());
        assertEquals(Arrays.asList(true), editing.applied);

        mediator.onChange("not an item");
        assertSame(editing, mediator.getSelection());

        Item persistent = new Item(true, true);
        mediator.onChange(persistent);
        assertFalse(frame.isInTransaction());
        assertTrue(mediator.suspended);
        assertTrue(persistent.applied.isEmpty());

        Item again = new Item(false, true);
        mediator.onChange(again);
        assertFalse(mediator.suspended);
        assertTrue(frame.isInTransaction());
        assertEquals(2, frame.getEdits().size());
        assertEquals(Arrays.asList(true), again.applied);

        mediator.onChange(new Item(false, false));
        assertFalse(frame.isInTransaction());
        assertTrue(frame.getEdits().isEmpty());
    }

    @Test
    public void descriptionToggleWithoutPaneHidesItAndClearsSuspension() {
        SagittariusIIFrame frame = new SagittariusIIFrame(new Project2());
        Mediator mediator = new Mediator(frame);
        frame.beginTransaction();
        mediator.onChange(new Item(true, false));
        assertTrue(mediator.suspended);

        assertFalse(frame.toggleDescriptionPane());
        assertFalse(mediator.suspended);
    }
}
