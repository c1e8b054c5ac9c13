package app.conflict;

import static org.junit.Assert.assertTrue;

import java.awt.Container;

import javax.swing.JTextField;

import org.junit.Test;

import app.dialog.Gui;
import app.report.model.ReportEntry;

public class MetadataConflictPanelTest {

    @Test
    public void originalDescriptionShowsTheNewFileValue() {
        app.model7.ModelContext model = new app.model7.ModelContext(new app.checkin.DiagramElementSet(), null, null, false, null);
        CommitDialog dialog = new CommitDialog(null, null, model, new app.dialog.BaseDialog2(),
                CommitDialog.KIND_BOTH, null, null, null);
        ReportEntry entry = new ReportEntry("r1", null);
        entry.setFooter("current description");
        entry.setCaption("original description");
        MetadataConflictPanel panel = new MetadataConflictPanel(dialog, null);
        panel.setConflict(entry);
        assertTrue(Gui.findAll((Container) panel.getComponent(), JTextField.class).stream()
                .anyMatch(field -> "original description".equals(field.getText())));
    }
}
