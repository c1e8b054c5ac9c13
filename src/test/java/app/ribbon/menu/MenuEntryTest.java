package app.ribbon.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.Test;
import org.pushingpixels.flamingo.api.common.JCommandMenuButton;
import org.pushingpixels.flamingo.api.common.popup.JCommandPopupMenu;

public class MenuEntryTest {

    /** "A, separator, separator, B, separator" fills a popup menu with A, one separator and B. */
    @Test
    public void separatorsAreNotRepeatedNorTrailing() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JCommandPopupMenu menu = new JCommandPopupMenu();
            MenuEntry[] entries = { new ButtonEntry(new JCommandMenuButton("A", null)), new SeparatorEntry(),
                    new SeparatorEntry(), new ButtonEntry(new JCommandMenuButton("B", null)), new SeparatorEntry() };
            for (int i = 0; i < entries.length; i++) {
                entries[i].addTo(menu, i + 1 < entries.length ? entries[i + 1] : null);
            }
            List<Component> shown = menu.getMenuComponents();
            assertEquals(3, shown.size());
            assertTrue(shown.get(0) instanceof JCommandMenuButton);
            assertTrue(shown.get(2) instanceof JCommandMenuButton);
        });
    }
}
