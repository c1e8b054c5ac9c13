package app.dialog5;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class ExchangeWindowTest {

    /** The nth component of the type (and button text, when given), in the order they were added. */
    private static <T extends Component> T find(Container root, Class<T> type, String text, int nth) {
        List<T> all = new ArrayList<T>();
        collect(root, type, text, all);
        return all.get(nth);
    }

    private static <T extends Component> void collect(Container root, Class<T> type, String text, List<T> all) {
        for (Component c : root.getComponents()) {
            if (type.isInstance(c) && (text == null || text.equals(((AbstractButton) c).getText()))) {
                all.add(type.cast(c));
            }
            if (c instanceof Container) {
                collect((Container) c, type, text, all);
            }
        }
    }

    @Test
    public void selectedFilesMoveAcrossAndSelectAllTakesEveryFile() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            ExchangeWindow window = new ExchangeWindow(null, "Files",
                    Arrays.asList("a.vpp", "b.vpp", "c.vpp"), Collections.singletonList("d.vpp"));
            JList available = find(window.getContentPane(), JList.class, null, 0);
            available.setSelectedIndex(1);
            find(window.getContentPane(), AbstractButton.class, ">", 0).doClick();
            assertEquals(Arrays.asList("d.vpp", "b.vpp"), window.getChosenFiles());

            find(window.getContentPane(), AbstractButton.class, "Select All", 0).doClick();
            find(window.getContentPane(), AbstractButton.class, ">", 0).doClick();
            assertEquals(Arrays.asList("d.vpp", "b.vpp", "a.vpp", "c.vpp"), window.getChosenFiles());
            assertEquals(0, available.getModel().getSize());

            JList chosen = find(window.getContentPane(), JList.class, null, 1);
            find(window.getContentPane(), AbstractButton.class, "Select All", 1).doClick();
            find(window.getContentPane(), AbstractButton.class, "Deselect All", 1).doClick();
            find(window.getContentPane(), AbstractButton.class, "<", 0).doClick();
            assertEquals(4, chosen.getModel().getSize());
            window.dispose();
        });
    }
}
