package app.print.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class PageTokenMenuTest {

    @Test
    public void thePopupOfAFieldPutsThePageTokenIntoTheFieldFocusedLast() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            ColorChecks checks = new ColorChecks();
            JFrame frame = new JFrame();
            frame.getContentPane().add(checks);
            frame.setSize(600, 400);
            frame.setVisible(true);
            try {
                checks.footerField.setText("Page  of 9");
                checks.footerField.setCaretPosition(5);
                FocusEvent focus = new FocusEvent(checks.footerField, FocusEvent.FOCUS_GAINED);
                for (java.awt.event.FocusListener l : checks.footerField.getFocusListeners())
                    l.focusGained(focus);
                MouseEvent release = new MouseEvent(checks.headerField, MouseEvent.MOUSE_RELEASED,
                        0, 0, 10, 5, 1, true, MouseEvent.BUTTON3);
                for (java.awt.event.MouseListener l : checks.headerField.getMouseListeners())
                    l.mouseReleased(release);
                JPopupMenu popup = find(frame.getLayeredPane());
                assertNotNull(popup);
                ((JMenuItem) popup.getComponent(2)).doClick();
                assertEquals("Page &[Page] of 9", checks.footerField.getText());
                assertEquals("", checks.headerField.getText());
            } finally {
                frame.dispose();
            }
        });
    }

    private static JPopupMenu find(Container c) {
        for (Component child : c.getComponents()) {
            if (child instanceof JPopupMenu && child.isShowing())
                return (JPopupMenu) child;
            if (child instanceof Container) {
                JPopupMenu p = find((Container) child);
                if (p != null)
                    return p;
            }
        }
        return null;
    }
}
