package app.model.editor;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.undo2.EditAction;

public class PropertyPanelTest {

    private static class CountingAction extends EditAction {
        private final boolean accepts;
        int undone;

        CountingAction(boolean accepts) {
            super(null);
            this.accepts = accepts;
        }

        public boolean execute() {
            return accepts;
        }

        public void undo() {
            undone++;
        }
    }

    @Test
    public void rejectedReplacementUndoesOldActionOnce() {
        PropertyPanel panel = new PropertyPanel(new ModelEditorPanel(null, null, null, null, true));
        CountingAction old = new CountingAction(true);
        panel.overwrite("row", old);
        panel.overwrite("row", new CountingAction(false));
        panel.removeNode("row");
        assertEquals(1, old.undone);
    }
}
