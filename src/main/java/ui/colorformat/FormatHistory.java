/*
 * Holds the one current FormatItem that the color format panels fall back on. It starts as a white
 * solid fill, a black line with style 0 and a default ArrowType, and setCurrent copies new values
 * into that same object instead of replacing it.
 */
package ui.colorformat;

import java.awt.Color;

import app.arrow.ArrowType;
import app.shapes.FormatItem;
import app.shape.PaintedShape;
import app.shapes.ShapeHandles;
import app.paint.PaintStyle;

/**
 * Contains the current fill, line and effect styles.
 */
public class FormatHistory {

    private FormatItem current;

    public FormatHistory() {
        current = new FormatItem();
        reset();
    }

    private void reset() {

        // fill
        PaintedShape lFill = new PaintedShape();
        lFill.setPaint(new PaintStyle(Color.WHITE));
        current.setFill(lFill);

        // line
        ShapeHandles lLine = new ShapeHandles();
        lLine.setStyle(0);
        lLine.setColor(Color.BLACK);
        current.setHandles(lLine);

        // effect.
        ArrowType lEffect = new ArrowType();
        current.setEffect(lEffect);
    }

    public FormatItem getCurrent() {
        return current;
    }

    public void setCurrent(FormatItem aFormat) {
        current.copyFrom(aFormat);
    }
}
