package app.menu6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import javax.swing.SwingUtilities;

import org.junit.Test;

import app.menu7.MenuEntry;
import ui.model.ToolItem2;

public class ToolbarButtonTest {

    static class CountingItem extends ToolItem2 {
        int runs = 0;
        boolean enabled = true;

        public void activate() {
            runs++;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }

    @Test
    public void aClickActivatesTheBoundItemAndTheItemsUpdatesReachTheButton() throws Exception {
        MenuEntry entry = new MenuEntry();
        entry.setTitle("Refresh");
        entry.setTooltip("Refresh");
        CountingItem item = new CountingItem();
        ToolbarButton button = new ToolbarButton(entry, item, "Refresh");

        button.doClick(0);
        assertEquals(1, item.runs);

        item.enabled = false;
        SwingUtilities.invokeAndWait(item::notifyUpdate);
        assertFalse(button.isEnabled());
    }
}
