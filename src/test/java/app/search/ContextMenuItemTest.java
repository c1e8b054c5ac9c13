package app.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;

import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;

import org.junit.Test;

import app.dropdown.TextValue;
import toolbar.action.BaseAction;

public class ContextMenuItemTest {

    static class CountAction extends BaseAction {
        final boolean allowed;
        int runs;

        CountAction(String label, boolean allowed) {
            this.allowed = allowed;
            setLabel(label);
        }

        public boolean canPerform() {
            return allowed;
        }

        public boolean performAction() {
            runs++;
            return true;
        }
    }

    @Test
    public void pressingTheButtonShowsTheMenuBuiltFromItsItemsAndContributors() throws Exception {
        CountAction grow = new CountAction("Grow", false);
        CountAction extra = new CountAction("Extra", true);
        MenuContributor contributor = new MenuContributor() {
            public boolean hasEnabledItem() {
                return extra.canPerform();
            }

            public boolean hasItem() {
                return true;
            }

            public void populate(MenuSink menu) {
                menu.addItem(new JMenuItem(extra));
            }
        };
        ContextMenuModel onlyGrow = new ContextMenuModel(new Object[] { "Size", grow });
        assertTrue(onlyGrow.hasItem());
        assertFalse(onlyGrow.hasEnabledItem());
        ContextMenuModel model = new ContextMenuModel(new Object[] { "Size", grow, null, contributor });
        assertTrue(model.hasEnabledItem());

        ContextMenuItem button = new ContextMenuItem(model, true);
        JFrame frame = new JFrame();
        JPopupMenu[] shown = new JPopupMenu[1];
        try {
            SwingUtilities.invokeAndWait(() -> {
                frame.add(button);
                frame.pack();
                frame.setVisible(true);
                button.doClick();
                for (MenuElement e : javax.swing.MenuSelectionManager.defaultManager().getSelectedPath()) {
                    if (e instanceof JPopupMenu) shown[0] = (JPopupMenu) e;
                }
            });
            JPopupMenu menu = shown[0];
            assertTrue(menu != null && menu.isVisible());
            assertSame(button, menu.getInvoker());
            Component[] items = menu.getComponents();
            assertEquals(4, items.length);
            assertEquals("Size", ((TextValue) items[0]).getText());
            assertSame(grow, ((JMenuItem) items[1]).getAction());
            assertSame(grow, model.getMenuItem(grow).getAction());
            assertTrue(items[2] instanceof JSeparator && !(items[2] instanceof TextValue));
            ((JMenuItem) items[3]).doClick();
            assertEquals(1, extra.runs);
        } finally {
            SwingUtilities.invokeAndWait(frame::dispose);
        }
    }
}
