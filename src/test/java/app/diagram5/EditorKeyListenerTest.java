package app.diagram5;

import static org.junit.Assert.assertEquals;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.lang.reflect.Proxy;

import javax.swing.JTextField;

import org.junit.Test;

public class EditorKeyListenerTest {

    /** Ctrl+Up while editing selects the row above, Ctrl+Down the row below. */
    @Test
    public void ctrlUpSelectsThePreviousRowAndCtrlDownTheNext() {
        final StringBuilder moves = new StringBuilder();
        AbstractDiagramPane pane = new AbstractDiagramPane() {
            public void selectNext() { moves.append("next "); }
            public void selectPrevious() { moves.append("previous "); }
        };
        KeyEventHandler keys = (KeyEventHandler) Proxy.newProxyInstance(KeyEventHandler.class.getClassLoader(),
            new Class<?>[] { KeyEventHandler.class }, (proxy, method, args) -> Boolean.FALSE);
        AbstractElementList list = new AbstractElementList(pane, keys) {
            public double getScale() { return 1; }
        };
        final JTextField field = new JTextField();
        Editor editor = (Editor) Proxy.newProxyInstance(Editor.class.getClassLoader(), new Class<?>[] { Editor.class },
            (proxy, method, args) -> "getOwnerComponent".equals(method.getName()) ? field
                : "isPopupVisible".equals(method.getName()) ? Boolean.FALSE : null);
        EditorKeyListener listener = new EditorKeyListener(new CellEditorHost(list, keys), editor);

        listener.keyPressed(new KeyEvent(field, KeyEvent.KEY_PRESSED, 0, InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_UP, KeyEvent.CHAR_UNDEFINED));
        listener.keyPressed(new KeyEvent(field, KeyEvent.KEY_PRESSED, 0, InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED));
        assertEquals("previous next ", moves.toString());
    }
}
