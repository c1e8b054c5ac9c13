package app.brush;

import app.brushes.BrushFormat;
import app.brushes.TextBrush;

/**
 * Makes an empty brush format of a saved type: 0 a text brush, 1 a shape brush; null for another.
 */
public final class BrushFormatFactory {

    private BrushFormatFactory() {
    }

    public static BrushFormat create(int type) {
        switch (type) {
            case 0: return new TextBrush();
            case 1: return new ReferenceShape();
            default: return null;
        }
    }
}
