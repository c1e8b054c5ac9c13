package app.altarex;

import static org.junit.Assert.assertTrue;

import java.awt.Container;

import javax.swing.JTextField;

import org.junit.Test;

import app.dialog.Gui;
import app.report.model.ReportEntry;

public class ObjectConflictPanelTest {

    @Test
    public void originalDescriptionShowsTheNewFileValue() {
        ReportEntry entry = new ReportEntry("r1", null);
        entry.setFooter("current description");
        entry.setCaption("original description");
        ObjectConflictPanel panel = new ObjectConflictPanel(null);
        panel.setProperty(entry);
        assertTrue(Gui.findAll((Container) panel.getComponent(), JTextField.class).stream()
                .anyMatch(field -> "original description".equals(field.getText())));
    }
}
