/*
 * Persists a stroke's line style, width and color after the generic object fields. For line style
 * 91 it also saves a separate stroke element through StrokeManager. Loading restores the same
 * values in the same order onto the stroke passed to the constructor.
 */
package app.persistence;

import app.util.Logger;
import app.shapes.ShapeHandles;
import app.style.LineStyleElement;
import java.awt.Color;

/**
 * 
 * StrokePersister2 class stores and loads the stroke object
 * 
 */
public class StrokePersister2 extends ObjectPersistence {

    private final ShapeHandles stroke;
    public static final String LINE_STYLE_TAG = "lineStyle";
    public static final String LINE_WIDTH_TAG = "lineWidth";
    public static final String LINE_COLOR_TAG = "lineColor";

    public StrokePersister2(ShapeHandles stroke) {
        super(stroke);
        this.stroke = stroke;
    }

    @Override
    protected void saveFields(PersistenceNode node, TempImageStore imageStore) {
        super.saveFields(node, imageStore);
        node.setInt(LINE_STYLE_TAG, stroke.getLineStyle());
        node.setFloat(LINE_WIDTH_TAG, stroke.getLineWidth());
        Color col = stroke.getLineColor();
        node.setColor(LINE_COLOR_TAG, col);
        // line style 91 carries its own stroke element
        if (stroke.getLineStyle() == 91) {
            LineStyleElement lStrokeElement = stroke.getStrokeElement();
            StrokeManager.getInstance().saveStroke(lStrokeElement, node, imageStore);
        }
    }

    @Override
    protected void loadFields(PersistenceNode node, TempImageStore imageStore) {
        super.loadFields(node, imageStore);
        // The style is set before the check below, so the style-91 branch depends on the value
        // just loaded.
        stroke.setLineStyle(node.getInt(LINE_STYLE_TAG));
        stroke.setLineWidth(node.getFloat(LINE_WIDTH_TAG));
        stroke.setLineColor(node.getColor(LINE_COLOR_TAG));
        if (stroke.getLineStyle() == 91) {
            // The stroke element is expected in an SEStroke child node.
            PersistenceNode lNode = node.createChild("SEStroke");
            if (lNode != null) {
                LineStyleElement lStrokeElement = StrokeManager.getInstance().loadStroke(lNode, imageStore);
                stroke.setStrokeElement(lStrokeElement);
            } else {
                Logger.logError("lStrokeElement null ");
                Logger.logStackTrace();
                // Without that child, the error and stack trace are logged and the style is reset
                // to -1 instead of staying 91 with no element.
                stroke.setLineStyle(-1);
            }
        }
    }

}
