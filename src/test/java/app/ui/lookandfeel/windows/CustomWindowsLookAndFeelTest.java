package app.ui.lookandfeel.windows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.UIDefaults;

import org.junit.Test;

import app.icons.CheckBoxIcon;
import custom.laf.SeparatorUI;
import v.winui.ThemedCheckBoxUI;

public class CustomWindowsLookAndFeelTest {

    @Test
    public void mapsItsOwnDelegatesAndIconsAndIsNotSupportedOffWindows() {
        CustomWindowsLookAndFeel laf = new CustomWindowsLookAndFeel();
        UIDefaults defaults = laf.getDefaults();
        assertEquals(ThemedCheckBoxUI.class.getName(), defaults.get("CheckBoxUI"));
        assertEquals(SeparatorUI.class.getName(), defaults.get("PopupMenuSeparatorUI"));
        assertTrue(defaults.getIcon("CheckBox.icon") instanceof CheckBoxIcon);
        assertFalse(laf.isSupportedLookAndFeel());
    }
}
