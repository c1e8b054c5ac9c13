package app.menu6;

import static org.junit.Assert.assertSame;

import org.junit.Test;

import app.menu7.MenuEntry;
import app.menu7.MenuItem;
import ui.model.SpellCheckPreference;

public class ActionItemModelTest {

    @Test
    public void anItemTakesItsModelUnderEachNameOfThePair() {
        SpellCheckPreference preference = new SpellCheckPreference();
        MenuEntry entry = new MenuEntry();
        entry.setTooltip("Check Spelling");
        ActionItem button = new SplitButton(entry, preference, "SpellChecking");
        assertSame(preference, button.getItemModel());
        assertSame(preference, button.getModel4());
        MenuItem action = new MenuItem();
        action.setName("SpellChecking");
        ActionItem item = new ActionCheckBoxItem(action, null, "SpellChecking");
        item.setModel2(preference);
        assertSame(preference, item.getBinding());
    }
}
