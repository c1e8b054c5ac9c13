package app.branch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;

import org.junit.Test;

import app.vcs.model.ItemList;

/** The pattern synchronization dialog's buttons stay in its button row and share one width. */
public class PatternSyncDialogTest {

    @Test
    public void okAndCancelShareOneWidthInTheirRow() {
        PatternSyncDialog dialog = new PatternSyncDialog(new ItemList(), true);
        List<JButton> buttons = new ArrayList<JButton>();
        collect(dialog, buttons);

        JButton ok = named(buttons, "OK");
        JButton cancel = named(buttons, "Cancel");
        assertSame(ok.getParent(), cancel.getParent());
        assertEquals(ok.getPreferredSize().width, cancel.getPreferredSize().width);
        assertTrue(ok.getPreferredSize().width >= 75);
    }

    private static JButton named(List<JButton> buttons, String text) {
        for (JButton button : buttons) {
            if (text.equals(button.getText())) {
                return button;
            }
        }
        throw new AssertionError("no button " + text);
    }

    private static void collect(Container parent, List<JButton> found) {
        for (Component child : parent.getComponents()) {
            if (child instanceof JButton) {
                found.add((JButton) child);
            } else if (child instanceof Container) {
                collect((Container) child, found);
            }
        }
    }
}
