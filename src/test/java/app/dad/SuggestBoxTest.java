package app.dad;

import static org.junit.Assert.assertEquals;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.SwingUtilities;

import org.junit.Test;

/** A key pressed in the box's field leaves the list on the item that the field's text then names. */
public class SuggestBoxTest {

    @Test
    public void shiftKeepsTheItemAndBackspaceSelectsTheShorterName() throws Exception {
        final SuggestBox box = new SuggestBox("Font", new String[] {"Arial", "Dialog"});
        SwingUtilities.invokeAndWait(() -> {
            box.setText("Arial");
            press(box, KeyEvent.VK_SHIFT, KeyEvent.CHAR_UNDEFINED);
        });
        SwingUtilities.invokeAndWait(() -> {});
        assertEquals("Arial", box.list.getSelectedValue());
        SwingUtilities.invokeAndWait(() -> {
            box.setText("Ariall");
            press(box, KeyEvent.VK_BACK_SPACE, '\b');
            // what the field's own Backspace does once its key listeners have run
            box.textField.setText("Arial");
        });
        SwingUtilities.invokeAndWait(() -> {});
        assertEquals("Arial", box.list.getSelectedValue());
    }

    private static void press(SuggestBox box, int code, char c) {
        KeyEvent e = new KeyEvent(box.textField, KeyEvent.KEY_PRESSED, 0, 0, code, c);
        for (KeyListener l : box.textField.getKeyListeners()) {
            l.keyPressed(e);
        }
    }
}
