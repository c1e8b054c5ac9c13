package app.menu6;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.menu7.MenuItem;
import ui.model.PreferenceItem;

public class ActionItemModelTest {

    /** A boolean preference kept in the test, so no global option is touched. */
    static class Flag extends PreferenceItem {
        Object value = Boolean.FALSE;

        public Object getValue() {
            return value;
        }

        public void setValue(Object value) {
            this.value = value;
            notifyListener();
        }

        public boolean isEnabled() {
            return true;
        }
    }

    private static MenuItem action() {
        MenuItem action = new MenuItem();
        action.setName("ShowGrid");
        action.setTooltip("Show Grid");
        action.setExpandable(true);
        return action;
    }

    @Test
    public void checkingTheMenuItemStoresItsStateInThePreference() {
        Flag flag = new Flag();
        ActionCheckBoxItem item = new ActionCheckBoxItem(action(), flag, "ShowGrid");
        item.doClick(0);
        assertEquals(Boolean.TRUE, flag.value);
        item.doClick(0);
        assertEquals(Boolean.FALSE, flag.value);
    }
}
