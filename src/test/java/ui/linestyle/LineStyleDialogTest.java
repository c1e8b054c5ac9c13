package ui.linestyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.BasicStroke;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

import app.dialog.Gui;
import app.style.BasicLineStyle;
import app.style.CompositeLineStyle;
import app.style.LineStyleElement;
import app.style.ZigzagLineStyle;
import ui.stroke.LineStyleList;

public class LineStyleDialogTest {

    /** A style added in the dialog reaches the user's list only through OK; Cancel drops it. */
    @Test
    public void addedStylesAreKeptByOkAndDroppedByCancel() throws Exception {
        LineStyleList styles = new LineStyleList();
        styles.add(new BasicLineStyle(new BasicStroke(2f)));
        AtomicInteger changes = new AtomicInteger();
        styles.addChangeListener(changes::incrementAndGet);

        LineStyleDialog[] dialog = new LineStyleDialog[2];
        Gui.edt(() -> {
            dialog[0] = new LineStyleDialog(styles);
            dialog[0].controller.addCompositeStyle();
        });
        assertEquals(2, dialog[0].getStyles().size());
        Gui.press(dialog[0], "Cancel");

        Gui.edt(() -> {
            dialog[1] = new LineStyleDialog(styles);
            dialog[1].controller.addZigzagStyle();
        });
        // The editor shows the new style, selected in the list.
        assertTrue(dialog[1].getEditorPanel().getStroke() instanceof ZigzagLineStyle);
        Gui.press(dialog[1], "OK");

        assertEquals(2, styles.size());
        assertTrue(styles.get(1) instanceof ZigzagLineStyle);
        assertEquals(1, changes.get());
    }

    /**
     * The first field of a shown line steps up from the line's own value, 2 to 3, through OK: the
     * width of a plain line, the inner width of a double line, the amplitude of a zigzag.
     */
    @Test
    public void firstFieldStepsUpFromTheShownLine() throws Exception {
        LineStyleElement[] shown = { new BasicLineStyle(new BasicStroke(2f)),
                new CompositeLineStyle(2f, new BasicStroke(6f)), new ZigzagLineStyle(2f, 10f, new BasicStroke(1f)) };
        for (LineStyleElement style : shown) {
            LineStyleList styles = new LineStyleList();
            styles.add(style);
            LineStyleDialog[] dialog = new LineStyleDialog[1];
            Gui.edt(() -> {
                dialog[0] = new LineStyleDialog(styles);
                javax.swing.JSpinner first = Gui.find(dialog[0].getEditorPanel(), javax.swing.JSpinner.class);
                first.setValue(first.getNextValue());
            });
            Gui.press(dialog[0], "OK");
            LineStyleElement edited = styles.get(0);
            assertEquals(3f, edited instanceof CompositeLineStyle ? ((CompositeLineStyle) edited).getInnerWidth()
                    : edited instanceof ZigzagLineStyle ? ((ZigzagLineStyle) edited).getAmplitude()
                    : ((BasicLineStyle) edited).getBasicStroke(1).getLineWidth(), 1e-6f);
        }
    }
}
