package app.conflict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import app.undo2.EditAction;

/** Actions recorded by the property conflict panel. */
public class PropertyConflictPanelTest {

    /** An action that counts its undos; execute answers as given. */
    private static class CountingAction extends EditAction {
        final boolean accepts;
        int undos;

        CountingAction(String name, boolean accepts) {
            super(name);
            this.accepts = accepts;
        }

        public boolean execute() {
            return accepts;
        }

        public void undo() {
            undos++;
        }
    }

    @Test
    public void aReplacedActionIsRemovedAndUndoneOnce() {
        app.model7.ModelContext model = new app.model7.ModelContext(new app.checkin.DiagramElementSet(), null, null, false, null);
        CommitDialog dialog = new CommitDialog(null, null, model, new app.dialog.BaseDialog2(),
                CommitDialog.KIND_BOTH, null, null, null);
        PropertyConflictPanel panel = new PropertyConflictPanel(dialog, null);
        CountingAction first = new CountingAction("name", true);
        CountingAction rejected = new CountingAction("name", false);

        panel.applyAction("name", first);
        panel.applyAction("name", rejected);
        panel.removeEntry("name");

        assertNull(model.getValue("name"));
        assertEquals(1, first.undos);
    }
}
