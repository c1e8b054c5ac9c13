package app.drawerlayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.JMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import org.junit.Test;

import com.vp.plugin.action.VPContextActionController;

public class DrawerLayoutMenuPopulatorTest {

    /** A controller over one stored layout, whose items run the menu's action with their layout. */
    static class Controller implements DrawerLayoutController {
        int layout = 3;

        public JRadioButtonMenuItem createLayoutItem(int current, final int action, String label, String arg2,
                final VPContextActionController actionController, String menuKey, String logKey) {
            JRadioButtonMenuItem item = new JRadioButtonMenuItem(label, current == action);
            item.setActionCommand(String.valueOf(action));
            item.addActionListener(e -> actionController.performAction(null, null, e));
            return item;
        }

        public int getDrawerLayout() {
            return layout;
        }

        public int getCurrentLayout() {
            return layout;
        }

        public void setLayout(int selector) {
            layout = selector;
        }
    }

    @Test
    public void menuOffersTheThreeLayoutsOnceAndSetsTheChosenOne() {
        Controller controller = new Controller();
        DrawerLayoutMenuPopulator populator = new DrawerLayoutMenuPopulator(controller, "Class.drawerLayout");
        JMenu menu = new JMenu();
        menu.addMenuListener(populator);
        for (int open = 0; open < 2; open++) {
            for (MenuListener listener : menu.getMenuListeners()) {
                listener.menuSelected(new MenuEvent(menu));
            }
        }
        assertEquals(3, menu.getItemCount());
        assertTrue(menu.getItem(0).getText(), menu.getItem(0).getText().startsWith("Follow Diagram (Wrap"));
        assertTrue(menu.getItem(2).isSelected());
        menu.getItem(1).doClick();
        assertEquals(2, controller.layout);
    }
}
