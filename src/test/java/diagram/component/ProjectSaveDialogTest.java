package diagram.component;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The save dialog lists what is to be saved, all checked; None unchecks them and Yes closes it.
 */
public class ProjectSaveDialogTest {

    private static AbstractButton button(Container c, String text) {
        for (Component child : c.getComponents()) {
            if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText())) {
                return (AbstractButton) child;
            }
            if (child instanceof Container) {
                AbstractButton b = button((Container) child, text);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    private static void pressWhenShown(final String... texts) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                for (Window w : Window.getWindows()) {
                    if (w instanceof ProjectSaveDialog && w.isShowing() && button(w, texts[0]) != null) {
                        for (String text : texts) {
                            button(w, text).doClick();
                        }
                        return;
                    }
                }
                SwingUtilities.invokeLater(this);
            }
        });
    }

    @Test
    public void noneThenYesLeavesEverythingUnselected() {
        String[] names = { "/p/Main.vpp", "/p/Parts.vpp" };
        pressWhenShown("None", "Yes");
        ProjectSaveDialog dialog = new ProjectSaveDialog(null, new String[] { "Main.vpp", "Parts.vpp" }, names);
        assertEquals(ProjectSaveDialog.OK_OPTION, dialog.getResult());
        assertNull(dialog.getSelectedNames());
        assertArrayEquals(names, dialog.getUnselectedNames());
        dialog.dispose();
    }

    @Test
    public void itemsStartCheckedAndNoCancels() {
        String[] names = { "/p/Main.vpp" };
        pressWhenShown("None", "All", "No");
        ProjectSaveDialog dialog = new ProjectSaveDialog(null, new String[] { null }, names);
        assertEquals(ProjectSaveDialog.CANCEL_OPTION, dialog.getResult());
        assertArrayEquals(names, dialog.getSelectedNames());
        dialog.dispose();
    }
}
