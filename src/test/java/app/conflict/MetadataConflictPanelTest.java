package app.conflict;

import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JTextField;

import org.junit.Test;

import app.report.model.ReportEntry;

public class MetadataConflictPanelTest {

    private static boolean showsText(Component c, String text) {
        if (c instanceof JTextField && text.equals(((JTextField) c).getText()))
            return true;
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents())
                if (showsText(child, text))
                    return true;
        return false;
    }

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
        assertTrue(showsText(panel.getComponent(), "original description"));
    }
}
