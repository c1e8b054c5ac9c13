package app.menu6;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.dialog.Gui;
import app.menu7.MenuEntry;
import app.settings2.OptionsRegistry;
import ui.model.SpellCheckPreference;

public class ToggleButtonTest {

    @Test
    public void pressingTheToggleStoresItsStateInTheBoundPreference() throws Exception {
        boolean before = OptionsRegistry.getInstance().getSpellCheckingOptions().isSpellCheckingEnabled();
        MenuEntry entry = new MenuEntry();
        entry.setTitle("Spell Checking");
        entry.setTooltip("Check spelling");
        ToggleButton button = new ToggleButton(entry, new SpellCheckPreference(), "SpellChecking");
        assertEquals(before, button.isSelected());

        Gui.edt(() -> button.doClick(0));

        assertEquals(!before, OptionsRegistry.getInstance().getSpellCheckingOptions().isSpellCheckingEnabled());
        assertEquals(!before, button.isSelected());
        Gui.edt(() -> button.doClick(0));
        assertEquals(before, OptionsRegistry.getInstance().getSpellCheckingOptions().isSpellCheckingEnabled());
    }
}
