package app.palette;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import app.document.Document2;
import app.paint.PaintStyle;
import app.shapes.ShapeHandles;

public class ColorPaletteTest {

    private static List<Swatch> swatches(Container container) {
        List<Swatch> found = new ArrayList<Swatch>();
        for (Component child : container.getComponents()) {
            if (child instanceof Swatch) {
                found.add((Swatch) child);
            } else if (child instanceof Container) {
                found.addAll(swatches((Container) child));
            }
        }
        return found;
    }

    @Test
    public void aLeftClickOnASwatchFillsTheSelectedShapes() {
        Document2 document = new Document2();
        ShapeHandles shape = new ShapeHandles(1f, Color.black);
        document.getEditSession().setSelectedShapes(Collections.singletonList(shape));
        ColorPalette palette = new ColorPalette(document);

        Swatch red = null;
        for (Swatch swatch : swatches(palette)) {
            if (Color.red.equals(swatch.getColor())) {
                red = swatch;
            }
        }
        MouseEvent click = new MouseEvent(red, MouseEvent.MOUSE_CLICKED, 0, MouseEvent.BUTTON1_DOWN_MASK, 5, 5, 1, false,
                MouseEvent.BUTTON1);
        for (MouseListener listener : red.getMouseListeners()) {
            listener.mouseClicked(click);
        }

        assertTrue(shape.getFillStyle().getPaint() instanceof PaintStyle);
        assertEquals(Color.red, ((PaintStyle) shape.getFillStyle().getPaint()).getColor());
    }

    @Test
    public void aRemovedBorderStillGivesAStroke() {
        Document2 document = new Document2();
        ShapeHandles shape = new ShapeHandles(1f, Color.black);
        shape.setHandles(new ShapeHandles(1f, Color.black));
        document.getEditSession().setSelectedShapes(Collections.singletonList(shape));

        new ColorPalette(document).applyColorToItems(null);

        ShapeHandles border = (ShapeHandles) shape.getBorder();
        assertEquals(-1, border.getWidth());
        assertEquals(0f, ((BasicStroke) border.getStroke()).getLineWidth(), 0f);
    }
}
