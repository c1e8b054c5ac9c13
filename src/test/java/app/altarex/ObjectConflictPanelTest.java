package app.altarex;

import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JTextField;

import org.junit.Test;

import app.report.model.ReportEntry;

public class ObjectConflictPanelTest {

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
        ReportEntry entry = new ReportEntry("r1", null);
        entry.setFooter("current description");
        entry.setCaption("original description");
        ObjectConflictPanel panel = new ObjectConflictPanel(null);
        panel.setProperty(entry);
        assertTrue(showsText(panel.getComponent(), "original description"));
    }
}
