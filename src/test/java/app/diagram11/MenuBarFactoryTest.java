package app.diagram11;

import static org.junit.Assert.assertTrue;

import javax.swing.JCheckBoxMenuItem;

import org.junit.Test;

import app.menu7.MenuItem;

public class MenuBarFactoryTest {

    /** A boolean toggle item (mode 'b') of the menu model becomes a check box in the menu bar. */
    @Test
    public void aToggleItemBecomesACheckBox() {
        MenuItem model = new MenuItem();
        model.setName("ShowGrid");
        model.setTooltip("Show Grid");
        model.setMode('b');
        assertTrue(MenuBarFactory.createMenuItem(model, null, "Menu") instanceof JCheckBoxMenuItem);
    }
}
