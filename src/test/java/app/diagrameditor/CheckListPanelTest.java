package app.diagrameditor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import java.awt.Component;
import java.awt.Container;

import javax.swing.AbstractButton;

import org.junit.Test;

/**
 * The list of files to save: every file starts checked, None and All change them all, and the
 * checked values are the paths the caller saves.
 */
public class CheckListPanelTest {

    private static AbstractButton button(Container c, String text) {
        for (Component child : c.getComponents()) {
            if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText())) {
                return (AbstractButton) child;
            }
        }
        return null;
    }

    @Test
    public void allAndNoneButtonsSetWhatIsSaved() {
        String[] paths = { "/p/Main.vpp", "/p/Parts.vpp" };
        CheckListPanel panel = new CheckListPanel(new String[] { "Main.vpp", "Parts.vpp" }, paths);
        panel.createContent();
        Container buttons = (Container) panel.createButtons();
        assertArrayEquals(paths, panel.getCheckedValues());

        button(buttons, "None").doClick();
        assertNull(panel.getCheckedValues());
        button(buttons, "All").doClick();
        assertArrayEquals(paths, panel.getCheckedValues());
    }

    @Test
    public void listsOfUnequalLengthGiveNoItems() {
        CheckListPanel panel = new CheckListPanel(new String[] { "a", "b" }, new String[] { "x" });
        panel.createContent();
        assertNull(panel.getCheckedValues());
    }
}
