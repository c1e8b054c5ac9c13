package ui.linestyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.BasicStroke;
import java.awt.Container;
import java.awt.Shape;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.Test;

import app.style.BasicLineStyle;
import app.style.CompositeLineStyle;
import app.style.ZigzagLineStyle;
import ui.stroke.LineStyleList;

public class LineStyleDialogTest {

    private static void click(Container root, String text) {
        for (java.awt.Component child : root.getComponents()) {
            if (child instanceof AbstractButton && text.equals(((AbstractButton)child).getText())) {
                ((AbstractButton)child).doClick();
                return;
            }
            if (child instanceof Container) {
                click((Container)child, text);
            }
        }
    }

    /** A style added in the dialog reaches the user's list only through OK; Cancel drops it. */
    @Test
    public void addedStylesAreKeptByOkAndDroppedByCancel() throws Exception {
        LineStyleList styles = new LineStyleList();
        styles.add(new BasicLineStyle(new BasicStroke(2f)));
        AtomicInteger changes = new AtomicInteger();
        styles.addChangeListener(changes::incrementAndGet);

        SwingUtilities.invokeAndWait(() -> {
            LineStyleDialog cancelled = new LineStyleDialog(styles);
            cancelled.controller.addCompositeStyle();
            assertEquals(2, cancelled.getStyles().size());
            click(cancelled, "Cancel");

            LineStyleDialog kept = new LineStyleDialog(styles);
            kept.controller.addZigzagStyle();
            // The editor shows the new style, selected in the list.
            assertTrue(kept.getEditorPanel().getStroke() instanceof ZigzagLineStyle);
            click(kept, "OK");
        });

        assertEquals(2, styles.size());
        assertTrue(styles.get(1) instanceof ZigzagLineStyle);
        assertEquals(1, changes.get());
    }

    /** The double line leaves its middle clear; the zigzag swings to both sides of the line. */
    @Test
    public void doubleAndZigzagLinesDrawTheirShapes() {
        Line2D line = new Line2D.Float(0, 50, 100, 50);

        Shape doubled = new CompositeLineStyle(2f, new BasicStroke(6f)).createStroke(1f).createStrokedShape(line);
        assertFalse(doubled.contains(50, 50));
        assertTrue(doubled.contains(50, 52.5));

        Rectangle2D zigzag = new ZigzagLineStyle(4f, 10f, new BasicStroke(1f)).getStroke(2).createStrokedShape(line).getBounds2D();
        assertTrue(zigzag.getMinY() <= 50 - 8 && zigzag.getMaxY() >= 50 + 8);
        assertEquals(100, zigzag.getWidth(), 5);
    }
}
