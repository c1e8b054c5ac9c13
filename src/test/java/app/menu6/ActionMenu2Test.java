package app.menu6;

import static org.junit.Assert.assertEquals;

import javax.swing.JMenuItem;

import org.junit.Test;

import app.menu7.SubMenu;
import ui.model.MultiValuePreference;

public class ActionMenu2Test {

    /** A one-of-several preference kept in the test. */
    static class Choice extends MultiValuePreference {
        Object value = "Small";

        public Object[] getChoices() {
            return new Object[] {"Small", "Large"};
        }

        public boolean isMultiple() {
            return false;
        }

        public Object getValue() {
            return value;
        }

        public void setValue(Object value) {
            this.value = value;
        }

        public boolean isEnabled() {
            return true;
        }
    }

    @Test
    public void menuTakesItsDefinitionAndWritesTheChosenValueBack() {
        SubMenu def = new SubMenu();
        def.setName("IconSize");
        def.setTooltip("Icon Size");
        def.setType('I');
        Choice choice = new Choice();

        ActionMenu2 menu = new ActionMenu2(def, choice, null, "menu");

        assertEquals('I', menu.getMnemonic());
        assertEquals("Icon Size", menu.getText());
        assertEquals(2, menu.getMenuComponentCount());
        ((JMenuItem) menu.getMenuComponent(1)).doClick(0);
        assertEquals("Large", choice.value);
    }
}
