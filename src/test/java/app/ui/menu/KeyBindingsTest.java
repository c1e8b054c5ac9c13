package app.ui.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JPanel;
import javax.swing.KeyStroke;

import org.junit.Test;

import app.util.PlatformInfo;

public class KeyBindingsTest {

    private static final int MENU_MASK = PlatformInfo.isMac() ? InputEvent.META_DOWN_MASK : InputEvent.CTRL_DOWN_MASK;

    private static KeyEvent press(int modifiers, int keyCode) {
        return new KeyEvent(new JPanel(), KeyEvent.KEY_PRESSED, 0L, modifiers, keyCode, KeyEvent.CHAR_UNDEFINED);
    }

    @Test
    public void duplicateTakesItsStrokeFromTheTable() {
        assertEquals(KeyStroke.getKeyStroke(KeyEvent.VK_E, MENU_MASK), KeyBindings.getKeyStroke(103));
        assertTrue(new KeyBindings().matches(103, press(MENU_MASK, KeyEvent.VK_E)));
        assertFalse(new KeyBindings().matches(103, press(MENU_MASK | InputEvent.SHIFT_DOWN_MASK, KeyEvent.VK_E)));
        assertFalse(new KeyBindings().matches(103, press(0, KeyEvent.VK_E)));
    }

    @Test
    public void anActionWithoutALineHasNoStroke() {
        assertNull(KeyBindings.getKeyStroke(221));
        assertFalse(new KeyBindings().matches(221, press(0, KeyEvent.VK_INSERT)));
    }

    @Test
    public void controlBecomesTheMenuKeyOnlyWhereAsked() {
        assertEquals(InputEvent.CTRL_MASK, KeyBindings.buildModifiers(InputEvent.CTRL_MASK, false, InputEvent.META_MASK));
        int swapped = KeyBindings.adjust(InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK, true, InputEvent.META_MASK);
        assertEquals(PlatformInfo.isMac() ? InputEvent.META_MASK | InputEvent.SHIFT_MASK
                : InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK, swapped);
    }
}
